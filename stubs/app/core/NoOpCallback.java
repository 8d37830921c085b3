// Stand-in for the GMA SDK's listener source that supplies nothing: only the members app.core's files use.
package app.core;

public enum NoOpCallback implements ListenerSource {
    INSTANCE
}
