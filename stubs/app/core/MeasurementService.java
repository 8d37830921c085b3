// Stand-in for the measurement SDK's service side that DeferredDispatch dispatches through: only the
// members it uses.
package app.core;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzn;

public abstract class MeasurementService {
    public abstract zzar resolveEvent(zzar event, zzn config);

    public abstract Processor processor();

    public static Processor getProcessor(MeasurementService service) {
        return service.processor();
    }

    public interface Processor {
        void prepare();

        void dispatch(zzar event, zzn config);
    }
}
