/*
 * Holds fixed Integer arrays as static constants and serves them through a singleton. Each getter
 * returns the same shared array instance, so a caller that writes into one changes it for every
 * other caller.
 */
package app.config2;

public final class IdGroups {
    public static final IdGroups INSTANCE = new IdGroups();

    private static final Integer[] ids = new Integer[]{2, 5, 8};
    private static final Integer[] emptyIds = new Integer[0];
    private static final Integer[] ids47 = new Integer[]{4, 7};
    private static final Integer[] ids36 = new Integer[]{3, 6};

    private IdGroups() {}

    public final Integer[] getIds() {
        return ids;
    }

    public final Integer[] getIds47() {
        return ids47;
    }

    public final Integer[] getEmptyIds() {
        return emptyIds;
    }

    public final Integer[] getIds36() {
        return ids36;
    }
}
