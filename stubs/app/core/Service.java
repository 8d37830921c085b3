// Stand-in for the SDK service that ServiceFactory builds: only the constructor it uses.
package app.core;

import android.content.Context;

public class Service {
    public Service(Context context, Settings settings) {
    }
}
