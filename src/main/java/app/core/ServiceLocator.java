/*
 * Holds the process-wide ServiceProvider, first a DefaultServiceProvider. The field is volatile,
 * so a replacement is seen by all threads.
 */
package app.core;

public final class ServiceLocator {
    public static volatile ServiceProvider instance = new DefaultServiceProvider(null);

    public static ServiceProvider getInstance() {
        return instance;
    }
}
