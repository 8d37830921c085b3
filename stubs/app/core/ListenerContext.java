// Stand-in for the ads SDK's obfuscated context passed to ListenerCollector.createListeners: type only.
package app.core;

public interface ListenerContext {
}
