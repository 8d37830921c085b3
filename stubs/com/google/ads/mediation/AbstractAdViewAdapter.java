// Stand-in for the GMA SDK's mediation adapter base class (com.google.ads.mediation.AbstractAdViewAdapter):
// only the two static accessors app/core/AdMetadataForwarder.java uses, and the member it calls on each
// object returned.
package com.google.ads.mediation;

import android.os.Bundle;

public abstract class AbstractAdViewAdapter {
    public interface MetadataSource {
        Bundle getAdMetadata();
    }

    public interface MetadataListener {
        void zzb(Bundle metadata);
    }

    public static MetadataListener zza(AbstractAdViewAdapter adapter) {
        return null;
    }

    public static MetadataSource zzb(AbstractAdViewAdapter adapter) {
        return null;
    }
}
