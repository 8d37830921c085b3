// Stand-in for the obfuscated immutable-list base class of the Guava shaded in the GMA SDK
// (com.google.android.gms.internal.ads.gi): a list with the one extra member app.core's files override.
package com.google.android.gms.internal.ads;

import java.util.AbstractList;

public abstract class gi<E> extends AbstractList<E> {
    public abstract boolean isPartialView();
}
