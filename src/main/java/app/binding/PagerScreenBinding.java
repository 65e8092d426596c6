/*
 * Binds pager_screen: inflate builds the ConstraintLayout tree, and bind collects its seven
 * required children through find, passing them straight to the constructor. Java evaluates the
 * constructor arguments left to right, so the root cast runs first and the lookups then run from
 * pager to rating. The first missing child stops the chain with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elteren.teldevik.R;

/**
 * Binds the landing screen (layout pager_screen): the banner pager with its progress and
 * description, the country, and the sign-in, sign-up and look-around actions.
 */
public final class PagerScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Button btSignin;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView rating;

  private PagerScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
      @NonNull ProgressBar progressBar, @NonNull TextView price, @NonNull TextView caption,
      @NonNull Button btSignin, @NonNull TextView titleView, @NonNull TextView rating) {
    this.rootView = rootView;
    this.pager = pager;
    this.progressBar = progressBar;
    this.price = price;
    this.caption = caption;
    this.btSignin = btSignin;
    this.titleView = titleView;
    this.rating = rating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is attached by hand after inflation, so a true attachToParent with no parent fails
    // at addView.
    View root = inflater.inflate(R.layout.pager_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // For example, with progressBar present and price absent, pager and progressBar are found,
    // find throws for price, and caption onward are never searched.
    return new PagerScreenBinding((ConstraintLayout) rootView,
        find(rootView, R.id.pager), find(rootView, R.id.progressBar), find(rootView, R.id.price),
        find(rootView, R.id.caption), find(rootView, R.id.btSignin), find(rootView, R.id.titleView),
        find(rootView, R.id.rating));
  }

  /**
   * T comes from the matching constructor parameter, such as Button for btSignin, so an id on a
   * view of another class gives a ClassCastException at the call rather than null.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
