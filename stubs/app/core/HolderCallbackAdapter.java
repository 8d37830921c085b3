// Stand-in for the GMA SDK's adapter from the future of ResultHolder2 to a ResultCallback: only the members app.core's files use.
package app.core;

import com.google.android.gms.internal.ads.lj;

public class HolderCallbackAdapter<T> implements lj<T> {
    public HolderCallbackAdapter(ResultHolder2 holder, ResultCallback<T> callback, TaskAction action) {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void a(Throwable error) {
    }
}
