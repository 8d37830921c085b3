// Stand-in for the measurement SDK's obfuscated "app went to the background" record: only the fields AppBackgroundTask reads.
package app.core;

public class BackgroundEvent {
    public SessionOwner owner;
    public long timestamp;
    public long time;
}
