// Stand-in for a GMA SDK internal config builder: only the member app.core's files use.
package app.core;

public interface ConfigBuilder3 {
    void set(String key, ConfigValue value);
}
