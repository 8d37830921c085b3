// Stand-in for the GMA SDK's remote configuration key (type only): only the members app.core's files use.
package app.core;

public class ConfigKey<T> {
}
