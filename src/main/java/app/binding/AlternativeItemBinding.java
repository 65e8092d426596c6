/*
 * Binds the alternative item card's layout. Either inflate builds the tree, then bind finds the
 * image and two text views and wraps them, with the LinearLayout root, in one immutable holder.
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
 * View binding of res/layout/alternative_item.xml (the build has no binding generator): one alternative item card: image, name, description.
 */
public final class AlternativeItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView itemImage;
    public final TextView itemName;
    public final TextView itemDescription;

    private AlternativeItemBinding(LinearLayout rootView, ImageView itemImage, TextView itemName, TextView itemDescription) {
        this.rootView = rootView;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemDescription = itemDescription;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have nothing to resolve against and are
     * dropped, and the caller attaches the view itself.
     */
    public static AlternativeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent but adding the view separately gives the card parent-matched
     * layout params either way.
     */
    public static AlternativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.alternative_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static AlternativeItemBinding bind(View rootView) {
        // Lookups run in field order, so when several views are missing, the image's id is the one
        // reported.
        ImageView itemImage = require(rootView, R.id.item_image);
        TextView itemName = require(rootView, R.id.item_name);
        TextView itemDescription = require(rootView, R.id.item_description);
        return new AlternativeItemBinding((LinearLayout) rootView, itemImage, itemName, itemDescription);
    }

    /**
     * Finds the id anywhere below the root, and turns a miss into a NullPointerException naming
     * the resource rather than a null field.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
