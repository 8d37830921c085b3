// Stand-in for the GMA SDK's dagger module that ProvidedValueFactory reads: only the member it uses.
package app.core;

public interface ModuleSource {
    ProvidedValue provide();
}
