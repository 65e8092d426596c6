/*
 * Wraps one inflated credit_item row, holding its icon and the text views for name, description,
 * quantity, unit price and extended price. inflate builds the view tree and hands it to bind, and
 * bind resolves every id in order, stopping at the first absent one. A constructed instance
 * therefore always has all six references non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/credit_item.xml (the build has no binding generator): one item row of a credit note.
 */
public final class CreditItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivItemIcon;
    public final TextView tvItemName;
    public final TextView tvItemDescription;
    public final TextView tvQuantity;
    public final TextView tvPricePerItem;
    public final TextView tvExtPrice;

    private CreditItemBinding(LinearLayout rootView, ImageView ivItemIcon, TextView tvItemName, TextView tvItemDescription, TextView tvQuantity, TextView tvPricePerItem, TextView tvExtPrice) {
        this.rootView = rootView;
        this.ivItemIcon = ivItemIcon;
        this.tvItemName = tvItemName;
        this.tvItemDescription = tvItemDescription;
        this.tvQuantity = tvQuantity;
        this.tvPricePerItem = tvPricePerItem;
        this.tvExtPrice = tvExtPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CreditItemBinding inflate(LayoutInflater inflater) {
        // A null parent means the root is inflated without layout params from any parent, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static CreditItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False here whatever attachToParent says, so the manual addView below is the only place
        // the row gets attached; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.credit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in field order, so when several views are missing the exception names the
     * first; e.g. with tv_quantity and tv_ext_price both absent the message names tv_quantity, and
     * tv_ext_price is never searched.
     */
    public static CreditItemBinding bind(View rootView) {
        ImageView ivItemIcon = ViewBindings.findChildViewById(rootView, R.id.iv_item_icon);
        if (ivItemIcon == null) throw missing(rootView, R.id.iv_item_icon);
        TextView tvItemName = ViewBindings.findChildViewById(rootView, R.id.tv_item_name);
        if (tvItemName == null) throw missing(rootView, R.id.tv_item_name);
        TextView tvItemDescription = ViewBindings.findChildViewById(rootView, R.id.tv_item_description);
        if (tvItemDescription == null) throw missing(rootView, R.id.tv_item_description);
        TextView tvQuantity = ViewBindings.findChildViewById(rootView, R.id.tv_quantity);
        if (tvQuantity == null) throw missing(rootView, R.id.tv_quantity);
        TextView tvPricePerItem = ViewBindings.findChildViewById(rootView, R.id.tv_price_per_item);
        if (tvPricePerItem == null) throw missing(rootView, R.id.tv_price_per_item);
        TextView tvExtPrice = ViewBindings.findChildViewById(rootView, R.id.tv_ext_price);
        if (tvExtPrice == null) throw missing(rootView, R.id.tv_ext_price);
        return new CreditItemBinding((LinearLayout) rootView, ivItemIcon, tvItemName, tvItemDescription, tvQuantity, tvPricePerItem, tvExtPrice);
    }

    /**
     * Returned rather than thrown so each call site reads throw missing(...), which the compiler
     * treats as ending the branch; getResourceName turns the int id into its readable resource
     * name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
