// Stand-in for the GMA SDK's wrapped remote image object (type only): only the members app.core's files use.
package app.core;

public interface NativeAdImageBackend {
}
