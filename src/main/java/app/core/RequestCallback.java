/*
 * Adapts a ResponseListener to a ResponseHandler. The status, error and body are forwarded
 * together with the requestId stored at construction, and origin and headers are dropped.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class RequestCallback implements ResponseListener {
    public final ResponseHandler listener;
    public final String requestId;

    public RequestCallback(ResponseHandler listener, String requestId) {
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public final void onResponse(String origin, int status, Throwable error, byte[] body, Map<String, List<String>> headers) {
        this.listener.handleResponse(status, error, body, this.requestId);
    }
}
