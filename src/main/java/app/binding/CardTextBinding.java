/*
 * Wraps one inflated card layout and exposes its message TextView. inflate builds the view tree
 * from a layout resource and hands the root to bind, which finds the child by ID and returns a
 * binding that holds the root CardView and that child, or throws if the child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final TextView messageText;

    private CardTextBinding(@NonNull CardView rootView, @NonNull TextView messageText) {
        this.root = rootView;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false makes
        // inflate return the new root rather than parent; attaching is done separately, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(2131558609, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        missingId: {
            id = 2131363149;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new CardTextBinding((CardView) rootView, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
