// Stand-in for an obfuscated GMA SDK internal type (com.google.android.gms.internal.ads.sr), named as a
// type only by app.core's files.
package com.google.android.gms.internal.ads;

public class sr {
}
