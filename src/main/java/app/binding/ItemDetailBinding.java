/*
 * Binds a ConstraintLayout-rooted detail layout to an image and seven text views. There is only
 * the three-argument inflate, so callers either supply a parent and attach flag or inflate the
 * tree themselves and call bind. bind uses plain integer ids for most children and takes two ids
 * from a fully qualified R class, but looks all of them up the same way. Every field is public and
 * final and is set once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with an image and seven text views.
 */
public final class ItemDetailBinding implements ViewBinding {
    /**
     * getRoot returns this typed as ConstraintLayout.
     */
    private final ConstraintLayout root;

    /**
     * The binding only holds the views; nothing here sets image or text content.
     */
    public final ImageView image;
    public final TextView nameText;
    public final TextView detailText;
    public final TextView priceText;
    public final TextView dateText;
    public final TextView statusText;
    public final TextView ratingText;
    public final TextView descriptionText;

    private ItemDetailBinding(ConstraintLayout root, ImageView image, TextView nameText,
                              TextView detailText, TextView priceText, TextView dateText,
                              TextView statusText, TextView ratingText, TextView descriptionText) {
        this.root = root;
        this.image = image;
        this.nameText = nameText;
        this.detailText = detailText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false at inflate time so the result is the layout root; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(2131558624, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Views are checked in this order, so when several are missing, only the first one looked up
     * is named in the exception. Nothing is built unless all eight are found.
     */
    public static ItemDetailBinding bind(View root) {
        // Each lookup returns null rather than throwing when no view beneath root has the id; the
        // null check turns that into the exception.
        ImageView image = ViewBindings.findChildViewById(root, 2131362439);
        if (image == null) {
            throw missingViewException(root, 2131362439);
        }
        TextView nameText = ViewBindings.findChildViewById(root, 2131363188);
        if (nameText == null) {
            throw missingViewException(root, 2131363188);
        }
        TextView detailText = ViewBindings.findChildViewById(root, 2131363306);
        if (detailText == null) {
            throw missingViewException(root, 2131363306);
        }
        TextView priceText = ViewBindings.findChildViewById(root, 2131363309);
        if (priceText == null) {
            throw missingViewException(root, 2131363309);
        }
        TextView dateText = ViewBindings.findChildViewById(root, 2131363453);
        if (dateText == null) {
            throw missingViewException(root, 2131363453);
        }
        TextView statusText = ViewBindings.findChildViewById(root, 2131363511);
        if (statusText == null) {
            throw missingViewException(root, 2131363511);
        }
        // These two ids are taken from the R class by name instead of as literals, so a removed or
        // renamed resource stops compilation rather than failing at bind time.
        TextView ratingText = ViewBindings.findChildViewById(root, com.elteren.teldevik.R.id.rating_text);
        if (ratingText == null) {
            throw missingViewException(root, com.elteren.teldevik.R.id.rating_text);
        }
        TextView descriptionText = ViewBindings.findChildViewById(root, com.elteren.teldevik.R.id.description_text);
        if (descriptionText == null) {
            throw missingViewException(root, com.elteren.teldevik.R.id.description_text);
        }
        // root is cast only after all eight lookups; a root that is not a ConstraintLayout throws
        // a ClassCastException here.
        return new ItemDetailBinding((ConstraintLayout) root, image, nameText, detailText,
                priceText, dateText, statusText, ratingText, descriptionText);
    }

    /**
     * Creates, without throwing, the exception for a missing view. It names the view by the
     * resource name resolved from root's resources.
     */
    private static NullPointerException missingViewException(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
