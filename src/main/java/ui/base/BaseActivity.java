/*
 * Base screen class that owns a loading dialog, a network-error snackbar and the RxJava
 * subscriptions of its subclasses. onCreate creates the disposables, registers a local-broadcast
 * receiver for "NETWORK_ERROR" and prepares a dialog. onDestroy dismisses the dialog, disposes the
 * subscriptions and unregisters the receiver. Loading goes through showLoadingDelayed, which acts
 * only after onResume has run, and hideLoadingDialog, which also cancels pending delayed shows.
 * fetchAccountDetails requests account data and stores a non-null result in UserSession.
 */
package ui.base;

import app.shared.SnackbarHelper;
import app.shared.SnackbarHolder;
import app.shared.UserSession;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.androidadvance.topsnackbar.TSnackbar;
import com.elteren.teldevik.network.response.AccountResponse;
import com.elteren.teldevik.network.response.UserData;
import com.elteren.teldevik.network.retrofit.NetworkRequest;
import com.elteren.teldevik.network.retrofit.RequestTransformers;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

    // Set while the network error snackbar is on screen.
    private static boolean networkReceiverRegistered = false;

    /**
     * Null means no dialog; showLoadingDialog builds a new one lazily after a dismissal has
     * cleared this field.
     */
    private Dialog loadingDialog = null;
    /**
     * Holds the delayed show requests posted by showLoadingDelayed; hideLoadingDialog clears all
     * of them.
     */
    private final Handler loadingHandler = new Handler();
    /**
     * Set in onResume and cleared only in onDestroy; onPause leaves it true.
     */
    private boolean resumed = false;
    /**
     * Created in onCreate, so fetchAccountDetails must not run before it; disposing in onDestroy
     * stops callbacks from touching a destroyed activity.
     */
    private CompositeDisposable disposables;
    /**
     * Assigned only by the setContentView(int) override, so it stays null until that overload
     * runs.
     */
    public BaseActivity currentActivity;

    /**
     * Lives from onCreate to onDestroy; it shows one snackbar per broadcast unless one is already
     * flagged as shown.
     */
    private final BroadcastReceiver networkErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BaseActivity.isNetworkErrorShown()) {
                Activity baseActivity = BaseActivity.this;
                SnackbarHelper.showSnackbar(baseActivity, baseActivity.getWindow().getDecorView().getRootView(), BaseActivity.this.getString(2132017932), new TSnackbar.Callback() {
                    @Override
                    public void onDismissed(TSnackbar tSnackbar, int event) {
                        super.onDismissed(tSnackbar, event);
                        // Clearing the flag on dismissal lets the next broadcast show a fresh
                        // snackbar.
                        BaseActivity.setNetworkErrorShown(false);
                    }

                    @Override
                    public void onShown(TSnackbar tSnackbar) {
                        super.onShown(tSnackbar);
                        // The flag is set only once the snackbar reports it is visible, so
                        // broadcasts that arrive before onShown can still start another one.
                        if (tSnackbar.isShown()) {
                            BaseActivity.setNetworkErrorShown(true);
                        }
                    }
                });
            }
        }
    };

    /**
     * The flag is static, so it is shared by every BaseActivity: while one activity's snackbar is
     * up, receivers in the others skip theirs.
     */
    static boolean isNetworkErrorShown() {
        return networkReceiverRegistered;
    }

    static void setNetworkErrorShown(boolean shown) {
        networkReceiverRegistered = shown;
    }

    /**
     * Unlike hideLoadingDialog, pending delayed shows stay queued; if dismiss throws, the
     * exception is swallowed and the field keeps its old dialog.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception unused) {}
    }

    private boolean isActivityResumed() {
        return resumed;
    }

    private void showLoadingDialog(String message) {
        try {
            // An existing dialog is reused as is, so the message is applied only when a new dialog
            // is built here.
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, 2132083556);
                loadingDialog.setContentView(2131558777);
                if (message != null) {
                    ((TextView) loadingDialog.findViewById(2131363331)).setText(message);
                }
            }
            // Not cancelable, so the back key cannot close it; only dismissLoadingDialog or
            // hideLoadingDialog do.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        } catch (Exception unused) {}
    }

    public void fetchAccountDetails() {
        // Runs on the schedulers from defaultSchedulers, and the subscription joins disposables so
        // onDestroy cancels it.
        NetworkRequest.INSTANCE.getService().getAccountDetails().compose(RequestTransformers.INSTANCE.defaultSchedulers()).subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable disposable) {
                BaseActivity.this.disposables.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                // An error only hides the loading dialog; nothing is stored in UserSession.
                BaseActivity.this.hideLoadingDialog();
            }

            @Override
            public void onNext(Object response) {
                handleAccountResponse((AccountResponse) response);
            }

            public void handleAccountResponse(AccountResponse response) {
                // The dialog is hidden first; a null response or null Result then stops further
                // work.
                BaseActivity.this.hideLoadingDialog();
                if (response != null) {
                    UserData result = response.Result;
                    if (result != null) {
                        String userCode = ((String) ObjectUtils.firstNonNullOrDefault(result.UserCode, ""));
                        // Notes are reformatted through a SnackbarHelper made from currentActivity
                        // before setUserData, so the stored object carries the formatted notes.
                        response.Result.SpclDeliveryNotes = SnackbarHelper.create(BaseActivity.this.getCurrentActivity()).formatNotes(response.Result.SpclDeliveryNotes);
                        UserSession.setUserData(response.Result);
                        UserSession.setFirstName(response.Result.FirstName);
                    }
                }
            }

            @Override
            public void onComplete() {
                // hideLoadingDialog tolerates a null dialog, so running it again after onNext does
                // no harm.
                BaseActivity.this.hideLoadingDialog();
            }
        });
    }

    protected BaseActivity getCurrentActivity() {
        return currentActivity;
    }

    public void hideLoadingDialog() {
        // Pending delayed shows are removed first, so a scheduled show cannot reopen the dialog
        // after this hide.
        loadingHandler.removeCallbacksAndMessages(null);
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception unused) {}
    }

    /**
     * key is the delay in milliseconds: 500 shows the dialog after half a second, and 0 or less
     * shows it now. Nothing is shown unless onResume has run. Dismissing any existing dialog first
     * makes showLoadingDialog build a new one that carries message. Earlier delayed shows are not
     * cancelled; they reuse the dialog instead of stacking a second one.
     */
    public void showLoadingDelayed(final String message, int key) {
        if (this.loadingDialog != null) {
            dismissLoadingDialog();
        }
        if (isActivityResumed()) {
            if (key > 0) {
                loadingHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BaseActivity.this.showLoadingDialog(message);
                    }
                }, key);
            } else {
                showLoadingDialog(message);
            }
        }
    }

    @Override
    protected void onCreate(Bundle key) {
        super.onCreate(key);
        this.disposables = new CompositeDisposable();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.networkErrorReceiver, new IntentFilter("NETWORK_ERROR"));
        // Prepared up front; the first showLoadingDelayed dismisses and replaces it.
        this.loadingDialog = new Dialog(this, 2132083556);
        this.loadingDialog.setContentView(2131558777);
    }

    @Override
    protected void onDestroy() {
        // The dialog and snackbar go first; subscriptions are disposed and the receiver
        // unregistered before super so no callback reaches a destroyed activity.
        dismissLoadingDialog();
        this.resumed = false;
        SnackbarHolder.dismissSnackbar();
        this.disposables.dispose();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.networkErrorReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // Recording this here is what makes getCurrentActivity non-null for fetchAccountDetails.
        this.currentActivity = this;
    }
}
