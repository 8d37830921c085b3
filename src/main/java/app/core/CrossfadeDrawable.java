package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a start drawable and an end drawable, fading the end one in over the start one; it
 * forwards child invalidation and scheduling to its own callback.
 */
public final class CrossfadeDrawable extends Drawable implements Drawable.Callback {
    public Drawable startDrawable;
    public Drawable endDrawable;
    public final Drawable getEndDrawable() { return endDrawable; }

    /**
     * A transition that is initialized and started at the same time.
     */
    private static final int TRANSITION_STARTING = 1;

    /**
     * A transition that has started and is running normally.
     */
    private static final int TRANSITION_RUNNING = 2;

    /**
     * The current state of the transition. One of {@link #TRANSITION_NONE},
     * {@link #TRANSITION_STARTING}, and {@link #TRANSITION_RUNNING}.
     */
    public int transitionState = TRANSITION_NONE;

    /**
     * The alpha property of this drawable.
     */
    public int alpha = 0xFF;

    /**
     * The current alpha of the end drawable while the transition runs.
     * <p> The default value is {@code 0x00}.
     */
    public int currentAlpha = 0x00;

    /**
     * Whether the start drawable fades out while the end drawable fades in.
     * <p> The default value is {@code true}.
     */
    public boolean crossFadeEnabled = true;

    public CrossfadeState constantState;

    /**
     * <p> The start time of the transition.
     * <p> The start time is useful for calculating the progress of the transition.
     *
     * @see #durationMs
     */
    public long startTime;

    /**
     * The alpha captured when the transition was started.
     */
    public int startAlpha;

    /**
     * Duration of the transition in milliseconds.
     */
    public int durationMs;

    /**
     * A null child is replaced with an empty drawable, so later code never null-checks either
     * child; both children's changing configurations are folded into the shared state.
     */
    public CrossfadeDrawable(@Nullable Drawable start, @Nullable Drawable end) {
        this(null);

        if (start == null) {
            start = EmptyDrawables.create();
        }
        startDrawable = start;
        startDrawable.setCallback(this);
        constantState.changingConfigs |= start.getChangingConfigurations();

        if (end == null) {
            end = EmptyDrawables.create();
        }
        endDrawable = end;
        endDrawable.setCallback(this);
        constantState.changingConfigs |= end.getChangingConfigurations();

    }

    /**
     * Leaves both children unset, so calling code must assign them before drawing, measuring or
     * mutating.
     */
    public CrossfadeDrawable(@Nullable CrossfadeState state) {
        this.constantState = new CrossfadeState(state);
    }

    public boolean constantStateChecked;
    public boolean constantStateValid;

    /**
     * The result is computed once and cached, so replacing a child afterwards does not refresh it.
     */
    public final boolean hasConstantState() {
        if (!constantStateChecked) {
            constantStateValid = startDrawable.getConstantState() != null
                    && endDrawable.getConstantState() != null;
            constantStateChecked = true;
        }

        return constantStateValid;
    }

    /**
     * Captures the current alpha as the fade target and resets the end drawable to fully hidden;
     * timing starts on the next draw, not here.
     */
    public void startTransition(int durationMs) {
        startAlpha = alpha;
        currentAlpha = 0;
        this.durationMs = durationMs;

        transitionState = TRANSITION_STARTING;

        invalidateSelf();
    }

