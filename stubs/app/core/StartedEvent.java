// Stand-in for the GMA SDK's lifecycle event LifecycleNotifier hands to each listener: only the members app.core's files use.
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.db;

public class StartedEvent implements db<LifecycleListener> {
    public StartedEvent(Context context) {
    }

    @Override
    public void a(LifecycleListener listener) {
    }
}
