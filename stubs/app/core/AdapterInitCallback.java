// Stand-in for the GMA SDK's adapter-initialization callback: only the members app.core's files use.
package app.core;

public interface AdapterInitCallback {
    void onInitializationSucceeded();

    void onInitializationFailed(int errorCode);
}
