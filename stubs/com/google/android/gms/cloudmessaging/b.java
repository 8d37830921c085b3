// Stand-in for an obfuscated Google Play services Cloud Messaging class
// (com.google.android.gms.cloudmessaging.b), used by app/core/MessageHandler.java: no cloud
// messaging, so a message handed to h(...) is dropped.
package com.google.android.gms.cloudmessaging;

import android.os.Message;

public class b {
    public static void h(b service, Message message) {
    }
}
