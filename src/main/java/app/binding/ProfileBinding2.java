/*
 * Wraps the signed-in user's profile card layout so callers reach its name, access level, email,
 * mobile, edit and change-password views through fields instead of repeated lookups. inflate
 * builds the view tree detached, optionally adds it to the parent, then hands it to bind, which
 * looks up every child by id through require and builds the holder. All views are resolved once at
 * bind time, so a layout lacking any of the six ids fails at once rather than on first use.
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
 * View binding of res/layout/user_profile_item.xml (the build has no binding generator): the signed-in user's card at the top of the users list.
 */
public final class ProfileBinding2 implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView nameText;
    public final TextView accessLevelText;
    public final TextView emailText;
    public final TextView mobileText;
    public final TextView editButton;
    public final TextView changePasswordButton;

    private ProfileBinding2(LinearLayout rootView, TextView nameText, TextView accessLevelText, TextView emailText, TextView mobileText, TextView editButton, TextView changePasswordButton) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.accessLevelText = accessLevelText;
        this.emailText = emailText;
        this.mobileText = mobileText;
        this.editButton = editButton;
        this.changePasswordButton = changePasswordButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ProfileBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the card's own root comes back rather than the
        // parent; adding it by hand below keeps bind working on the card root, which it casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.user_profile_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static ProfileBinding2 bind(View rootView) {
        // The cast needs the layout's root to be a LinearLayout; Java evaluates the arguments left
        // to right, so the first absent id in this order is the one reported.
        return new ProfileBinding2((LinearLayout) rootView,
                require(rootView, R.id.user_name_text),
                require(rootView, R.id.user_access_level_text),
                require(rootView, R.id.user_email_text),
                require(rootView, R.id.user_mobile_text),
                require(rootView, R.id.user_edit_button),
                require(rootView, R.id.user_change_password_button));
    }

    /**
     * T is inferred from the parameter each result is passed to, so the call sites in bind need no
     * casts of their own.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
