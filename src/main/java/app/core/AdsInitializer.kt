package app.core

import android.content.Context
import com.google.android.gms.ads.MobileAds

/** Starts the ads SDK once per process (free build only). */
object AdsInitializer {
    private var started = false

    @JvmStatic fun init(ctx: Context) {
        if (started || !AppConfig.isFree()) return
        started = true
        MobileAds.initialize(ctx)
    }
}
