// Stand-in for a GMA SDK internal config value type, named as a type only.
package app.core;

public interface ConfigValue {
}