     @Override
    public void draw(Canvas canvas) {
         // The first draw after startTransition records the start time and draws with the end
         // drawable still hidden.
         boolean done = true;
         switch (transitionState) {
             case TRANSITION_STARTING:
                 startTime = SystemClock.uptimeMillis();
                 done = false;
                 transitionState = TRANSITION_RUNNING;
                 break;
             case TRANSITION_RUNNING:
                 if (startTime >= 0) {
                     // Progress is elapsed time over duration; with 250 ms, 125 ms elapsed gives
                     // 0.5, so a startAlpha of 255 yields currentAlpha 127.
                     float normalized =(float) (SystemClock.uptimeMillis() - startTime) / durationMs;
                     done = normalized >= 1.0f;
                     if (done) {
                         transitionState = TRANSITION_NONE;
                     }

                     // Calculate the current alpha from the progress, capped at the end.
                     final float value = Math.min(normalized, 1.0f);
                     // Progress is capped at 1, so the final frame lands exactly on startAlpha
                     // rather than overshooting.
                     currentAlpha = (int) (0 + startAlpha * value);
                 }
                 break;
         }

         final int currentAlpha = this.currentAlpha;
         final boolean crossFade = this.crossFadeEnabled;
         final Drawable d1 = startDrawable;
         final Drawable d2 = endDrawable;

         // Once finished, the start drawable is drawn only if it is not being faded out or the end
         // drawable is invisible; the end drawable is drawn only when fully opaque at this
         // drawable's alpha.
         if (done) {  // the cross-fade animation is finished
             if (!crossFade || currentAlpha == 0) {
                 d1.draw(canvas);
             }
             if (currentAlpha == alpha) {
                 d2.setAlpha(alpha);
                 d2.draw(canvas);
             }
         } else {  // the cross-fade animation is running
             if (crossFade) {
                 // The start drawable takes the complement of the end drawable's alpha, then is
                 // restored so its own alpha is unchanged outside drawing.
                 d1.setAlpha(alpha - currentAlpha);
             }
             d1.draw(canvas);
             if (crossFade) {
                 d1.setAlpha(alpha);
             }

             // The end drawable is skipped at zero alpha and restored to the full alpha after
             // drawing.
             if (currentAlpha > 0) {
                 d2.setAlpha(currentAlpha);
                 d2.draw(canvas);
                 d2.setAlpha(alpha);
             }

             // Keep animating
             invalidateSelf();
         }

     }

    /**
     * Both children share these bounds, so the larger child's size is reported.
     */
    @Override
    public int getIntrinsicHeight() {
        return Math.max(startDrawable.getIntrinsicHeight(), endDrawable.getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicWidth() {

        return Math.max(startDrawable.getIntrinsicWidth(), endDrawable.getIntrinsicWidth());
    }

    @Override
    public int getOpacity() {
        // Opacity is resolved once from both children and then reused, even if the children change
        // later.
        if (!opacityResolved) {
            cachedOpacity = Drawable.resolveOpacity(startDrawable.getOpacity(), endDrawable.getOpacity());
            opacityResolved = true;
        }
        return cachedOpacity;
    }

    /**
     * The cached opacity of this CrossfadeDrawable.
     */
    public int cachedOpacity;
    public boolean opacityResolved;

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public int getChangingConfigurations() {
        return super.getChangingConfigurations() |
                constantState.cachedChangingConfigs | constantState.changingConfigs;
    }

    public boolean mutated;

    @NonNull
    @Override
    public Drawable mutate() {
        // Children are mutated only once and only if both can supply constant state; otherwise
        // mutation fails with an exception.
        if (!mutated && super.mutate() == this) {
            if (!hasConstantState()) {
                throw new IllegalStateException("One or more children of this LayerDrawable does "
                        + "not have constant state; this drawable cannot be mutated.");
            }

            startDrawable.mutate();
            endDrawable.mutate();
            mutated = true;
        }
        return this;
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        if (hasConstantState()) {
            // The configurations are refreshed before the shared state is handed out, so copies
            // see current values.
            constantState.cachedChangingConfigs = getChangingConfigurations();
            return constantState;
        }
        return null;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        startDrawable.setBounds(bounds);
        endDrawable.setBounds(bounds);
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // If the end drawable was fully shown at the old alpha, it follows the new alpha; mid-fade
        // values are left as they are.
        if (currentAlpha == this.alpha) {
            currentAlpha = alpha;
        }
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        final Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        startDrawable.setColorFilter(colorFilter);
        endDrawable.setColorFilter(colorFilter);
    }

    /**
     * A transition that is not currently running.
     */
    private static final int TRANSITION_NONE = 0;
}
