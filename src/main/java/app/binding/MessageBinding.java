/*
 * Binds message_row, a root LinearLayout with one required message TextView; inflate builds the
 * row, and bind resolves the text view, throwing with the resource name when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of message_row: the one-line message shown as a list footer (loading more,
 * end of list).
 */
public final class MessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  private MessageBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row itself, so bind always receives the row root and not the
    // parent.
    View root = inflater.inflate(R.layout.message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id = R.id.message_text;
    // findChildViewById looks among the root's descendants, so the id must be on a child, not on
    // the root itself.
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast runs last, so a missing message_text is reported ahead of a wrong root class.
    return new MessageBinding((LinearLayout) rootView, messageText);
  }
}
