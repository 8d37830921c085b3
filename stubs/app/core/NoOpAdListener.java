// Stand-in for the GMA SDK's ad listener that ignores every event: only the members app.core's files use.
package app.core;

public class NoOpAdListener<T> {
}
