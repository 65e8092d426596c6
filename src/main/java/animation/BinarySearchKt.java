/*
 * Binary search over a sorted IntList within the half-open range [fromIndex, toIndex). It returns
 * the index of a match, or minus the insertion point minus one when there is no match. The
 * $default variant fills in range ends that the mask marks as omitted.
 */
package animation;

import collection.IntList;

public abstract class BinarySearchKt {
    public static final int binarySearch(IntList $this$binarySearch, int value, int fromIndex, int toIndex) {
        int inRange;
        if (fromIndex <= toIndex) {
            inRange = 1;
        } else {
            inRange = 0;
        }

        // require always throws, so reversed bounds end in IllegalArgumentException before any
        // index check.
        if (inRange == 0) {
            PreconditionsKt.require("fromIndex(" + fromIndex + ") > toIndex(" + toIndex + ")");
        }

        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException("Index out of range: " + fromIndex);
        } else if (toIndex > $this$binarySearch.getSize()) {
            throw new IndexOutOfBoundsException("Index out of range: " + toIndex);
        } else {
            int low = fromIndex;
            int high = toIndex - 1;

            while (low <= high) {
                // The + binds tighter than >>>, so this is (low + high) >>> 1; the unsigned shift
                // keeps the midpoint correct even if the sum overflows int.
                int index = low + high >>> 1;
                int midVal = $this$binarySearch.get(index);
                if (midVal < value) {
                    low = index + 1;
                } else {
                    if (midVal <= value) {
                        return index;
                    }

                    high = index - 1;
                }
            }

            // Example: in [1, 3, 5], searching for 4 ends with low = 2, so the result is -3.
            return -(low + 1);
        }
    }

    public static int binarySearch$default(IntList list, int value, int fromIndex, int toIndex, int mask, Object marker) {
        // Mask bit 2 means fromIndex was omitted and becomes 0; bit 4 means toIndex was omitted
        // and becomes the list size.
        if ((mask & 2) != 0) {
            fromIndex = 0;
        }

        if ((mask & 4) != 0) {
            toIndex = list.getSize();
        }

        return binarySearch(list, value, fromIndex, toIndex);
    }
}
