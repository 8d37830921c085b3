// Stand-in for the GMA SDK's remote configuration reader: only the members app.core's files use.
package app.core;

public abstract class RemoteConfig {
    public static RemoteConfig getInstance() {
        return null;
    }

    public abstract <T> T getValue(ConfigKey<T> key);
}
