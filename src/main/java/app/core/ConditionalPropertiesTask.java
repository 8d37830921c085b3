/*
 * Asks a measurement service, obtained through q.k0, for the conditional properties of appId and
 * origin, and converts the reply into a list of Bundles. The finally block hands resultHolder and
 * the list to k().R on every exit path, so the caller receives a list even when the lookup does
 * not complete.
 */
package app.core;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzn;

import java.util.ArrayList;

public final class ConditionalPropertiesTask implements Runnable {
    public final com.google.android.gms.internal.measurement.f5 resultHolder;

    public final zzn metadata;
    public final com.google.android.gms.measurement.internal.q measurementService;

    public final String appId;
    public final String origin;

    public ConditionalPropertiesTask(com.google.android.gms.measurement.internal.q measurementService, String appId, String origin, zzn metadata,
            com.google.android.gms.internal.measurement.f5 resultHolder) {
        this.measurementService = measurementService;
        this.appId = appId;
        this.origin = origin;
        this.metadata = metadata;
        this.resultHolder = resultHolder;
    }

    @Override
    public final void run() {
        ArrayList<Bundle> arrayList = new ArrayList<>();
        try {
            com.google.android.gms.measurement.internal.d service = com.google.android.gms.measurement.internal.q.k0(measurementService);
            // Returning here still runs the finally block, which delivers an empty list.
            if (service == null) {
                measurementService.d().E().c("Failed to get conditional properties; not connected to service", appId, origin);
                return;
            }
            arrayList = MeasurementUtils.toBundleList(service.a2(appId, origin, metadata));
            com.google.android.gms.measurement.internal.q.l0(measurementService);
        } catch (RemoteException e) {
            // If a2 throws, arrayList is still the empty list created at the start, and that list
            // is delivered.
            measurementService.d().E().d("Failed to get conditional properties; remote exception", appId, origin, e);
        } finally {
            measurementService.k().R(resultHolder, arrayList);
        }
    }
}
