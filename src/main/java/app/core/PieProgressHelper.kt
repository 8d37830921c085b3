package app.core

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.github.mikephil.charting.charts.PieChart

/**
 * Animates a progress view: the slices of a pie chart from old counts to new ones, or the width of
 * a bar.
 */
class PieProgressHelper(private val context: Context, private val view: View) {

    /**
     * The chart's slices (in the order of its entries) go from the counts in [from] to those in
     * [to]. The chart must already hold its data.
     */
    fun bindValues(from: IntArray, to: IntArray) {
        val chart = view as PieChart
        val entries = chart.data.dataSet.entries
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = DURATION
            addUpdateListener { animator ->
                val fraction = animator.animatedValue as Float
                entries.forEachIndexed { i, entry -> entry.y = from[i] + (to[i] - from[i]) * fraction }
                chart.invalidate()
            }
        }.start()
    }

    /** The bar's width goes from its current width to [width] pixels. */
    fun setWidth(width: Int) {
        ValueAnimator.ofInt(view.layoutParams.width.coerceAtLeast(0), width).apply {
            duration = DURATION
            addUpdateListener { animator ->
                view.layoutParams.width = animator.animatedValue as Int
                view.requestLayout()
            }
        }.start()
    }

    fun setProgress(width: Int) = setWidth(width)

    private companion object {
        const val DURATION = 1200L
    }
}
