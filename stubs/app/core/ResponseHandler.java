// Stand-in for the measurement SDK's response handler that RequestCallback calls: only the member it uses.
package app.core;

public interface ResponseHandler {
    void handleResponse(int status, Throwable error, byte[] body, String requestId);
}
