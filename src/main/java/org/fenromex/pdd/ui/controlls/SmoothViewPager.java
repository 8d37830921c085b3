/*
 * ViewPager whose page switches run on a decelerating scroller for 250 ms, or 0 ms when the
 * animation setting is off, and whose paging can be switched off. A horizontal scroll view inside
 * a page gets to scroll before the pager takes the swipe.
 */
package org.fenromex.pdd.ui.controlls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.fenromex.pdd.ui.fragments.PreferencesFragment;

public class SmoothViewPager extends ViewPager {

    /**
     * When false, the pager neither intercepts nor handles touches, so they stay with its
     * children.
     */
    public boolean pagingEnabled = true;

    public SmoothViewPager(Context context) {
        super(context);
        setupScroller();
    }

    public boolean isNestedHorizontalScroll(View v) {
        // Counts only when the first child is wider than the scroll view, that is when there is
        // room to scroll.
        return v instanceof HorizontalScrollView
                && ((HorizontalScrollView) v).getChildAt(0).getWidth() > v.getWidth();
    }

    public final void setupScroller() {
        // Replaces the pager's private scroller to control the page switch duration
        try {
            // Reflection on the private mScroller field; if it fails, the stack trace is printed
            // and the default scroller stays.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), new DecelerateInterpolator(1.2f)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The setting is read on each scroll, so a change applies from the next page
                    // switch.
                    super.startScroll(startX, startY, dx, dy,
                            PreferencesFragment.Companion.isAnimationDisabled(SmoothViewPager.this.getContext()) ? 0 : 250);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // If the nested view can still move the way the finger drags, the pager leaves the drag to
        // it.
        return super.canScroll(v, checkV, dx, x, y) || (checkV && isNestedHorizontalScroll(v) && v.canScrollHorizontally(-dx));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.pagingEnabled) {
            try {
                return super.onTouchEvent(event);
            } catch (Exception e) {
                // An exception from the pager's own touch handling is swallowed, and the event is
                // reported as not handled.
                return false;
            }
        }
        return false;
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupScroller();
    }
}
