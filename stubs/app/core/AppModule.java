// Stand-in for the GMA SDK dagger module that SetProvider's constructor takes: only the type it uses.
package app.core;

public interface AppModule {
}
