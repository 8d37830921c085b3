// Stand-in for the SDK's pending call that ResultCallable runs: only the fields it reads.
package app.core;

public final class PendingCall {
    public Target target;
    public Object argument;

    public interface Target {
        Object process(Object argument);
    }
}
