/*
 * Binds the text_row2 layout, a LinearLayout root with three TextViews for a label, a value and a
 * detail, into final fields. Both inflate overloads create the tree and pass it to bind. bind
 * finds the three children in order and builds the binding only if all exist; the first missing
 * one is named in a thrown NullPointerException.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TextRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView detailText;

  private TextRowBinding2(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView detailText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container LayoutParams, so the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets parent supply LayoutParams without attaching; attachToParent true
    // then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.text_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding2 bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // A null lookup breaks out with id still set; for example, a missing value_text is reported by
    // name after row_label_text is found, and detail_text is never searched.
    missingId: {
      // labelText comes from row_label_text, distinct from the label_text ID that
      // TextInputFormBinding binds.
      id = R.id.row_label_text;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast last, after all three children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new TextRowBinding2((LinearLayout) rootView, labelText, valueText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name resolved from the id of the view
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
