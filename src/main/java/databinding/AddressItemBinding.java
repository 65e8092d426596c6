/*
 * Binds the views of an address card layout by hand. inflate loads the layout; bind looks up ten
 * required children by id and stores them in public final fields; getRoot returns the card's
 * LinearLayout. Callers read the fields directly, and a layout missing any id fails in bind rather
 * than later.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/address_item.xml (the build has no binding generator): one delivery address card of the checkout.
 */
public final class AddressItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout cardBackground;
    public final TextView shipToName;
    public final TextView tvOneOff;
    public final TextView defaultBadge;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView telephoneText;
    public final TextView useButton;
    public final TextView setDefaultButton;
    public final TextView editButton;

    /**
     * Private, so instances come only from bind, which has already checked every view.
     */
    private AddressItemBinding(LinearLayout rootView, LinearLayout cardBackground, TextView shipToName, TextView tvOneOff, TextView defaultBadge, TextView addressText, TextView cityText, TextView telephoneText, TextView useButton, TextView setDefaultButton, TextView editButton) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.shipToName = shipToName;
        this.tvOneOff = tvOneOff;
        this.defaultBadge = defaultBadge;
        this.addressText = addressText;
        this.cityText = cityText;
        this.telephoneText = telephoneText;
        this.useButton = useButton;
        this.setDefaultButton = setDefaultButton;
        this.editButton = editButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout parameters of the root in the XML are not applied.
     */
    public static AddressItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AddressItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards. With attachToRoot set, inflate
        // would return the parent, and bind would then look up views from the wrong root.
        View root = inflater.inflate(R.layout.address_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AddressItemBinding bind(View rootView) {
        LinearLayout cardBackground = require(rootView, R.id.cardBackground);
        TextView shipToName = require(rootView, R.id.shipToName);
        TextView tvOneOff = require(rootView, R.id.tvOneOff);
        TextView defaultBadge = require(rootView, R.id.defaultBadge);
        TextView addressText = require(rootView, R.id.addressText);
        TextView cityText = require(rootView, R.id.cityText);
        TextView telephoneText = require(rootView, R.id.telephoneText);
        TextView useButton = require(rootView, R.id.useButton);
        TextView setDefaultButton = require(rootView, R.id.setDefaultButton);
        TextView editButton = require(rootView, R.id.editButton);
        // The cast throws ClassCastException when the root is not a LinearLayout, for example a
        // view from another layout.
        return new AddressItemBinding((LinearLayout) rootView, cardBackground, shipToName, tvOneOff, defaultBadge, addressText, cityText, telephoneText, useButton, setDefaultButton, editButton);
    }

    /**
     * Looks only among the descendants of rootView; the message names the id's full resource name,
     * for example the one behind R.id.useButton.
     */
    private static <T extends View> T require(View rootView, int id) {
        // T is unchecked: a child of another type passes here and fails with ClassCastException
        // where bind assigns it.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
