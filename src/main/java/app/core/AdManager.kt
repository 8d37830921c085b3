package app.core

import android.app.Activity
import android.content.Context
import android.view.View

/**
 * The main menu's ad slot. This build shows no ad over the menu: the view it gives stays hidden,
 * so the dialogs manager goes on to the next prompt.
 */
object AdManager {
    @JvmStatic fun getContentView(act: Activity): View = View(act).apply { visibility = View.GONE }

    @JvmStatic fun initAds(ctx: Context) = AdsInitializer.init(ctx.applicationContext)
}
