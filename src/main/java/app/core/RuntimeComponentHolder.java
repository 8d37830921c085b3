/*
 * Holds the process-wide RuntimeComponent, starting as DEFAULT; the field is volatile so a
 * replacement is visible to getInstance on any thread.
 */
package app.core;

public final class RuntimeComponentHolder {

    public static final RuntimeComponent DEFAULT;

    static {
        DEFAULT = new DefaultRuntimeComponent(null);
    }

    public static volatile RuntimeComponent instance = DEFAULT;

    public static RuntimeComponent getInstance() {
        return instance;
    }
}
