/*
 * Binds a ConstraintLayout-rooted form to fifteen children: a submit button, three text inputs,
 * two guidelines, an image, three row containers, a text input layout and four text views. inflate
 * creates the tree and hands it to bind. bind looks up each view in a fixed order and stops at the
 * first missing one with a NullPointerException that names it. Only when all fifteen are found is
 * the root cast and the binding built. There is no single-argument inflate, so callers pass a
 * parent, or null with attachToParent false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form layout with a button and three text inputs.
 */
public final class LoginFormBinding implements ViewBinding {
    /**
     * Private, and reached through getRoot as ConstraintLayout.
     */
    private final ConstraintLayout root;

    public final Button submitButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputEditText nameInput;

    /**
     * The guidelines are bound like any other child, so the layout must declare both or bind
     * fails.
     */
    public final Guideline startGuideline;
    public final Guideline endGuideline;

    public final ImageView avatarImage;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextInputLayout inputLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView hintText;
    public final TextView footerText;

    private LoginFormBinding(ConstraintLayout root, Button submitButton, TextInputEditText emailInput,
                             TextInputEditText passwordInput, TextInputEditText nameInput,
                             Guideline startGuideline, Guideline endGuideline, ImageView avatarImage,
                             LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow,
                             TextInputLayout inputLayout, TextView titleText, TextView subtitleText,
                             TextView hintText, TextView footerText) {
        this.root = root;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.nameInput = nameInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.avatarImage = avatarImage;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public static LoginFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the return value is the form root; the addView below
        // attaches it when asked.
        View root = inflater.inflate(2131558568, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoginFormBinding bind(View root) {
        // Lookups run in the same order as the constructor parameters and stop at the first null,
        // so only the earliest missing view in this sequence is named.
        Button submitButton = ViewBindings.findChildViewById(root, 2131361993);
        if (submitButton == null) {
            throw missingViewException(root, 2131361993);
        }
        TextInputEditText emailInput = ViewBindings.findChildViewById(root, 2131362181);
        if (emailInput == null) {
            throw missingViewException(root, 2131362181);
        }
        TextInputEditText passwordInput = ViewBindings.findChildViewById(root, 2131362188);
        if (passwordInput == null) {
            throw missingViewException(root, 2131362188);
        }
        TextInputEditText nameInput = ViewBindings.findChildViewById(root, 2131362207);
        if (nameInput == null) {
            throw missingViewException(root, 2131362207);
        }
        // Guideline is a View subclass, so findChildViewById returns it like any widget; a layout
        // lacking it fails here just as for a missing input.
        Guideline startGuideline = ViewBindings.findChildViewById(root, 2131362299);
        if (startGuideline == null) {
            throw missingViewException(root, 2131362299);
        }
        Guideline endGuideline = ViewBindings.findChildViewById(root, 2131362301);
        if (endGuideline == null) {
            throw missingViewException(root, 2131362301);
        }
        ImageView avatarImage = ViewBindings.findChildViewById(root, 2131362397);
        if (avatarImage == null) {
            throw missingViewException(root, 2131362397);
        }
        LinearLayout firstRow = ViewBindings.findChildViewById(root, 2131362497);
        if (firstRow == null) {
            throw missingViewException(root, 2131362497);
        }
        LinearLayout secondRow = ViewBindings.findChildViewById(root, 2131362517);
        if (secondRow == null) {
            throw missingViewException(root, 2131362517);
        }
        LinearLayout thirdRow = ViewBindings.findChildViewById(root, 2131362570);
        if (thirdRow == null) {
            throw missingViewException(root, 2131362570);
        }
        // Only one TextInputLayout is looked up, so bind needs exactly this one id beneath root,
        // whatever wraps the three inputs.
        TextInputLayout inputLayout = ViewBindings.findChildViewById(root, 2131363062);
        if (inputLayout == null) {
            throw missingViewException(root, 2131363062);
        }
        TextView titleText = ViewBindings.findChildViewById(root, 2131363338);
        if (titleText == null) {
            throw missingViewException(root, 2131363338);
        }
        TextView subtitleText = ViewBindings.findChildViewById(root, 2131363414);
        if (subtitleText == null) {
            throw missingViewException(root, 2131363414);
        }
        TextView hintText = ViewBindings.findChildViewById(root, 2131363498);
        if (hintText == null) {
            throw missingViewException(root, 2131363498);
        }
        TextView footerText = ViewBindings.findChildViewById(root, 2131363525);
        if (footerText == null) {
            throw missingViewException(root, 2131363525);
        }

        // The argument order must match the sixteen constructor parameters. Several share a type
        // (three TextInputEditText, three LinearLayout, four TextView), so a swap would still
        // compile but bind the wrong view to a field.
        return new LoginFormBinding((ConstraintLayout) root, submitButton, emailInput, passwordInput,
                nameInput, startGuideline, endGuideline, avatarImage, firstRow, secondRow, thirdRow,
                inputLayout, titleText, subtitleText, hintText, footerText);
    }

    /**
     * Resolves the id to its resource entry name through root's resources for the message, then
     * returns the exception for the call site to throw.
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
