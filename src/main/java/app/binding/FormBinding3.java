/*
 * Binds the form layout, exposing its FrameLayout root, four TextViews, an EditText and two
 * RelativeLayouts. The one-argument inflate gives a detached tree, and the three-argument one lets
 * the caller pick a parent. Both end in bind, which resolves the seven children by id in a fixed
 * order and throws a NullPointerException naming the first id that is missing. Every public field
 * is therefore non-null on any instance.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class FormBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPostTitle;

  @NonNull
  public final TextView tvWriter;

  @NonNull
  public final EditText replyEdit;

  /**
   * Filled from the panel_list id rather than an id matching its name, so the view carrying
   * panel_list in this layout must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layRecycle;

  @NonNull
  public final RelativeLayout layDate;

  @NonNull
  public final TextView tvPostDate;

  @NonNull
  public final TextView tvPostView;

  private FormBinding3(@NonNull FrameLayout rootView, @NonNull TextView tvPostTitle,
      @NonNull TextView tvWriter, @NonNull EditText replyEdit, @NonNull RelativeLayout layRecycle,
      @NonNull RelativeLayout layDate, @NonNull TextView tvPostDate, @NonNull TextView tvPostView) {
    this.rootView = rootView;
    this.tvPostTitle = tvPostTitle;
    this.tvWriter = tvWriter;
    this.replyEdit = replyEdit;
    this.layRecycle = layRecycle;
    this.layDate = layDate;
    this.tvPostDate = tvPostDate;
    this.tvPostView = tvPostView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. Attaching happens on the next line, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding3 bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_post_title;
      TextView tvPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tv_writer;
      TextView tvWriter = ViewBindings.findChildViewById(rootView, id);
      if (tvWriter == null) {
        break missingId;
      }

      id = R.id.reply_edit;
      EditText replyEdit = ViewBindings.findChildViewById(rootView, id);
      if (replyEdit == null) {
        break missingId;
      }

      // The assignment casts the view under panel_list to RelativeLayout, so a view of another
      // class there throws ClassCastException rather than reporting a missing id.
      id = R.id.panel_list;
      RelativeLayout layRecycle = ViewBindings.findChildViewById(rootView, id);
      if (layRecycle == null) {
        break missingId;
      }

      id = R.id.lay_date;
      RelativeLayout layDate = ViewBindings.findChildViewById(rootView, id);
      if (layDate == null) {
        break missingId;
      }

      id = R.id.tv_post_date;
      TextView tvPostDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDate == null) {
        break missingId;
      }

      id = R.id.tv_post_view;
      TextView tvPostView = ViewBindings.findChildViewById(rootView, id);
      if (tvPostView == null) {
        break missingId;
      }

      // All seven lookups succeeded, and the root must be a FrameLayout for this cast.
      return new FormBinding3((FrameLayout) rootView, tvPostTitle, tvWriter, replyEdit, layRecycle,
          layDate, tvPostDate, tvPostView);
    }
    // id still names the failed lookup, which getResourceName renders as package:type/name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
