package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included toolbar_actions layout: the address book, refresh and export buttons and the cart count.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addressBookButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final ImageView exportButton;

  @NonNull
  public final TextView cartCount;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView addressBookButton, @NonNull ImageView refreshButton, @NonNull ImageView exportButton, @NonNull TextView cartCount) {
    this.rootView = rootView;
    this.addressBookButton = addressBookButton;
    this.refreshButton = refreshButton;
    this.exportButton = exportButton;
    this.cartCount = cartCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.address_book_button;
      ImageView addressBookButton = ViewBindings.findChildViewById(rootView, id);
      if (addressBookButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      ImageView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.cart_count;
      TextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      return new ToolbarBinding((LinearLayout) rootView, addressBookButton, refreshButton, exportButton, cartCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
