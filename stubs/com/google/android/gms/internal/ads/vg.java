// Stand-in for the GMA SDK's obfuscated internal type ads.vg (named as a type only): only the members app.core's files use.
package com.google.android.gms.internal.ads;

public class vg {
}
