/*
 * Gives typed access to the detail_panel layout: a RelativeLayout root, one LinearLayout and four
 * TextViews. inflate creates the layout without attaching it, optionally adds it to parent, and
 * hands the root to bind. bind finds the five children in a fixed order and throws on the first
 * absent one, naming its resource ID. An instance exists only when all five were found, and its
 * final fields are set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top view must be one; otherwise
   * construction fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  private DetailPanelBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayout bodyLayout, @NonNull final TextView headerText,
      @NonNull final TextView titleText, @NonNull final TextView subtitleText,
      @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // With false, inflate returns the panel's own root, which is what bind expects; parent, if
    // given, only supplies layout params here.
    final View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.body_layout;
      final LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      final TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The three remaining text views use IDs with a panel_ prefix, so they do not match the
      // unprefixed title_text and subtitle_text that other bindings read.
      id = R.id.panel_title_text;
      final TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panel_subtitle_text;
      final TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.panel_footer_text;
      final TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new DetailPanelBinding((RelativeLayout) rootView, bodyLayout, headerText, titleText,
          subtitleText, footerText);
    }
    // Only a break reaches here, so id is the first of the five lookups that returned null.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
