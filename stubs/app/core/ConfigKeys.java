// Stand-in for the GMA SDK's remote configuration keys: only the members app.core's files use.
package app.core;

public final class ConfigKeys {
    private ConfigKeys() {
    }

    public static ConfigKey<Integer> REWARDED_TIMEOUT_INTERVAL;
    public static ConfigKey<Boolean> SIGNAL_DISABLED;
}
