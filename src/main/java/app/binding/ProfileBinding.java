/*
 * Binds a ConstraintLayout-rooted profile layout to two images, a RecyclerView and six text views.
 * inflate builds the tree and passes it to bind. bind looks up each child in field order and
 * throws a NullPointerException naming the first one it cannot find. Several literal ids here also
 * appear in ItemDetailBinding, and each binding resolves them against its own root, so one id can
 * reach different views in different layouts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with two images, a RecyclerView and six text views.
 */
public final class ProfileBinding implements ViewBinding {
    /**
     * Returned by getRoot as ConstraintLayout.
     */
    private final ConstraintLayout root;
    public final ImageView avatarImage;
    public final ImageView coverImage;

    /**
     * Only the RecyclerView instance is bound; no adapter or layout manager is set here.
     */
    public final RecyclerView itemList;

    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView dateText;
    public final TextView noteText;

    private ProfileBinding(
            ConstraintLayout root,
            ImageView avatarImage,
            ImageView coverImage,
            RecyclerView itemList,
            TextView nameText,
            TextView emailText,
            TextView phoneText,
            TextView addressText,
            TextView dateText,
            TextView noteText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.itemList = itemList;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.dateText = dateText;
        this.noteText = noteText;
    }

    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the result is this layout's root; addView attaches it afterwards if
        // requested, which needs a non-null parent.
        View root = inflater.inflate(2131558625, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProfileBinding bind(View root) {
        // Lookups run top to bottom and stop at the first null, so later views are never checked
        // once one is missing.
        ImageView avatarImage = ViewBindings.findChildViewById(root, 2131362396);
        if (avatarImage == null) {
            throw missingViewException(root, 2131362396);
        }
        ImageView coverImage = ViewBindings.findChildViewById(root, 2131362439);
        if (coverImage == null) {
            throw missingViewException(root, 2131362439);
        }
        // findChildViewById also finds nested descendants, so the list need not be a direct child
        // of root.
        RecyclerView itemList = ViewBindings.findChildViewById(root, 2131362890);
        if (itemList == null) {
            throw missingViewException(root, 2131362890);
        }
        TextView nameText = ViewBindings.findChildViewById(root, 2131363180);
        if (nameText == null) {
            throw missingViewException(root, 2131363180);
        }
        TextView emailText = ViewBindings.findChildViewById(root, 2131363306);
        if (emailText == null) {
            throw missingViewException(root, 2131363306);
        }
        TextView phoneText = ViewBindings.findChildViewById(root, 2131363309);
        if (phoneText == null) {
            throw missingViewException(root, 2131363309);
        }
        TextView addressText = ViewBindings.findChildViewById(root, 2131363453);
        if (addressText == null) {
            throw missingViewException(root, 2131363453);
        }
        TextView dateText = ViewBindings.findChildViewById(root, 2131363492);
        if (dateText == null) {
            throw missingViewException(root, 2131363492);
        }
        TextView noteText = ViewBindings.findChildViewById(root, 2131363511);
        if (noteText == null) {
            throw missingViewException(root, 2131363511);
        }

        // Arguments follow the constructor's parameter order. The six TextView parameters are
        // interchangeable by type, as are the two ImageView ones, so a reorder would compile but
        // assign views to the wrong fields.
        return new ProfileBinding(
                (ConstraintLayout) root,
                avatarImage,
                coverImage,
                itemList,
                nameText,
                emailText,
                phoneText,
                addressText,
                dateText,
                noteText);
    }

    /**
     * Resolves the id to its resource name through root's resources for the message; the caller
     * throws the returned exception.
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
