/*
 * Reads two floats packed into one long: the high 32 bits hold the first, and the low 32 bits hold
 * the second, each reinterpreted as raw float bits.
 */
package animation;

public abstract class PackedFloatsKt {
   /**
    * Returns the long unchanged.
    */
   public static long toPackedLong(long $this$toPackedLong) {
      return $this$toPackedLong;
   }

   public static final float getPackedFirst(long $this$packedFirst) {
      // Masking with -1L keeps every bit; the int cast is what drops the upper half after the
      // shift.
      int bits = (int)($this$packedFirst >> 32 & -1L);
      return Float.intBitsToFloat(bits);
   }

   public static final float getPackedSecond(long $this$packedSecond) {
      int bits = (int)($this$packedSecond & -1L);
      return Float.intBitsToFloat(bits);
   }
}
