// Stand-in for the SDK provider type that ServiceLocator holds: only the type it uses.
package app.core;

public interface ServiceProvider {
}
