// Stand-in for a GMA SDK internal config builder: only the member app.core's files use.
package app.core;

public interface ConfigValueBuilder {
    void set(String key, ConfigValue value);
}
