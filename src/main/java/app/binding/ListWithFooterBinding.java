/*
 * Binds list_with_footer, a root holding a list between two included sections: bind checks the
 * three ids in order, then wraps the two included roots in their own bindings. The child bindings'
 * bind calls run only after all three ids resolve, so a missing id here is always reported by this
 * class with its own message, before either child binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of res/layout/list_with_footer.xml: a list with a try-again section above it and a
 * loader section below it.
 */
public final class ListWithFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TryAgainBinding headerSection;

  @NonNull
  public final RecyclerView rvAddressBook;

  @NonNull
  public final SectionBinding footerSection;

  private ListWithFooterBinding(@NonNull LinearLayout rootView, @NonNull TryAgainBinding headerSection,
      @NonNull RecyclerView rvAddressBook, @NonNull SectionBinding footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.rvAddressBook = rvAddressBook;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_with_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerSection;
      // Looked up as a plain View because it is the root of an included layout, which is handed to
      // TryAgainBinding.bind below.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      id = R.id.rvAddressBook;
      RecyclerView rvAddressBook = ViewBindings.findChildViewById(rootView, id);
      if (rvAddressBook == null) {
        break missingId;
      }
      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // Arguments are evaluated in order: root cast, header binding, list, footer binding. A
      // failure inside TryAgainBinding.bind therefore comes before SectionBinding.bind runs.
      return new ListWithFooterBinding((LinearLayout) rootView, TryAgainBinding.bind(headerSection),
          rvAddressBook, SectionBinding.bind(footerSection));
    }
    // Only a break reaches here, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
