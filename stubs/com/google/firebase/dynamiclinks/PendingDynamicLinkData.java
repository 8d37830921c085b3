// Stand-in for Firebase Dynamic Links' link data (com.google.firebase.dynamiclinks.PendingDynamicLinkData):
// the deep link the app was opened with.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
