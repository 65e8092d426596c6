/*
 * Binds fragment_category: a home button, a breadcrumb container and the category RecyclerView,
 * all found under a LinearLayout root. bind tries them in that order and builds the instance only
 * when all three are present. Otherwise a single exception names the first id that failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * Holds the views of fragment_category: the home (root level) button, the breadcrumb row and the
 * category list.
 */
public final class FragmentCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeButton;

  /**
   * Typed LinearLayout; a view of another class under this id makes bind throw ClassCastException
   * instead of the missing-view NullPointerException.
   */
  @NonNull
  public final LinearLayout categoryBreadcrumbContainer;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  private FragmentCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView homeButton,
      @NonNull LinearLayout categoryBreadcrumbContainer, @NonNull RecyclerView categoryRecyclerView) {
    this.rootView = rootView;
    this.homeButton = homeButton;
    this.categoryBreadcrumbContainer = categoryBreadcrumbContainer;
    this.categoryRecyclerView = categoryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    // id is reassigned just before each lookup, so when a check fails and control falls out of the
    // nested ifs it still holds the id that was not found: with homeButton present and
    // categoryBreadcrumbContainer missing, id is categoryBreadcrumbContainer, the message names
    // it, and categoryRecyclerView is never searched.
    int id = R.id.homeButton;
    TextView homeButton = ViewBindings.findChildViewById(rootView, id);
    if (homeButton != null) {
      id = R.id.categoryBreadcrumbContainer;
      LinearLayout breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb != null) {
        id = R.id.categoryRecyclerView;
        RecyclerView list = ViewBindings.findChildViewById(rootView, id);
        if (list != null) {
          return new FragmentCategoryBinding((LinearLayout) rootView, homeButton, breadcrumb, list);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
