/*
 * Binds a ConstraintLayout-rooted form to thirteen children: a button, a checkbox, two text
 * inputs, a Flow helper, an image, two row containers, a ScrollView, a text input layout and three
 * text views. inflate creates the tree and passes it to bind. bind looks up each child in a fixed
 * order and throws a NullPointerException naming the first absent one. The root is cast and the
 * binding built only after every child is found. Fields are final, so each inflated tree needs its
 * own binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form layout with a button, a checkbox and two text inputs.
 */
public final class SignUpFormBinding implements ViewBinding {
    /**
     * Private; getRoot exposes it typed as ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final Button submitButton;

    public final CheckBox rememberCheckBox;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    /**
     * Flow is a ConstraintLayout helper but still a View, so it is found by id like the other
     * children.
     */
    public final Flow flow;

    public final ImageView avatarImage;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    /**
     * The ScrollView is itself a bound child. Views nested inside it are still reached, because
     * each lookup searches all descendants of root's children.
     */
    public final ScrollView scrollView;
    public final TextInputLayout inputLayout;
    public final TextView labelText;
    public final TextView helperText;
    public final TextView footerText;

    private SignUpFormBinding(ConstraintLayout root, Button submitButton, CheckBox rememberCheckBox,
                              TextInputEditText emailInput, TextInputEditText passwordInput,
                              Flow flow, ImageView avatarImage, LinearLayout firstRow, LinearLayout secondRow,
                              ScrollView scrollView, TextInputLayout inputLayout, TextView labelText,
                              TextView helperText, TextView footerText) {
        this.root = root;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.flow = flow;
        this.avatarImage = avatarImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.scrollView = scrollView;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.helperText = helperText;
        this.footerText = footerText;
    }

    public static SignUpFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false here so the layout root is returned; when attachToParent is true,
        // addView attaches it and parent must be non-null.
        View root = inflater.inflate(2131558569, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignUpFormBinding bind(View root) {
        // The lookup order matches the field declaration order; the first lookup to return null
        // ends bind.
        Button submitButton = ViewBindings.findChildViewById(root, 2131361964);
        if (submitButton == null) {
            throw missingViewException(root, 2131361964);
        }
        CheckBox rememberCheckBox = ViewBindings.findChildViewById(root, 2131362032);
        if (rememberCheckBox == null) {
            throw missingViewException(root, 2131362032);
        }
        TextInputEditText emailInput = ViewBindings.findChildViewById(root, 2131362189);
        if (emailInput == null) {
            throw missingViewException(root, 2131362189);
        }
        TextInputEditText passwordInput = ViewBindings.findChildViewById(root, 2131362199);
        if (passwordInput == null) {
            throw missingViewException(root, 2131362199);
        }
        // A layout without this Flow fails bind just as for a missing widget, even though Flow
        // draws nothing itself.
        Flow flow = ViewBindings.findChildViewById(root, 2131362231);
        if (flow == null) {
            throw missingViewException(root, 2131362231);
        }
        ImageView avatarImage = ViewBindings.findChildViewById(root, 2131362397);
        if (avatarImage == null) {
            throw missingViewException(root, 2131362397);
        }
        LinearLayout firstRow = ViewBindings.findChildViewById(root, 2131362521);
        if (firstRow == null) {
            throw missingViewException(root, 2131362521);
        }
        LinearLayout secondRow = ViewBindings.findChildViewById(root, 2131362526);
        if (secondRow == null) {
            throw missingViewException(root, 2131362526);
        }
        ScrollView scrollView = ViewBindings.findChildViewById(root, 2131362994);
        if (scrollView == null) {
            throw missingViewException(root, 2131362994);
        }
        // Only one TextInputLayout is bound, so bind needs exactly this one id beneath root.
        TextInputLayout inputLayout = ViewBindings.findChildViewById(root, 2131363060);
        if (inputLayout == null) {
            throw missingViewException(root, 2131363060);
        }
        TextView labelText = ViewBindings.findChildViewById(root, 2131363164);
        if (labelText == null) {
            throw missingViewException(root, 2131363164);
        }
        TextView helperText = ViewBindings.findChildViewById(root, 2131363326);
        if (helperText == null) {
            throw missingViewException(root, 2131363326);
        }
        TextView footerText = ViewBindings.findChildViewById(root, 2131363498);
        if (footerText == null) {
            throw missingViewException(root, 2131363498);
        }

        // The argument order must match the constructor parameters. Two TextInputEditText, two
        // LinearLayout and three TextView parameters share types, so swapping them compiles but
        // binds fields to the wrong views.
        return new SignUpFormBinding((ConstraintLayout) root, submitButton, rememberCheckBox, emailInput, passwordInput,
                flow, avatarImage, firstRow, secondRow, scrollView, inputLayout, labelText, helperText, footerText);
    }

    /**
     * Builds the exception for a missing view from the id's resource name, resolved through root's
     * resources; the caller throws it.
     */
    private static NullPointerException missingViewException(View root, int id) {
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: " + name);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
