/*
 * Binds the two country buttons of the landing screen's dialog. Both lookups run before any check.
 * If either button is missing, a NullPointerException names the missing resource.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elteren.teldevik.R;

/** Binds the country choice dialog of the landing screen (layout country_dialog). */
public final class CountryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btAustralia;

  @NonNull
  public final Button btNewZealand;

  private CountryDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btAustralia,
      @NonNull Button btNewZealand) {
    this.rootView = rootView;
    this.btAustralia = btAustralia;
    this.btNewZealand = btNewZealand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog receives the unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.country_dialog, parent, false);
    // Inflation never attaches the view itself; the view is added here only when asked, and a null
    // parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryDialogBinding bind(@NonNull View rootView) {
    Button btAustralia = ViewBindings.findChildViewById(rootView, R.id.btAustralia);
    Button btNewZealand = ViewBindings.findChildViewById(rootView, R.id.btNewZealand);
    if (btAustralia == null || btNewZealand == null) {
      // Australia is checked first. Example: if both are absent, btAustralia is reported; if only
      // btNewZealand is absent, btNewZealand is reported.
      int id = btAustralia == null ? R.id.btAustralia : R.id.btNewZealand;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
    return new CountryDialogBinding((LinearLayout) rootView, btAustralia, btNewZealand);
  }
}
