/*
 * Binds the add or edit user form's views: the toolbar and title, four input fields with a
 * show-password box, the access-level radio group and the submit button. bind passes one require
 * call per view as a constructor argument. Java evaluates these left to right, so the first absent
 * view in that order is the one named in the thrown exception, and nothing is built. Each require
 * result takes the type of its matching constructor parameter, so an id whose view has another
 * type fails with ClassCastException.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/fragment_add_new_user.xml (the build has no binding generator): the
 * add/edit user form's toolbar and title, its fields, the access-level options and the submit button.
 */
public final class FragmentAddNewUserBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView tvTitle;
    public final EditText etFullName;
    public final EditText etPassword;
    public final CheckBox cbShowPassword;
    public final EditText etEmail;
    public final EditText etMobile;
    public final RadioGroup optionGroup;
    public final Button submitButton;

    private FragmentAddNewUserBinding(LinearLayout rootView, Toolbar toolbar, TextView tvTitle, EditText etFullName,
                                      EditText etPassword, CheckBox cbShowPassword, EditText etEmail, EditText etMobile,
                                      RadioGroup optionGroup, Button submitButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.etFullName = etFullName;
        this.etPassword = etPassword;
        this.cbShowPassword = cbShowPassword;
        this.etEmail = etEmail;
        this.etMobile = etMobile;
        this.optionGroup = optionGroup;
        this.submitButton = submitButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to the parent when asked. A null parent with
     * attachToParent true fails at addView.
     */
    public static FragmentAddNewUserBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static FragmentAddNewUserBinding bind(View rootView) {
        // The root cast is the first argument, so a root that is not a LinearLayout fails before
        // any view is looked up.
        return new FragmentAddNewUserBinding((LinearLayout) rootView,
                require(rootView, R.id.toolbar),
                require(rootView, R.id.tv_title),
                require(rootView, R.id.et_full_name),
                require(rootView, R.id.et_password),
                require(rootView, R.id.cb_show_password),
                require(rootView, R.id.et_email),
                require(rootView, R.id.et_mobile),
                require(rootView, R.id.option_group),
                require(rootView, R.id.submit_button));
    }

    /**
     * Shared by every field lookup. The thrown message carries the full resource name, which tells
     * which view the layout lacks.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
