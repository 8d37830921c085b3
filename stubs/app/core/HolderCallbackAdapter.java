// Stand-in for the GMA SDK's adapter from the future of FutureResultHolder to a ResultCallback: only the members app.core's files use.
package app.core;

import com.google.common.util.concurrent.FutureCallback;

public class HolderCallbackAdapter<T> implements FutureCallback<T> {
    public HolderCallbackAdapter(FutureResultHolder holder, ResultCallback<T> callback, TaskAction action) {
    }

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
