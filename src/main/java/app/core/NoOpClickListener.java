/*
 * The shared instance lets code give a dialog a listener that ignores clicks without creating a
 * new object each time.
 */
package app.core;

import android.content.DialogInterface;

/**
 * A no-op click listener
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final DialogInterface.OnClickListener instance = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
