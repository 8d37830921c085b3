// Stand-in for a GMA SDK internal client type, named as a constructor argument only.
package app.core;

public interface AdClient {
}
