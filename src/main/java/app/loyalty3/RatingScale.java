/*
 * Singleton exposing one shared inclusive integer range from 0 to 10, which is eleven values.
 */
package app.loyalty3;

import kotlin.ranges.IntRange;

public final class RatingScale {

    public static final RatingScale INSTANCE = new RatingScale();

    private static final IntRange range = new IntRange(0, 10);

    private RatingScale() {}

    public final IntRange getRange() {
        return range;
    }

}
