/*
 * Holds ten fixed colors for notifications, as five text and background pairs, exposed through
 * static getters. Each is built once by ColorKt.Color from a packed 0xAARRGGBB literal and
 * returned as a long.
 */
package app.notifications.ui;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The class is abstract and has only static members, so it is used without an instance.
 */
public abstract class NotificationColors {


    /**
     * The cyan text is the blue text, and the blue and gray backgrounds are identical.
     */
    private static final long cyanText = ColorKt.Color(0xFF0465A3L);
    private static final long cyanBackground = ColorKt.Color(0xFFE7F8FFL);
    /**
     * Each literal has 0xFF in the alpha byte, so every color is fully opaque.
     */
    private static final long greenText = ColorKt.Color(0xFF1CA766L);
    private static final long greenBackground = ColorKt.Color(0xFFE8F6F0L);
    private static final long blueText = ColorKt.Color(0xFF0465A3L);
    /**
     * Blue text and cyan text share a literal value, not a reference: changing one leaves the
     * other as it is.
     */
    private static final long blueBackground = ColorKt.Color(0xFFE6F0F6L);
    private static final long yellowText = ColorKt.Color(0xFFE69C42L);
    private static final long yellowBackground = ColorKt.Color(0xFFFCF5ECL);
    private static final long grayText = ColorKt.Color(0xFF434343L);
    /**
     * Gray background repeats blue background's literal, so the two must be edited separately to
     * stay in step.
     */
    private static final long grayBackground = ColorKt.Color(0xFFE6F0F6L);

    /**
     * The getters return the packed long, which callers treat as a color value rather than an int.
     */
    public static final long getBlueBackground() {
        return blueBackground;
    }

    public static final long getBlueText() {
        return blueText;
    }

    public static final long getCyanBackground() {
        return cyanBackground;
    }

    public static final long getCyanText() {
        return cyanText;
    }

    public static final long getGrayBackground() {
        return grayBackground;
    }

    public static final long getGrayText() {
        return grayText;
    }

    public static final long getGreenBackground() {
        return greenBackground;
    }

    public static final long getGreenText() {
        return greenText;
    }

    public static final long getYellowBackground() {
        return yellowBackground;
    }

    public static final long getYellowText() {
        return yellowText;
    }
}
