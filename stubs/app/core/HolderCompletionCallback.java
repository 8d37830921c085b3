// Stand-in for the GMA SDK's completion callback of the future of FutureResultHolder: only the members app.core's files use.
package app.core;

import com.google.common.util.concurrent.FutureCallback;

public class HolderCompletionCallback implements FutureCallback<Object> {
    public HolderCompletionCallback(FutureResultHolder holder) {
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable error) {
    }
}
