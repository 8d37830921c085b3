// Stand-in for the measurement SDK's phenotype config source (the per-package config location) that
// the measurement flag files pass to measurement.f2: only the member they use.
package app.core;

public final class ConfigSource {
    public final String packageName;

    private ConfigSource(String packageName) {
        this.packageName = packageName;
    }

    public static ConfigSource forPackage(String packageName) {
        return new ConfigSource(packageName);
    }
}
