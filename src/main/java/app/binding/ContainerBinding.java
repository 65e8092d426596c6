/*
 * Gives typed access to four children of a FrameLayout-rooted layout, so callers need no repeated
 * id lookups. Either inflate overload builds the view tree and hands it to bind. bind resolves
 * each required child by id and throws a NullPointerException naming the first one it cannot find.
 * A tree inflated elsewhere can go straight to bind, and getRoot returns the same root the binding
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a FrameLayout holding a ConstraintLayout, two text views and a plain view.
 */
public final class ContainerBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, which narrows the ViewBinding return type to
     * FrameLayout.
     */
    private final FrameLayout root;

    public final ConstraintLayout container;

    public final TextView titleText;
    public final TextView subtitleText;
    public final View divider;

    private ContainerBinding(FrameLayout root, ConstraintLayout container, TextView titleText,
                             TextView subtitleText, View divider) {
        this.root = root;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static ContainerBinding inflate(LayoutInflater inflater) {
        // Passes no parent and false, so the root is never attached and no parent is touched.
        return inflate(inflater, null, false);
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is wanted, so the inflater returns
        // the layout's own root rather than the parent; the addView below does the attaching.
        View root = inflater.inflate(2131558500, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerBinding bind(View root) {
        // ViewBindings.findChildViewById searches beneath root and returns null, rather than
        // throwing, when the id is absent; the check below turns that null into the exception.
        ConstraintLayout container = ViewBindings.findChildViewById(root, 2131362847);
        if (container == null) {
            throw missingViewException(root, 2131362847);
        }
        TextView titleText = ViewBindings.findChildViewById(root, 2131363100);
        if (titleText == null) {
            throw missingViewException(root, 2131363100);
        }
        TextView subtitleText = ViewBindings.findChildViewById(root, 2131363297);
        if (subtitleText == null) {
            throw missingViewException(root, 2131363297);
        }
        View divider = ViewBindings.findChildViewById(root, 2131363551);
        if (divider == null) {
            throw missingViewException(root, 2131363551);
        }
        // The cast runs only after every child is found, so a root that is not a FrameLayout fails
        // here with a ClassCastException, not a NullPointerException.
        return new ContainerBinding((FrameLayout) root, container, titleText, subtitleText, divider);
    }

    /**
     * Builds the exception but does not throw it; each call site throws it. The message uses the
     * resource name resolved through root's resources, not the raw integer id.
     */
    private static NullPointerException missingViewException(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
