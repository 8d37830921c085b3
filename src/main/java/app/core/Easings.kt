package app.core

import com.github.mikephil.charting.animation.Easing

/**
 * Easing of the chart animations: ease in and out (quadratic).
 */
object Easings {
    val chartEasing = Easing.EasingFunction { input ->
        if (input < 0.5f) 2f * input * input else 1f - 2f * (1f - input) * (1f - input)
    }
}
