// Stand-in for the GMA SDK's obfuscated internal type ads.zziv (a parcelable ParcelCreator creates): only the members app.core's files use.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zziv {
    public zziv(Parcel parcel) {
    }
}
