/*
 * Holds fixed arrays of resource ids, each listed in ascending order. The fields are final but
 * arrays are not, so any code holding a reference can overwrite elements, and every other reader
 * sees the change.
 */
package attrs;

/**
 * Position matters as well as value: inserting an id shifts the index of every id after it in that
 * array.
 */
public abstract class AttrIds {
    public static final int[] attrGroupA = {2130969641, 2130969765, 2130969934};
    public static final int[] attrGroupB = {2130969455, 2130969588, 2130969686};
    public static final int[] attrGroupC = {2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822};
    public static final int[] attrGroupD = {2130968978};
    public static final int[] attrGroupE = {2130968638, 2130968849, 2130969587};
    public static final int[] attrGroupF = {2130969189, 2130969244, 2130969359, 2130969957};
    public static final int[] attrGroupG = {2130969277, 2130969339};
    public static final int[] attrGroupH = {2130969163};
    public static final int[] attrGroupI = {2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569};
    public static final int[] attrGroupJ = {2130968711, 2130969016, 2130969534};
    public static final int[] attrGroupK = {2130968626, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791};
    public static final int[] attrGroupL = {2130968984};
    public static final int[] attrGroupM = {16842964, 2130969098, 2130969099, 2130969100, 2130969642};
    public static final int[] attrGroupN = {2130969965, 2130969966, 2130969967, 2130969968, 2130969969, 2130969970};
}
