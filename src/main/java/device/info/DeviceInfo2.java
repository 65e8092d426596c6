/*
 * Static helpers that read device facts from Android: the secure Android id, the name of the
 * running API level, screen size in pixels and inches, pixel density and a phone or tablet label.
 * The screen math is a chain: getRealScreenSize gives pixel counts, getScreenSizeInches turns them
 * into inches, getScreenDiagonalInches combines those, and getPixelsPerInch divides the pixel
 * diagonal by that result. The only shared state is the static androidId, which every getAndroidId
 * call overwrites.
 */
package device.info;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.SecureRandom;

public abstract class DeviceInfo2 {


    /**
     * Holds the id from the most recent getAndroidId call and stays null until that method has
     * run.
     */
    public static String androidId;

    public static String getAndroidId(Context context) {
        androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // When the platform returns a null or empty id, a random 64-bit value in hex stands in for it, so
        // each call then gives a different id.
        if (androidId == null || androidId.isEmpty()) {
            SecureRandom random = new SecureRandom();
            androidId = new BigInteger(64, random).toString(16);
        }
        return androidId;
    }

    /**
     * Scans every public field of Build.VERSION_CODES by reflection and appends the name of each
     * field whose int value equals the running SDK_INT, each after a space. Several names that
     * share one level all appear, and no match gives an empty string.
     */
    public static String getVersionCodeName() {
        StringBuilder fields = new StringBuilder();
        for (Field f : Build.VERSION_CODES.class.getFields()) {
            String name = f.getName();
            int value = -1;
            try {
                // These fields are static, so the passed object is ignored; if the read fails,
                // value stays -1, which never equals SDK_INT, so the field is skipped.
                value = f.getInt(new Object());
            } catch (IllegalArgumentException | IllegalAccessException
                    | NullPointerException e) {
                e.printStackTrace();
            }

            if (value == Build.VERSION.SDK_INT) {
                fields.append(" ").append(name);
            }
        }
        return fields.toString();
    }

    /**
     * Divides pixel counts by the physical dots per inch on each axis, so 1080 px at 420 xdpi
     * gives about 2.57 inches of width; the raw Pair holds boxed Doubles, with width first.
     */
    public static Pair getScreenSizeInches(Context ctx) {
        Point point = getRealScreenSize(ctx);
        DisplayMetrics metrics = ctx.getResources().getDisplayMetrics();
        double realWidth = point.x / metrics.xdpi;
        double realHeight = point.y / metrics.ydpi;
        return new Pair(realWidth, realHeight);
    }

    /**
     * If no window manager is available, the Point is returned still at 0,0.
     */
    public static Point getRealScreenSize(Context ctx) {
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        if (manager != null) {
            Display display = manager.getDefaultDisplay();
            display.getRealSize(point);
        }
        return point;
    }

    /**
     * Applies Pythagoras to the width and height in inches, so 3 by 4 gives 5.
     */
    public static double getScreenDiagonalInches(Context ctx) {
        Pair screenSize = getScreenSizeInches(ctx);
        return Math.sqrt(((double) screenSize.first * (double) screenSize.first)
                + ((double) screenSize.second * (double) screenSize.second));
    }

    public static String getDeviceType(Context ctx) {
        if (isTablet(ctx)) {
            return "Tablet";
        }
        return "Phone";
    }

    /**
     * Divides the pixel diagonal by the inch diagonal and truncates; a 0,0 screen gives 0 / 0, a
     * NaN that the int cast turns into 0.
     */
    public static int getPixelsPerInch(Context ctx) {
        Point point = getRealScreenSize(ctx);
        double ppi = Math.sqrt((point.x * point.x) + (point.y * point.y)) / getScreenDiagonalInches(ctx);
        return (int) ppi;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * True when the screenLayout size bits equal 4, the SCREENLAYOUT_SIZE_XLARGE value, or
     * SCREENLAYOUT_SIZE_LARGE; small and normal sizes count as phones in getDeviceType.
     */
    public static boolean isTablet(Context ctx) {
        // Verify if the device is a tablet
        boolean xlarge = ((ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

}
