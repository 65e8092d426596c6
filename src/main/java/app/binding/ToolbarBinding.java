/*
 * Binds the included toolbar actions so the host can wire the address book, refresh, export and
 * settings buttons and update the cart count. bind takes the root the host already has, looks up
 * the five children in a fixed order inside a labeled block, and on the first null jumps to one
 * throw that names the missing id. All five are TextViews and the root a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included toolbar_actions layout: the address book, cart (refresh), support call (export) and
 * settings buttons and the cart count.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressBookButton;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView exportButton;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView cartCount;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull TextView addressBookButton, @NonNull TextView refreshButton, @NonNull TextView exportButton, @NonNull TextView settingsButton, @NonNull TextView cartCount) {
    this.rootView = rootView;
    this.addressBookButton = addressBookButton;
    this.refreshButton = refreshButton;
    this.exportButton = exportButton;
    this.settingsButton = settingsButton;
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
      // id is assigned before each lookup because the failure path after the block reads it;
      // without that, the message would name the wrong view.
      id = R.id.address_book_button;
      TextView addressBookButton = ViewBindings.findChildViewById(rootView, id);
      if (addressBookButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.export_button;
      TextView exportButton = ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }

      id = R.id.settings_button;
      TextView settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.cart_count;
      TextView cartCount = ViewBindings.findChildViewById(rootView, id);
      if (cartCount == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every field is non-null.
      return new ToolbarBinding((LinearLayout) rootView, addressBookButton, refreshButton, exportButton, settingsButton, cartCount);
    }
    // Example: with settings_button absent, the checks stop there, cart_count is never looked up,
    // and the message names settings_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
