package app.notifications.ui;

import androidx.compose.ui.graphics.ColorKt;

public abstract class NotificationColors {


    /**
     * Colors one and two are identical, as are six and ten.
     */
    private static final long color1 = ColorKt.Color(0xFFE7F8FFL);
    private static final long color2 = ColorKt.Color(0xFFE7F8FFL);
    private static final long color3 = ColorKt.Color(0xFF1CA766L);
    private static final long color4 = ColorKt.Color(0xFFE8F6F0L);
    private static final long color5 = ColorKt.Color(0xFF0465A3L);
    private static final long color6 = ColorKt.Color(0xFFE6F0F6L);
    private static final long color7 = ColorKt.Color(0xFFE69C42L);
    private static final long color8 = ColorKt.Color(0xFFFCF5ECL);
    private static final long color9 = ColorKt.Color(0xFF434343L);
    /**
     * Each value is converted once at class load; the getters only return cached results.
     */
    private static final long color10 = ColorKt.Color(0xFFE6F0F6L);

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
