/*
 * Republishes R.id.notify_root from the app's R class as resId.
 */
package resources.ids;

import com.elteren.teldevik.R;

public abstract class IdResources {
    public static final int resId = R.id.notify_root;
}
