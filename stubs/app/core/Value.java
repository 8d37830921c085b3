// Stand-in for the value type of the library interface TimedSource: only the type it uses.
package app.core;

public interface Value {
}
