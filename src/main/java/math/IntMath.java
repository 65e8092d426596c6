package math;

public abstract class IntMath {
    /**
     * Convert an integer to null if it is Integer.MIN_VALUE. Otherwise, convert it to the same integer. 
     */
    public static final Integer minValueToNull(int value) {
        // Integer.MIN_VALUE acts as the null sentinel: -2147483648 gives null, and any other value
        // is boxed unchanged.
        Integer valueOf = Integer.valueOf(value);
        if (value == Integer.MIN_VALUE) {
            valueOf = null;
        }
        return valueOf;
    }

    /**
     * Returns the negation of the given integer
     * if the boolean flag is true, or the integer itself otherwise.
     * 
     * @param negate a flag to determine the sign of the integer
     * @return the negated integer if the boolean flag is true, otherwise the integer itself
     */
    public static final int negateIf(int value, boolean negate) {
        // -Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so that input comes back
        // unchanged either way.
        return negate ? -value : value;
    }
}
