/*
 * Binds one bundle part's layout. inflate creates the tree, optionally under a parent. bind looks
 * up the image and four text views, including the stock status, in field order, then builds an
 * immutable holder around the LinearLayout root.
 */
package app.binding;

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
 * View binding of res/layout/bundle_item.xml (the build has no binding generator): one part of a bundle: image, name, description, quantity and stock status.
 */
public final class BundleItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemImage;
    public final TextView itemName;
    public final TextView itemDescription;
    public final TextView itemQuantity;
    public final TextView stockStatus;

    private BundleItemBinding(LinearLayout rootView, ImageView itemImage, TextView itemName, TextView itemDescription, TextView itemQuantity, TextView stockStatus) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
        this.itemQuantity = itemQuantity;
        this.stockStatus = stockStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied and nothing is
     * attached.
     */
    public static BundleItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params at inflation. The view is attached afterwards, and
     * only on request.
     */
    public static BundleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bundle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static BundleItemBinding bind(View rootView) {
        // The first missing view in this order ends bind, so a row lacking both the image and the
        // stock status reports the image.
        ImageView itemImage = require(rootView, R.id.item_image);
        TextView itemName = require(rootView, R.id.item_name);
        TextView itemDescription = require(rootView, R.id.item_description);
        TextView itemQuantity = require(rootView, R.id.item_quantity);
        TextView stockStatus = require(rootView, R.id.stock_status);
        // The root cast needs a LinearLayout, or it throws ClassCastException.
        return new BundleItemBinding((LinearLayout) rootView, itemImage, itemName, itemDescription, itemQuantity, stockStatus);
    }

    /**
     * Searches all descendants of the root for the id and turns a miss into a NullPointerException
     * carrying the resource name.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
