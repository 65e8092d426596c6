/*
 * Binds a LinearLayout root to a RecyclerView and a title text view. inflate builds the tree and
 * delegates to bind. bind looks up the list first and then the title, and throws a
 * NullPointerException with the resource name of whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout that holds a RecyclerView and a TextView.
 */
public final class ListLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot as LinearLayout.
     */
    private final LinearLayout root;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    private ListLayoutBinding(LinearLayout root, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ListLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout's own root comes back; when attachToParent is true,
        // addView attaches it and needs a non-null parent.
        View root = inflater.inflate(2131558567, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListLayoutBinding bind(View root) {
        // Lookups search beneath root and yield null when the id is absent.
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, 2131362886);
        if (recyclerView == null) {
            throw missingViewException(root, 2131362886);
        }
        TextView titleText = ViewBindings.findChildViewById(root, 2131363095);
        if (titleText == null) {
            throw missingViewException(root, 2131363095);
        }
        // The cast comes after both lookups; a root of another type throws a ClassCastException.
        return new ListLayoutBinding((LinearLayout) root, recyclerView, titleText);
    }

    /**
     * Builds, but does not throw, the exception; the message uses the resource name resolved
     * through root's resources.
     */
    private static NullPointerException missingViewException(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
