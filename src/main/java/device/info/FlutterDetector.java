/*
 * Reports whether any of three Flutter classes can be found, checking them in order through
 * AppUtils.isClassPresent and stopping at the first one present.
 */
package device.info;

import common.AppUtils;

public abstract class FlutterDetector {

    public static final boolean isFlutter() {
        boolean present = AppUtils.isClassPresent("io.flutter.app.FlutterApplication");
        present = present || AppUtils.isClassPresent("io.flutter.embedding.android.FlutterView");
        present = present || AppUtils.isClassPresent("io.flutter.embedding.engine.FlutterJNI");
        return present;
    }
}
