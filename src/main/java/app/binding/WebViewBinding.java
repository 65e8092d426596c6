/*
 * Binds a ConstraintLayout-rooted layout holding a button, two guidelines and a WebView to final
 * fields. inflate builds it from a fixed layout and optionally adds it to a parent before calling
 * bind, which looks up the four children in order and constructs the instance only when none is
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button button;

  /**
   * Looked up with the same resource ID as DetailsBinding.guideline, and startGuideline with
   * guideline2's, since an ID belongs to a resource name across layouts.
   */
  public final Guideline endGuideline;

  public final Guideline startGuideline;

  public final WebView webView;

  private WebViewBinding(ConstraintLayout rootView, Button button, Guideline endGuideline,
      Guideline startGuideline, WebView webView) {
    this.rootView = rootView;
    this.button = button;
    this.endGuideline = endGuideline;
    this.startGuideline = startGuideline;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout params during inflation and must be non-null when attachToParent is
   * true, because addView is called on it.
   */
  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558501, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebViewBinding bind(View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out with id still set to the ID just searched for, which the code
    // below turns into the exception message.
    missingId: {
      id = 2131361950;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362299;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = 2131362301;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = 2131363631;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // If the root has another type, this cast throws ClassCastException, not the missing-view
      // exception, and only after all four lookups succeed.
      return new WebViewBinding((ConstraintLayout) rootView, button, endGuideline, startGuideline,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
