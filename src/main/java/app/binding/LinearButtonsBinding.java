/*
 * Gives typed access to two buttons and a message TextView inside a LinearLayout-rooted layout.
 * Either inflate overload builds the tree and calls bind, which resolves the three children by ID
 * and throws, naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageText;

    private LinearButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull Button positiveButton, @NonNull Button negativeButton,
            @NonNull TextView messageText) {
        this.root = rootView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching. Without a parent, the root gets no
        // parent-specific layout params, and the caller adds it wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the layout root; parent must be non-null whenever
        // attachToParent is true, because it is then dereferenced.
        View root = inflater.inflate(2131558448, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearButtonsBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // Lookups stop at the first null. If the positive button is present but the negative one
        // is not, id holds the second ID and the message text is never looked up.
        missingId: {
            id = 2131361954;
            Button positiveButton = ViewBindings.findChildViewById(rootView, id);
            if (positiveButton == null) {
                break missingId;
            }

            id = 2131361983;
            Button negativeButton = ViewBindings.findChildViewById(rootView, id);
            if (negativeButton == null) {
                break missingId;
            }

            id = 2131363270;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LinearButtonsBinding((LinearLayout) rootView, positiveButton, negativeButton,
                    messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
