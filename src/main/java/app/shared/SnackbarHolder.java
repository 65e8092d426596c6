/*
 * Keeps one shared static Snackbar; dismissSnackbar closes it and clears the field, so repeated
 * calls do nothing.
 */
package app.shared;

import com.google.android.material.snackbar.Snackbar;

public abstract class SnackbarHolder {
    private static Snackbar snackbar;

    public static void dismissSnackbar(){
        if (snackbar!=null){
            snackbar.dismiss();
            snackbar = null;
        }

    }
}
