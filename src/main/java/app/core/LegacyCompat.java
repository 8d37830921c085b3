/*
 * Empty PlatformCompat implementation, annotated for API level 16, that declares no members of its
 * own.
 */
package app.core;

import android.annotation.TargetApi;

@TargetApi(16)
public final class LegacyCompat implements PlatformCompat {
}
