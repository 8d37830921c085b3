// Stand-in for a GMA SDK internal ad request settings type (its feature names): only the member app.core's files use.
package app.core;

import java.util.Collection;

public class AdRequestSettings {
    public Collection<String> features;
}
