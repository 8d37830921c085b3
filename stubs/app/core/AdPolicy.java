// Stand-in for the GMA SDK's per-format ad policy factory: only the members app.core's files use.
package app.core;

import android.content.Context;

import com.google.android.gms.internal.ads.ch;

public interface AdPolicy {
    Object createForFormat(ch format, Context context);
}
