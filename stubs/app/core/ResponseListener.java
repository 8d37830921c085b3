// Stand-in for the measurement SDK's network-response callback that RequestCallback implements: only
// the member it overrides.
package app.core;

import java.util.List;
import java.util.Map;

public interface ResponseListener {
    void onResponse(String origin, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
