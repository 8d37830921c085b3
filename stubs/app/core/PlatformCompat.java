// Stand-in for a library type that one of app.core's files names (PlatformCompat): type only.
package app.core;

public interface PlatformCompat {
}
