/*
 * Binds the product-list screen's views into fields: the category title and subtitle, the
 * sub-category list, the filter button, the filters bar, the description text, the empty text and
 * the product list. The views are found by id in the constructor, so bind is only a cast plus
 * construction. inflate is the one way here to build the tree, and it never attaches it to a
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.elteren.teldevik.R;
import com.elteren.teldevik.ui.view.filtersbar.FiltersBar;

/**
 * The views of fragment_products_list, the product list under the search toolbar.
 */
public final class FragmentProductsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView categorySubtitle;

  @NonNull
  public final RecyclerView subCategoryList;

  @NonNull
  public final TextView categoryFilterButton;

  @NonNull
  public final FiltersBar filtersBar;

  @NonNull
  public final TextView webDescription;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView productsList;

  /**
   * Each field comes from findViewById on the root, which also matches the root itself. The
   * lookups are not checked one by one here, unlike the bindings that throw on a missing id.
   */
  private FragmentProductsListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.categoryTitle = rootView.findViewById(R.id.category_title);
    this.categorySubtitle = rootView.findViewById(R.id.category_subtitle);
    this.subCategoryList = rootView.findViewById(R.id.sub_category_list);
    this.categoryFilterButton = rootView.findViewById(R.id.category_filter_button);
    this.filtersBar = rootView.findViewById(R.id.filters_bar);
    this.webDescription = rootView.findViewById(R.id.web_description);
    this.emptyText = rootView.findViewById(R.id.empty_text);
    this.productsList = rootView.findViewById(R.id.products_list);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not applied and the caller
   * must place the root.
   */
  @NonNull
  public static FragmentProductsListBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_products_list, null, false));
  }

  @NonNull
  public static FragmentProductsListBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new FragmentProductsListBinding((LinearLayout) rootView);
  }
}
