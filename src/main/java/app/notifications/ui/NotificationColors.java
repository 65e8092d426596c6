package app.notifications.ui;

import Y0.w0_2;

public abstract class NotificationColors {


    /**
     * Colors one and two are identical, as are six and ten.
     */
    private static final long color1 = w0_2.d(0xFFE7F8FFL);
    private static final long color2 = w0_2.d(0xFFE7F8FFL);
    private static final long color3 = w0_2.d(0xFF1CA766L);
    private static final long color4 = w0_2.d(0xFFE8F6F0L);
    private static final long color5 = w0_2.d(0xFF0465A3L);
    private static final long color6 = w0_2.d(0xFFE6F0F6L);
    private static final long color7 = w0_2.d(0xFFE69C42L);
    private static final long color8 = w0_2.d(0xFFFCF5ECL);
    private static final long color9 = w0_2.d(0xFF434343L);
    /**
     * Each value is converted once at class load; the getters only return cached results.
     */
    private static final long color10 = w0_2.d(0xFFE6F0F6L);

    public static final long getColor6() {
        return color6;
    }

    public static final long getColor5() {
        return color5;
    }

    public static final long getColor2() {
        return color2;
    }

    public static final long getColor1() {
        return color1;
    }

    public static final long getColor10() {
        return color10;
    }

    public static final long getColor9() {
        return color9;
    }

    public static final long getColor4() {
        return color4;
    }

    public static final long getColor3() {
        return color3;
    }

    public static final long getColor8() {
        return color8;
    }

    public static final long getColor7() {
        return color7;
    }
}
