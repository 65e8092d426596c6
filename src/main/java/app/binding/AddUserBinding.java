/*
 * Binds the add-user row's layout: inflate builds the view tree, and bind looks up its one button
 * and casts the root to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/add_user_item.xml (the build has no binding generator): the users list's add-user row.
 */
public final class AddUserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button addUserButton;

    private AddUserBinding(LinearLayout rootView, Button addUserButton) {
        this.rootView = rootView;
        this.addUserButton = addUserButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed with attach set to false so the row gets the parent's layout params.
     * The row is then added by hand, only when asked.
     */
    public static AddUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static AddUserBinding bind(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        return new AddUserBinding((LinearLayout) rootView,
                require(rootView, R.id.add_user_button));
    }

    /**
     * Searches below the root for the id. If the view is absent, it throws NullPointerException
     * with the id's resource name instead of returning null.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
