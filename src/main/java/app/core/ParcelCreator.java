/*
 * Parcelable creator that rebuilds zziv objects from a parcel and allocates typed arrays of them,
 * whose slots start as null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zziv;

public final class ParcelCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zziv(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zziv[i];
    }
}
