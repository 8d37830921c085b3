// Stand-in for the GMA SDK's scheduler SchedulerFactory builds: only the members app.core's files use.
package app.core;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.i8;

import java.util.concurrent.Executor;

public class SchedulerImpl {
    public SchedulerImpl(i8 store, Clock clock, Executor executor) {
    }
}
