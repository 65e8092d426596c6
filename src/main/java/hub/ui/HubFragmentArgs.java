/*
 * Navigation arguments for the hub screen, holding one optional string under key_category. The
 * private constructor means instances come only from fromBundle, and equality, hash and text all
 * read that single entry.
 */
package hub.ui;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import java.util.HashMap;

public class HubFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private HubFragmentArgs() {
    }

    /**
     * Sets the bundle's class loader before reading, then stores the value of key_category, or
     * null when the key is absent. The map therefore always holds the key, and a missing argument
     * reads the same as an explicit null.
     */
    public static HubFragmentArgs fromBundle(Bundle bundle) {
        HubFragmentArgs __result = new HubFragmentArgs();
        bundle.setClassLoader(HubFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("key_category")) {
            String key_category;
            key_category = bundle.getString("key_category");
            __result.arguments.put("key_category", key_category);
        } else {
            __result.arguments.put("key_category", null);
        }
        return __result;
    }

    public String getKeyCategory() {
        return (String) arguments.get("key_category");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HubFragmentArgs that = (HubFragmentArgs) object;
        // Key presence is compared first; objects made by fromBundle always contain the key, so
        // the null-safe string comparison below decides.
        if (arguments.containsKey("key_category") != that.arguments.containsKey("key_category")) {
            return false;
        }
        if (getKeyCategory() != null ? !getKeyCategory().equals(that.getKeyCategory()) : that.getKeyCategory() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null category hashes to 31; otherwise the result is 31 plus the string's hash.
        result = 31 * result + (getKeyCategory() != null ? getKeyCategory().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HubFragmentArgs{"
                + "keyCategory=" + getKeyCategory()
                + "}";
    }
}
