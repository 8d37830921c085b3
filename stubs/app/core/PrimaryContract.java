// Stand-in for one of the two SDK contracts that ServiceContract combines: only the type it uses.
package app.core;

public interface PrimaryContract {
}
