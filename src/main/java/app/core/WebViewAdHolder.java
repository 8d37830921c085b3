/*
 * Holds an AdModel and an optional i9, giving null-safe access to the i9's View and building
 * listener-executor pairs.
 */
package app.core;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.i9;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.Executor;

public class WebViewAdHolder {
    public final AdModel adModel;
    @Nullable
    public final i9 webView;

    public WebViewAdHolder(AdModel adModel) {
        // The one-argument form leaves webView null, so both View getters return null.
        this(adModel, null);
    }

    public WebViewAdHolder(AdModel adModel, @Nullable i9 webView) {
        this.adModel = adModel;
        this.webView = webView;
    }

    public Set<ExecutorPair<AdListener>> createListeners(AdListenerImpl listener) {
        // Returns an immutable one-element set that pairs the given listener with
        // Executors.defaultExecutor.
        return Collections.<ExecutorPair<AdListener>>singleton(ExecutorPair.create(listener, Executors.defaultExecutor));
    }

    @Nullable
    public final i9 getWebViewAdapter() {
        return webView;
    }

    public final AdModel getAdModel() {
        return adModel;
    }

    @Nullable
    public final View getWebViewOrNull() {
        if (webView == null) {
            return null;
        }
        return webView.getWebView();
    }

    @Nullable
    public final View findWebView() {
        // Gives the same result as getWebViewOrNull.
        return webView != null ? webView.getWebView() : null;
    }

    public final ExecutorPair<WebViewAdapter> toWrappedAdapter(Executor executor) {
        // webView is passed even when it is null, so holders built without one give
        // WebViewAdapterImpl a null.
        return new ExecutorPair<>(new WebViewAdapterImpl(webView), executor);
    }
}
