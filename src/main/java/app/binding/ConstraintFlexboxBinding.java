/*
 * Gives typed, non-null access to fifteen child views of one layout whose root is a
 * ConstraintLayout. inflate creates the view tree and hands its root to bind; bind resolves each
 * child by resource ID in a fixed order and then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find. Once built, the fields never
 * change, so the binding stays valid as long as its root view is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

public final class ConstraintFlexboxBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final LinearLayout infoRow;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final View divider;

    /**
     * Private, so instances come only from bind, directly or through inflate, and every argument
     * has already been checked for null there.
     */
    private ConstraintFlexboxBinding(@NonNull ConstraintLayout rootView,
            @NonNull FlexboxLayout tagContainer, @NonNull ImageView primaryImage,
            @NonNull ImageView secondaryImage, @NonNull LinearLayout infoRow,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView dateText,
            @NonNull TextView timeText, @NonNull TextView priceText, @NonNull TextView ratingText,
            @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView detailText,
            @NonNull TextView noteText, @NonNull View divider) {
        this.root = rootView;
        this.tagContainer = tagContainer;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.infoRow = infoRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.countText = countText;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, which for inflate is the freshly inflated
        // root.
        return root;
    }

    @NonNull
    public static ConstraintFlexboxBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs;
        // parent is still passed so the root gets layout params suited to it, and it must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(2131558608, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintFlexboxBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // Each lookup assigns id first and leaves the block on null, so the code after the block
        // runs only on failure, and id then holds exactly the missing view's ID; the return inside
        // the block is the only way out on success.
        missingId: {
            id = 2131362214;
            // findChildViewById searches the children of rootView, not rootView itself, and its
            // result is cast to the declared type, so a view with this ID but another class raises
            // ClassCastException.
            FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
            if (tagContainer == null) {
                break missingId;
            }

            id = 2131362396;
            ImageView primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null) {
                break missingId;
            }

            id = 2131362418;
            ImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null) {
                break missingId;
            }

            id = 2131362489;
            LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
            if (infoRow == null) {
                break missingId;
            }

            id = 2131363285;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363306;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363308;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131363309;
            TextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = 2131363311;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131363415;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = 2131363420;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131363436;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = 2131363488;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = 2131363492;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The divider is held only as a plain View, so any view class under this ID is
            // accepted.
            id = 2131363545;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups succeed; the cast expects rootView to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ConstraintFlexboxBinding((ConstraintLayout) rootView, tagContainer,
                    primaryImage, secondaryImage, infoRow, titleText, subtitleText, dateText,
                    timeText, priceText, ratingText, countText, statusText, detailText, noteText,
                    divider);
        }
        // getResourceName turns the numeric ID into its full package:type/name form, so the
        // exception message names the first absent child in the order above rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
