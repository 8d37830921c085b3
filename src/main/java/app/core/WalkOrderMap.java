/*
 * Maps each FileWalkDirection ordinal to a case number: TOP_DOWN to 1, BOTTOM_UP to 2, and any
 * other ordinal is left at 0.
 */
package app.core;

// Ordinal lookup table used when switching over FileWalkDirection
public final class WalkOrderMap {
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection = new int[kotlin.io.FileWalkDirection.values().length];

    static {
        $SwitchMap$kotlin$io$FileWalkDirection[kotlin.io.FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$kotlin$io$FileWalkDirection[kotlin.io.FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
