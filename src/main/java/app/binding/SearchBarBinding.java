/*
 * Binds an already-inflated search bar so its host can read the search field, react to the clear,
 * scan and checkout buttons and update the cart count. There is no inflate here: the host passes
 * the included layout's root to bind, which checks the five children in order and throws naming
 * the first one not found. The root itself must be a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included search_bar layout: the search field with its clear, scan and checkout buttons and the cart count.
 */
public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView searchField;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ImageView scanButton;

  @NonNull
  public final ImageView checkoutButton;

  @NonNull
  public final TextView cartCountView;

  private SearchBarBinding(@NonNull LinearLayout rootView, @NonNull AutoCompleteTextView searchField, @NonNull ImageView clearButton, @NonNull ImageView scanButton, @NonNull ImageView checkoutButton, @NonNull TextView cartCountView) {
    this.rootView = rootView;
    this.searchField = searchField;
    this.clearButton = clearButton;
    this.scanButton = scanButton;
    this.checkoutButton = checkoutButton;
    this.cartCountView = cartCountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of the block leaves id pointing at the
    // view that was not found; the order of these steps decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.search_field;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.scan_button;
      ImageView scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      ImageView checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.cart_count_view;
      TextView cartCountView = ViewBindings.findChildViewById(rootView, id);
      if (cartCountView == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null, so all @NonNull fields hold real views.
      return new SearchBarBinding((LinearLayout) rootView, searchField, clearButton, scanButton, checkoutButton, cartCountView);
    }
    // getResourceName expands the numeric id to its full resource name, so when cart_count_view
    // alone is absent the message ends with id/cart_count_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
