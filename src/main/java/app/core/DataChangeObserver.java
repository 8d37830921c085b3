/*
 * On any change to observed content, sets ChangeTracker's shared changed flag to true. The Handler
 * argument is ignored and null is passed up instead.
 */
package app.core;

import android.database.ContentObserver;
import android.os.Handler;

public final class DataChangeObserver extends ContentObserver {
    public DataChangeObserver(Handler handler) {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        ChangeTracker.getChangedFlag().set(true);
    }
}
