// Stand-in for a GMA SDK internal request/config type (misnamed; not a clock): only the member app.core's files use.
package app.core;

import java.util.Collection;

public class TimeSource {
    public Collection<String> features;
}
