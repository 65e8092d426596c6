/*
 * Gives typed access to a LinearLayout root, an inner LinearLayout and a TextView. inflate builds
 * the view tree and passes its root to bind, which looks up both children by ID and throws, naming
 * the ID, when either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView label;

    private LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull TextView label) {
        this.root = rootView;
        this.content = content;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LinearTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root for bind; parent is used for layout
        // params and must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558538, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearTextBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        missingId: {
            // The inner LinearLayout is searched among rootView's children, so the root never
            // satisfies this lookup even though it is also a LinearLayout.
            id = 2131362545;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = 2131363293;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new LinearTextBinding((LinearLayout) rootView, content, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
