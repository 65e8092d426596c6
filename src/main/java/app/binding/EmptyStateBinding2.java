/*
 * Wraps the users_empty_item row, which exposes no child views, only its root. Binding is just a
 * cast of that root to LinearLayout, so the row can be handed to the users list like any other
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/users_empty_item.xml (the build has no binding generator): the users list's row shown when the account has no other users.
 */
public final class EmptyStateBinding2 implements ViewBinding {
    private final LinearLayout rootView;


    private EmptyStateBinding2(LinearLayout rootView) {
        this.rootView = rootView;

    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * false keeps the row's own root as the result, and the row is attached by hand.
     * attachToParent true needs a non-null parent.
     */
    public static EmptyStateBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.users_empty_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static EmptyStateBinding2 bind(View rootView) {
        // A root that is not a LinearLayout ends here with ClassCastException.
        return new EmptyStateBinding2((LinearLayout) rootView);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
