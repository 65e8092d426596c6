/*
 * Produces a SnapSpec carrying the stored delay. Two factories count as equal when their delays
 * match.
 */
package animation;

public final class SnapSpecFactory implements AnimationSpecFactory {
    private final int delayMillis;

    @Override
    public AnimationSpec toVectorizedSpec(TypeConverter converter) {
        // The converter is unused, since snapping needs no type conversion.
        return new SnapSpec(this.delayMillis);
    }

    public SnapSpecFactory(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SnapSpecFactory)) {
            return false;
        } else {
            return ((SnapSpecFactory)obj).delayMillis == this.delayMillis;
        }
    }

    @Override
    public int hashCode() {
        // The hash is the delay itself, which keeps it consistent with equals.
        return this.delayMillis;
    }
}
