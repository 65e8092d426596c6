/*
 * Wraps one "customers also viewed" card, holding its image and three text views. inflate creates
 * the card's views and passes them to bind, which resolves every id through require. The object
 * only ever exists with all four views found under a LinearLayout root.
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
 * View binding of res/layout/customer_also_viewed_item.xml (the build has no binding generator): one "customers also viewed" card: image, name, description, price.
 */
public final class CustomerAlsoViewedItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemImage;
    public final TextView itemName;
    public final TextView itemDescription;
    public final TextView tvItemPrice;

    private CustomerAlsoViewedItemBinding(LinearLayout rootView, ImageView itemImage, TextView itemName, TextView itemDescription, TextView tvItemPrice) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.tvItemPrice = tvItemPrice;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CustomerAlsoViewedItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomerAlsoViewedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; with attachToParent true, parent must be non-null or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.customer_also_viewed_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static CustomerAlsoViewedItemBinding bind(View rootView) {
        // Order matters for the error: item_image is checked first, so a card missing both its
        // image and its price reports item_image.
        ImageView itemImage = require(rootView, R.id.item_image);
        TextView itemName = require(rootView, R.id.item_name);
        TextView itemDescription = require(rootView, R.id.item_description);
        TextView tvItemPrice = require(rootView, R.id.tv_item_price);
        return new CustomerAlsoViewedItemBinding((LinearLayout) rootView, itemImage, itemName, itemDescription, tvItemPrice);
    }

    /**
     * T is inferred from the assignment target, so a view found under the id but of another class
     * (say, a TextView under item_image) throws ClassCastException at the caller's assignment
     * rather than in this method.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
