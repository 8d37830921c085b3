// Stand-in for the GMA SDK's GMSG event handler interface: only the members app.core's files use.
package app.core;

import java.util.Map;

public interface ViewEventListener<T> {
    void onEvent(T target, Map<String, String> params);
}
