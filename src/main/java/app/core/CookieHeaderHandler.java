/*
 * Takes a header map and, when its "cookie" entry is non-empty, sets that value as a cookie for
 * one fixed ad server host through a CookieManager obtained from the stored context.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.android.gms.ads.internal.zzq;

import java.util.Map;

/**
 * Sets the cookie passed in the map for the ad server host.
 */
public final class CookieHeaderHandler implements CookieListener {

	public final Context context;

	public CookieHeaderHandler(Context context) {
		this.context = context;
	}

	@Override
	public final void handle(Map<String, String> map) {
		String cookie = map.get("cookie");
		if (!TextUtils.isEmpty(cookie)) {
			CookieManager cookieManager = zzq.zzks().n(context);
			// The lookup may return null, and then the cookie is dropped without error.
			if (cookieManager != null) {
				String host = "googleads.g.doubleclick.net";
				cookieManager.setCookie(host, cookie);
			}
		}
	}
}
