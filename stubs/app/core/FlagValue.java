// Stand-in for the ads SDK's obfuscated flag type (a keyed flag with a default): only define().
package app.core;

public final class FlagValue<T> {
    public final String key;
    public final T defaultValue;

    private FlagValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> FlagValue<T> define(String key, T defaultValue) {
        return new FlagValue<T>(key, defaultValue);
    }
}
