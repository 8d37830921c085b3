// Stand-in for the ads SDK's obfuscated listener source that ListenerCollector takes: type only.
package app.core;

public interface ListenerSource {
}
