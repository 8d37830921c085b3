// Stand-in for the GMA SDK value that ModuleSource provides: only the type ProvidedValueFactory uses.
package app.core;

public interface ProvidedValue {
}
