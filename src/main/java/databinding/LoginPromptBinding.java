/*
 * Binds the product page login prompt, giving callers its inner container and the log-in and
 * sign-up buttons. inflate builds the views and delegates to bind, which resolves every child by
 * id and then casts the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/login_prompt.xml (the build has no binding generator): the log in / sign up prompt shown to logged-out users on the product page.
 */
public final class LoginPromptBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * A container separate from the FrameLayout root, so its visibility can change while the root
     * stays in its parent.
     */
    public final LinearLayout loginPromptContainer;
    public final Button btnLogin;
    public final Button btnSignUp;

    private LoginPromptBinding(FrameLayout rootView, LinearLayout loginPromptContainer, Button btnLogin, Button btnSignUp) {
        this.rootView = rootView;
        this.loginPromptContainer = loginPromptContainer;
        this.btnLogin = btnLogin;
        this.btnSignUp = btnSignUp;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoginPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LoginPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static LoginPromptBinding bind(View rootView) {
        // Lookups run in field order and the first missing id stops binding, so a layout lacking
        // both buttons reports only btn_login.
        LinearLayout loginPromptContainer = require(rootView, R.id.login_prompt_container);
        Button btnLogin = require(rootView, R.id.btn_login);
        Button btnSignUp = require(rootView, R.id.btn_sign_up);
        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new LoginPromptBinding((FrameLayout) rootView, loginPromptContainer, btnLogin, btnSignUp);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
