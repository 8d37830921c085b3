// Stand-in for the ads SDK's obfuscated ad container base that AdContainerView extends: only its constructor.
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ContainerViewBase {
    public ContainerViewBase(Context context, ViewGroup parent, View mainView) {
    }
}
