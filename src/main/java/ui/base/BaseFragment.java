/*
 * Base fragment that forwards loading requests to its host BaseActivity only while its attached
 * flag is set, printing and swallowing any failure. onCreate and onViewCreated set that flag and
 * onDestroy clears it. onStop hides the keyboard and any loading dialog. showOptionsSheet builds a
 * bottom sheet whose two choices report back through an optional ActionCallback.
 */
package ui.base;

import app.callbacks.ActionCallback;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BaseFragment extends Fragment {

    protected Handler handler = new Handler();
    String logTag = "LIFE_CYCLE";
    /**
     * Captured in onCreate, so it stays null until then.
     */
    public FragmentActivity host;

    private boolean started = false;
    /**
     * True from onCreate or onViewCreated until onDestroy; hideLoading and showLoadingDialog do
     * nothing while it is false.
     */
    private boolean attached = false;

    /**
     * Used by onStop and, unlike hideLoading, skips the attached check.
     */
    private void dismissLoadingSafely() {
        try {
            if (getBaseActivity() != null) {
                getBaseActivity().hideLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isAttached() {
        return attached;
    }

    /**
     * key is passed on as the delay in milliseconds.
     */
    private void showLoadingDialog(String message, int key) {
        try {
            if (isAttached() && getBaseActivity() != null) {
                getBaseActivity().showLoadingDelayed(message, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws ClassCastException if the host is not a BaseActivity; the loading helpers catch and
     * print it.
     */
    protected BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    protected void hideKeyboard() {
        try {
            if (getActivity() != null) {
                // Only a NullPointerException is caught, so nothing is done when no view has focus
                // or there is no activity.
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus = getActivity().getCurrentFocus();
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        } catch (NullPointerException unused) {}
    }

    protected void hideLoading() {
        try {
            if (isAttached() && getBaseActivity() != null) {
                getBaseActivity().hideLoadingDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each choice dismisses the sheet before calling back, and a null callback is allowed. When
     * firstOption is true, the onDismiss choice is hidden and only onAction remains. A tap outside
     * closes the sheet without any callback.
     */
    public void showOptionsSheet(boolean firstOption, final ActionCallback callback) {
        final View sheetView = getLayoutInflater().inflate(2131558450, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(getActivity(), 2132082699);
        bottomSheetDialog.setContentView(sheetView);
        TextView textView = (TextView) sheetView.findViewById(2131363143);
        ((TextView) sheetView.findViewById(2131363319)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                ActionCallback actionCallback = callback;
                if (actionCallback != null) {
                    actionCallback.onAction();
                }
            }
        });
        if (firstOption) {
            textView.setVisibility(View.GONE);
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
                ActionCallback actionCallback = callback;
                if (actionCallback != null) {
                    actionCallback.onDismiss();
                }
            }
        });
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.show();
    }

    protected void showDefaultLoading() {
        // A null message and delay 0 show the dialog at once, if the activity has been resumed.
        showLoadingDialog(null, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.attached = true;
        this.host = getActivity();
    }

    @Override
    public void onDestroy() {
        this.attached = false;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hiding here keeps the keyboard and loading dialog from lingering once the fragment
        // leaves the screen.
        hideKeyboard();
        dismissLoadingSafely();
        this.started = false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.attached = true;
    }
}
