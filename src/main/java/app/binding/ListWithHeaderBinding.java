/*
 * Binds list_with_header, which stacks an included header section, the rvUsers list and an
 * included footer section. bind resolves the three ids in top-to-bottom order, breaking out at the
 * first null, and only then wraps the included roots in TryAgainBinding and SectionBinding.
 * inflate inflates the layout and hands its root to bind.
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
 * View binding of res/layout/list_with_header.xml: the users list, with a try-again section above it and a
 * loader section below it.
 */
public final class ListWithHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TryAgainBinding headerSection;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final SectionBinding footerSection;

  private ListWithHeaderBinding(@NonNull LinearLayout rootView, @NonNull TryAgainBinding headerSection,
      @NonNull RecyclerView rvUsers, @NonNull SectionBinding footerSection) {
    this.rootView = rootView;
    this.headerSection = headerSection;
    this.rvUsers = rvUsers;
    this.footerSection = footerSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headerSection;
      // The header is kept as a bare View so the matching child binding can bind it as its own
      // root.
      View headerSection = ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      id = R.id.rvUsers;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }
      id = R.id.footerSection;
      View footerSection = ViewBindings.findChildViewById(rootView, id);
      if (footerSection == null) {
        break missingId;
      }
      // Reached only with all three views found; the LinearLayout cast is evaluated first among
      // the arguments.
      return new ListWithHeaderBinding((LinearLayout) rootView, TryAgainBinding.bind(headerSection),
          rvUsers, SectionBinding.bind(footerSection));
    }
    // id still holds the failed lookup, for example rvUsers when the header was found but the list
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
