/*
 * Turns one user row into typed references to its six text views. An adapter can then fill in the
 * name, access level, email and contact number and set click listeners on the edit and remove
 * texts. inflate creates the row and passes it to bind, and bind can also be called on its own for
 * a view that is already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/user_item.xml (the build has no binding generator): one other user of the account, with edit and remove links.
 */
public final class UserItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView nameText;
    public final TextView accessLevelText;
    public final TextView emailText;
    public final TextView tvContactNum;
    public final TextView tvEdit;
    public final TextView tvRemove;

    private UserItemBinding(LinearLayout rootView, TextView nameText, TextView accessLevelText, TextView emailText, TextView tvContactNum, TextView tvEdit, TextView tvRemove) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.accessLevelText = accessLevelText;
        this.emailText = emailText;
        this.tvContactNum = tvContactNum;
        this.tvEdit = tvEdit;
        this.tvRemove = tvRemove;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static UserItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than the parent, and
        // bind needs that row. The row is added to the parent by hand only when asked, and the
        // parent must then be non-null or addView throws.
        View root = inflater.inflate(R.layout.user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static UserItemBinding bind(View rootView) {
        return new UserItemBinding((LinearLayout) rootView,
                require(rootView, R.id.user_name_text),
                require(rootView, R.id.user_access_level_text),
                require(rootView, R.id.user_email_text),
                require(rootView, R.id.tv_contact_num),
                require(rootView, R.id.tv_edit),
                require(rootView, R.id.tv_remove));
    }

    /**
     * T is inferred from the constructor parameter each call fills. If the view under an id is of
     * another class, the ClassCastException is thrown in bind when the value is passed on, not
     * here.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
