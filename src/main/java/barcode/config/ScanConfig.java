/*
 * Holds a fixed set of scan settings: two colour values, two strings, four floats and an int mode.
 * The private constructor sets the defaults, and the static block creates the single shared
 * DEFAULT_INSTANCE. newBuilder and D both start from that shared instance. The two static setters
 * reject null and record which colours were set as bits in bitField.
 */
package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.E0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.N1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.e1_2;

public final class ScanConfig extends e1_2 implements N1_2 {
    /**
     * Created once in the static block; newBuilder starts from it and D returns it for index 6.
     */
    static final ScanConfig DEFAULT_INSTANCE;

    /**
     * Presence bits: setPrimaryColor sets 2 and setSecondaryColor sets 8, so a config with both
     * colours set holds 10.
     */
    int bitField;
    E0_2 primaryColor;
    E0_2 secondaryColor;
    private String label;
    private float minScale;
    private float maxScale;
    private float paddingRatio;
    private float threshold;
    private int mode;
    private String text;

    static {
        DEFAULT_INSTANCE = new ScanConfig();
        e1_2.x(ScanConfig.class, DEFAULT_INSTANCE);
    }

    /**
     * Private, so the static block and D's index 4 are the only places shown that create
     * instances; both colours start from the same default value.
     */
    private ScanConfig() {
        E0_2 defaultColor = E0_2.b;
        this.primaryColor = defaultColor;
        this.text = "";
        this.label = "";
        this.secondaryColor = defaultColor;
        this.minScale = 0.25f;
        this.maxScale = 0.25f;
        this.paddingRatio = 0.5f;
        this.threshold = 0.85f;
        this.mode = 1;
    }

    /**
     * The result is cast to ScanConfigBuilder, so any other type throws ClassCastException here.
     */
    public static ScanConfigBuilder newBuilder() {
        return (ScanConfigBuilder) DEFAULT_INSTANCE.i();
    }

    // Stores the value and marks its presence bit.
    static void setPrimaryColor(ScanConfig config, E0_2 value) {
        // Throws NullPointerException on null before bitField or the field is touched, so a
        // rejected call leaves the config unchanged.
        value.getClass();
        config.bitField |= 2;
        config.primaryColor = value;
    }

    // Stores the value and marks its presence bit.
    static void setSecondaryColor(ScanConfig config, E0_2 value) {
        value.getClass();
        config.bitField |= 8;
        config.secondaryColor = value;
    }

    // Answers the generated-message operations, selected by index.
    @Override
    protected final Object D(int method, Object arg1, Object arg2) {
        // The switch is shifted by one: method 1 hits case 0 and yields byte 1, 4 yields a new
        // ScanConfig, 5 a new builder, 6 the default instance; 2 and anything past 6 fall to null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                String infoString = "";
                return e1_2.u(DEFAULT_INSTANCE, infoString, objects);
            case 3:
                return new ScanConfig();
            case 4:
                return new ScanConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
