/*
 * Draws one dot per pager page and fills the dot of the selected page. setViewPager must be called
 * first: until then the page count is zero, so the view measures to its padding alone and draws
 * nothing. The indicator registers itself as the pager's listener, so each page event reaches it
 * first. On selection it stores the page and redraws, and every event is then handed to the
 * listener given to setOnPageChangeListener.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import ray.uk_test.R

/**
 * Row of dots, one per page of a ViewPager; the dot of the current page is filled. The indicator
 * registers itself on the pager and hands the pager's page events on to its own listener.
 */
class CirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private var viewPager: ViewPager? = null
    private var listener: ViewPager.OnPageChangeListener? = null
    private var currentPage = 0

    /**
     * A 4dp radius and an 8dp gap, turned into pixels with the display density at construction.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val gap = 8 * resources.displayMetrics.density

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.mainBlue)
    }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextCompat.getColor(context, R.color.promoSecondArrow)
    }

    fun setViewPager(pager: ViewPager) {
        // Unhooks any previous pager so that it no longer moves this indicator.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        requestLayout()
        invalidate()
    }

    fun setOnPageChangeListener(listener: ViewPager.OnPageChangeListener?) {
        this.listener = listener
    }

    /**
     * Zero when there is no pager or the pager has no adapter.
     */
    private fun pageCount(): Int = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pageCount()
        // Width of n dots and n-1 gaps: with 3 pages at density 1 it is 3*8 + 2*4 = 32 px, before
        // padding.
        val dotsWidth = if (count > 0) count * 2 * radius + (count - 1) * gap else 0f
        val width = resolveSize((dotsWidth + paddingLeft + paddingRight).toInt(), widthMeasureSpec)
        val height = resolveSize((2 * radius + paddingTop + paddingBottom).toInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count == 0) return
        val dotsWidth = count * 2 * radius + (count - 1) * gap
        // Centres the row inside the padding; cx starts at the first dot's centre, one radius in
        // from the row's left edge.
        var cx = paddingLeft + (width - paddingLeft - paddingRight - dotsWidth) / 2f + radius
        val cy = paddingTop + (height - paddingTop - paddingBottom) / 2f
        for (i in 0 until count) {
            canvas.drawCircle(cx, cy, radius, if (i == currentPage) fillPaint else emptyPaint)
            cx += 2 * radius + gap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        listener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // The page is stored before invalidate, so the redraw fills the new dot.
        currentPage = position
        invalidate()
        listener?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        listener?.onPageScrollStateChanged(state)
    }
}
