// Stand-in for Firebase Dynamic Links' link data (com.google.firebase.dynamiclinks.PendingDynamicLinkData):
// the stand-in service never hands one out.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private PendingDynamicLinkData() {
    }

    public Uri getLink() {
        return null;
    }
}
