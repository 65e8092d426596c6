/*
 * Binds the change-password layout's views into final fields so the screen can reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind, which finds each
 * required view by id through require and stops at the first one absent. The finished binding
 * keeps the root and the five views for as long as the caller holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_change_password.xml (the build has no binding generator): the
 * change-password screen's toolbar, its three password fields and the save button.
 */
public final class ChangePasswordFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final EditText etCurrentPassword;
    public final EditText etNewPassword;
    public final EditText etConfirmPassword;
    public final Button btnSave;

    private ChangePasswordFragmentBinding(LinearLayout rootView, Toolbar toolbar, EditText etCurrentPassword,
                                          EditText etNewPassword, EditText etConfirmPassword, Button btnSave) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.etCurrentPassword = etCurrentPassword;
        this.etNewPassword = etNewPassword;
        this.etConfirmPassword = etConfirmPassword;
        this.btnSave = btnSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false to the inflater makes it return the layout's own root while still using parent
     * for that root's layout params. Attaching is then done by hand, so attachToParent true needs
     * a non-null parent.
     */
    public static ChangePasswordFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static ChangePasswordFragmentBinding bind(View rootView) {
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        // The lookups run in argument order, so when several views are missing only the first, the
        // toolbar before the fields and the button, is reported.
        return new ChangePasswordFragmentBinding((LinearLayout) rootView,
                require(rootView, R.id.toolbar),
                require(rootView, R.id.et_current_password),
                require(rootView, R.id.et_new_password),
                require(rootView, R.id.et_confirm_password),
                require(rootView, R.id.btn_save));
    }

    /**
     * The generic return lets each call site take the view as the type its constructor parameter
     * needs. A view of the wrong type therefore fails as a ClassCastException at that call site,
     * not here. The message carries the full resource name, in the form package:id/toolbar.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
