// Stand-in for the SDK settings type that ServiceFactory passes to Service: only the type it uses.
package app.core;

public interface Settings {
}
