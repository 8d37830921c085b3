// Stand-in for the SDK's call result that ResultCallable returns: only the constructor it uses.
package app.core;

public final class CallResult {
    public CallResult(Object value) {
    }
}
