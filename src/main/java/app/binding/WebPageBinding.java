/*
 * Turns the web page layout into typed references to the back button, the container frame, the web
 * view and the loader. The loader is bound through SectionBinding, so its own views are reached
 * through the loader field. inflate creates the layout and passes it to bind. bind searches for
 * the views in a fixed order and returns a binding only when all four were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elteren.teldevik.R;

/**
 * Holds the views of the web page layout: the back button, the web view inside its container
 * (hidden until the page has loaded), and the included loader section.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SectionBinding loader;

  @NonNull
  public final WebView webView;

  private WebPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
      @NonNull FrameLayout container, @NonNull SectionBinding loader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout's own root, which bind
    // casts to FrameLayout. It is added to the parent only on request, and the parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loader;
      // The loader is found as a plain View because it is the root of an included section.
      // SectionBinding.bind then reads that section's children.
      View loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      SectionBinding loaderBinding = SectionBinding.bind(loader);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebPageBinding((FrameLayout) rootView, backButton, container, loaderBinding, webView);
    }
    // id is set before each search, so it still holds the id whose lookup failed. For example,
    // when only the web view is absent, the message names web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
