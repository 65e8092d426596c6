/*
 * Binds the search_screen layout, a FrameLayout root containing a search EditText with left and
 * right icons, nested layouts, a results RecyclerView, title and subtitle text and a divider, into
 * typed final fields. Both inflate overloads end in bind. bind resolves ten child IDs in a fixed
 * order and constructs the binding only when all are present. A missing view stops the search and
 * is reported through a NullPointerException carrying its resource name. The root must be a
 * FrameLayout for the final cast.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as plain View, so any view class under R.id.divider satisfies the lookup without a cast.
   */
  @NonNull
  public final View divider;

  private SearchScreenBinding(@NonNull FrameLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView resultsList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.container = container;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.resultsList = resultsList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container LayoutParams and is not attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies LayoutParams; attaching happens below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id still set. For example, if results_list is missing, the six
    // lookups before it pass, id stays R.id.results_list and the exception names it; title_text,
    // subtitle_text and divider are not searched.
    missingId: {
      // search_input, icon_left and icon_right are also bound by CardEditBinding; each binding
      // searches only under the root passed to it, so the two do not see each other's views.
      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new SearchScreenBinding((FrameLayout) rootView, searchInput, iconLeft, iconRight,
          container, contentLayout, headerLayout, resultsList, titleText, subtitleText, divider);
    }
    // Reached only through a break; the last assigned id becomes a full resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
