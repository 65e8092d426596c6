/*
 * Binds a LinearLayout-rooted layout to typed fields for two buttons and a message text view.
 * inflate creates the tree and passes it to bind. bind looks up the buttons first and the message
 * last, so a tree missing both a button and the message reports the button. The binding is built
 * only after all three lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a layout with two buttons and a message text view.
 */
public final class DialogButtonsBinding implements ViewBinding {
    /**
     * Private; getRoot returns it typed as LinearLayout.
     */
    private final LinearLayout root;

    public final TextView messageText;

    public final Button firstButton;

    public final Button secondButton;

    private DialogButtonsBinding(LinearLayout root, TextView messageText, Button firstButton,
                                 Button secondButton) {
        this.root = root;
        this.messageText = messageText;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout root itself; when attaching is
        // requested, the explicit addView below does it, and that needs a non-null parent.
        View root = inflater.inflate(2131558499, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogButtonsBinding bind(View root) {
        Button firstButton = ViewBindings.findChildViewById(root, 2131361971);
        if (firstButton == null) {
            throw missingViewException(root, 2131361971);
        }
        Button secondButton = ViewBindings.findChildViewById(root, 2131361996);
        if (secondButton == null) {
            throw missingViewException(root, 2131361996);
        }
        TextView messageText = ViewBindings.findChildViewById(root, 2131363331);
        if (messageText == null) {
            throw missingViewException(root, 2131363331);
        }
        // The constructor takes the message before the buttons, unlike the lookup order; both
        // buttons share a type, so swapping them here would compile but bind each field to the
        // other view.
        return new DialogButtonsBinding((LinearLayout) root, messageText, firstButton, secondButton);
    }

    /**
     * Resolves the id to its resource name through root's resources for the NullPointerException
     * message; the caller throws the returned exception.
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
