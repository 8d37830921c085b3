// Stand-in for the GMA SDK's supplier of the request cache directory: only the constructor
// app.core's files use.
package app.core;

import android.content.Context;

public class AdCacheDirectory {
    public AdCacheDirectory(Context context) {
    }
}
