/*
 * Stand-in for com.androidadvance:topsnackbar (TSnackbar), which is not served here. Only the
 * members the app calls: make, setDuration, setCallback, getView, show, dismiss, isShown and the
 * Callback. The bar is a TextView laid over the top of the given view's frame; it times out like
 * the library (short 1.5 s, long 2.75 s, indefinite never) and reports shown/dismissed.
 */
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class TSnackbar {

  public static final int LENGTH_INDEFINITE = -2;
  public static final int LENGTH_SHORT = -1;
  public static final int LENGTH_LONG = 0;

  private static final Handler HANDLER = new Handler(Looper.getMainLooper());

  private final ViewGroup parent;
  private final FrameLayout view;
  private int duration;
  private Callback callback;
  private boolean shown;

  private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
    this.parent = parent;
    this.duration = duration;
    view = new FrameLayout(parent.getContext());
    TextView textView = new TextView(parent.getContext());
    textView.setId(com.google.android.material.R.id.snackbar_text);
    textView.setText(text);
    textView.setTextColor(Color.WHITE);
    view.addView(textView);
  }

  public static TSnackbar make(View view, CharSequence text, int duration) {
    View frame = view;
    // Unlike the library, which climbs on to a CoordinatorLayout or the content frame, this stops
    // at the first FrameLayout.
    while (!(frame instanceof FrameLayout) && frame.getParent() instanceof View) {
      frame = (View) frame.getParent();
    }
    return new TSnackbar((ViewGroup) frame, text, duration);
  }

  public TSnackbar setDuration(int duration) {
    this.duration = duration;
    return this;
  }

  public TSnackbar setCallback(Callback callback) {
    this.callback = callback;
    return this;
  }

  public View getView() {
    return view;
  }

  public boolean isShown() {
    return shown;
  }

  public void show() {
    parent.addView(view, new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    shown = true;
    if (callback != null) {
      // Unlike the library, the bar appears at once without animation, and onShown runs
      // synchronously inside show.
      callback.onShown(this);
    }
    if (duration != LENGTH_INDEFINITE) {
      HANDLER.postDelayed(() -> dismiss(Callback.DISMISS_EVENT_TIMEOUT),
          duration == LENGTH_SHORT ? 1500 : 2750);
    }
  }

  public void dismiss() {
    dismiss(Callback.DISMISS_EVENT_MANUAL);
  }

  private void dismiss(int event) {
    if (!shown) {
      return;
    }
    shown = false;
    parent.removeView(view);
    if (callback != null) {
      callback.onDismissed(this, event);
    }
  }

  public abstract static class Callback {
    public static final int DISMISS_EVENT_SWIPE = 0;
    public static final int DISMISS_EVENT_ACTION = 1;
    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    public void onDismissed(TSnackbar snackbar, int event) {
    }

    public void onShown(TSnackbar snackbar) {
    }
  }
}
