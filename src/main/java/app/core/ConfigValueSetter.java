/*
 * Wraps one key and value as a Guava Function. Applying it to a ConfigValueBuilder sets that pair
 * on the builder; an argument of any other type fails the cast with a ClassCastException.
 */
package app.core;

import com.google.common.base.Function;

public final class ConfigValueSetter implements Function {
    public final String key;
    public final ConfigValue value;

    @Override
    public final Object apply(Object obj) {
        String str = this.key;
        ConfigValue configValue = this.value;
        ConfigValueBuilder config = (ConfigValueBuilder) obj;
        config.set(str, configValue);
        // Returns the same builder it changed, so calls can be chained.
        return config;
    }

    public ConfigValueSetter(String str, ConfigValue configValue) {
        this.key = str;
        this.value = configValue;
    }
}
