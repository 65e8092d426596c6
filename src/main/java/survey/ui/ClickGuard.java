/*
 * Drops clicks that arrive while an earlier one is still pending: onClick forwards a click to
 * onDebouncedClick only while a static flag is set.
 */
package survey.ui;

import android.view.View;

public abstract class ClickGuard implements View.OnClickListener {
    private static boolean enabled = true;

    // Re-enables clicks once the posted message has run
    private static final Runnable enableRunnable = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        // The flag is static, so it spans every ClickGuard. It is cleared before the view posts
        // the re-enabling runnable and before onDebouncedClick runs, so any click on any guarded
        // view, even one made from inside that callback, is dropped until the runnable runs.
        if (enabled) {
            enabled = false;
            v.post(enableRunnable);

            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
