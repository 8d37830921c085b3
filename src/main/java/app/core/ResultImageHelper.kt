package app.core

import android.content.Context
import ray.uk_test.R

/**
 * The picture on the result screen: type 1 a pass, 0 at least half right, 2 fewer. Returns a
 * drawable id, or -1 for none.
 */
object ResultImageHelper {
    @JvmStatic
    fun getImage(ctx: Context, type: Int): Int = when (type) {
        1 -> R.drawable.result_800_allright
        0, 2 -> R.drawable.result_800_mistakes
        else -> -1
    }

    @JvmStatic
    fun onImageShown(ctx: Context) {}
}
