// Stand-in for the GMA SDK's callback RemoteAdRequestTask hands the remote service: only the members app.core's files use.
package app.core;

public class RemoteRequestCallback {
    public RemoteRequestCallback(RemoteAdRequestTask task) {
    }
}
