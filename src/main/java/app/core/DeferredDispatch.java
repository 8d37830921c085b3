/*
 * Runnable that, when run, resolves a measurement event through its owner and passes the result to
 * the owner's processor, preparing the processor before the dispatch call.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzar;
import com.google.android.gms.measurement.internal.zzn;

public final class DeferredDispatch implements Runnable {
    public final MeasurementService owner;
    public final zzar event;
    public final zzn config;

    public DeferredDispatch(MeasurementService owner, zzar event, zzn config) {
        this.owner = owner;
        this.event = event;
        this.config = config;
    }

    @Override
    public final void run() {
        // The resolved event, not the original one, is dispatched, together with the same config.
        zzar resolvedEvent = owner.resolveEvent(event, config);
        MeasurementService.getProcessor(owner).prepare();
        MeasurementService.getProcessor(owner).dispatch(resolvedEvent, config);
    }
}
