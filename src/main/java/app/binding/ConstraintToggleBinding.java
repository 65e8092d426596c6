/*
 * Gives typed, non-null access to the children of one ConstraintLayout-rooted layout, including a
 * nested sub-layout that is exposed as a SectionBinding rather than as a raw view. inflate builds
 * the tree and passes its root to bind. bind looks up twenty-four children by resource ID in a
 * fixed order, hands the nested section to SectionBinding.bind, and then constructs the binding. A
 * missing child ends the lookups at once and raises an exception naming that child's ID, so a
 * partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ConstraintToggleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @NonNull
    public final CheckBox checkOne;

    @NonNull
    public final CheckBox checkTwo;

    @NonNull
    public final CheckBox checkThree;

    @NonNull
    public final ImageView iconImage;

    /**
     * A ConstraintLayout nested inside the root, distinct from the root itself, which is reachable
     * only through getRoot.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Holds what SectionBinding.bind returned for the nested view that bind found under the
     * section's ID; it is a binding, not a view.
     */
    @NonNull
    public final SectionBinding sectionBinding;

    @NonNull
    public final ConstraintLayout bodyLayout;

    @NonNull
    public final RecyclerView listOne;

    @NonNull
    public final RecyclerView listTwo;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    @NonNull
    public final TextView labelSeven;

    @NonNull
    public final TextView labelEight;

    @NonNull
    public final TextView labelNine;

    /**
     * Private, so instances come only from bind. bind passes the arguments by position in the
     * order it resolves the children, so any reordering of parameters must be matched at the call
     * there.
     */
    private ConstraintToggleBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
            @NonNull CheckBox checkOne, @NonNull CheckBox checkTwo, @NonNull CheckBox checkThree,
            @NonNull ImageView iconImage, @NonNull ConstraintLayout headerLayout,
            @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
            @NonNull SectionBinding sectionBinding, @NonNull ConstraintLayout bodyLayout,
            @NonNull RecyclerView listOne, @NonNull RecyclerView listTwo, @NonNull Toolbar toolbar,
            @NonNull MaterialButtonToggleGroup toggleGroup, @NonNull TextView labelOne,
            @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
            @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven,
            @NonNull TextView labelEight, @NonNull TextView labelNine) {
        this.root = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.sectionBinding = sectionBinding;
        this.bodyLayout = bodyLayout;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.toolbar = toolbar;
        this.toggleGroup = toggleGroup;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintToggleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout root that bind expects; parent
        // still shapes its layout params and must be non-null when attachToParent is true, because
        // it is then dereferenced.
        View root = inflater.inflate(2131558553, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintToggleBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // Every lookup sets id before searching and breaks out on null. Falling out of the block
        // therefore always means failure, and id names the child that was missing; later children
        // are never searched.
        missingId: {
            id = 2131361965;
            // The generic result of findChildViewById is cast to the local's type, so a view under
            // this ID with a different class raises ClassCastException instead of the missing-view
            // error.
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = 2131361966;
            MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = 2131362012;
            CheckBox checkOne = ViewBindings.findChildViewById(rootView, id);
            if (checkOne == null) {
                break missingId;
            }

            id = 2131362016;
            CheckBox checkTwo = ViewBindings.findChildViewById(rootView, id);
            if (checkTwo == null) {
                break missingId;
            }

            id = 2131362023;
            CheckBox checkThree = ViewBindings.findChildViewById(rootView, id);
            if (checkThree == null) {
                break missingId;
            }

            // The search covers only the subtree below rootView, so a view with this same ID in
            // another layout, such as the one bound by ConstraintFlexboxBinding, does not
            // interfere.
            id = 2131362396;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131362537;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362554;
            LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (leftPanel == null) {
                break missingId;
            }

            id = 2131362578;
            LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
            if (rightPanel == null) {
                break missingId;
            }

            id = 2131362582;
            // The section is first found as a plain View so that its absence is reported through
            // the same id path as every other child; only then is it handed to
            // SectionBinding.bind.
            View sectionRoot = ViewBindings.findChildViewById(rootView, id);
            if (sectionRoot == null) {
                break missingId;
            }
            // SectionBinding.bind runs before the remaining lookups, so any exception it throws
            // propagates straight out of this method and bypasses the missing-ID report below.
            SectionBinding sectionBinding = SectionBinding.bind(sectionRoot);

            // Lookups resume here, so a missing view from this point on is reported only if the
            // section was bound successfully.
            id = 2131362851;
            ConstraintLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = 2131362895;
            RecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
            if (listOne == null) {
                break missingId;
            }

            id = 2131362896;
            RecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
            if (listTwo == null) {
                break missingId;
            }

            id = 2131363026;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131363056;
            MaterialButtonToggleGroup toggleGroup = ViewBindings.findChildViewById(rootView, id);
            if (toggleGroup == null) {
                break missingId;
            }

            id = 2131363158;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = 2131363198;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = 2131363259;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = 2131363274;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = 2131363359;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = 2131363364;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            id = 2131363365;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = 2131363368;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = 2131363503;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            // Reachable only once all twenty-four children were found and the section was bound;
            // the cast requires rootView itself to be a ConstraintLayout.
            return new ConstraintToggleBinding((ConstraintLayout) rootView, firstButton,
                    secondButton, checkOne, checkTwo, checkThree, iconImage, headerLayout,
                    leftPanel, rightPanel, sectionBinding, bodyLayout, listOne, listTwo, toolbar,
                    toggleGroup, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
                    labelSeven, labelEight, labelNine);
        }
        // getResourceName turns the numeric ID into its package:type/name form, so the message
        // identifies the missing view by name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
