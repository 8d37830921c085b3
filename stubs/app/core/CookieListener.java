// Stand-in for the GMA SDK's handler of a message from the ad (a map of its parameters): only the
// member app.core's files use.
package app.core;

import java.util.Map;

public interface CookieListener {
    void handle(Map<String, String> map);
}
