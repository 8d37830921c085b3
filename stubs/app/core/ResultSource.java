// Stand-in for the SDK's obfuscated source that BlockingResultRunnable reads: only the members it uses.
package app.core;

public interface ResultSource {
    interface Resolver {
        Object resolve(Object key);
    }

    interface KeySource {
        Object getKey();
    }

    Resolver getResolver();

    KeySource getKeySource();
}
