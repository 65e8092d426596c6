/*
 * Gives typed, non-null access to ten child views of a LinearLayout-rooted layout, including a
 * SwipeRefreshLayout, a RecyclerView and nested layouts. inflate builds the tree from a layout
 * resource and passes its root to bind. bind resolves each child by ID in a fixed order and then
 * either constructs the binding or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshBinding implements ViewBinding {
    /**
     * The root is a LinearLayout; refreshLayout below is a separate child, not the root.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView footerText;

    /**
     * Private; only bind creates instances, after every argument has been checked for null.
     */
    private SwipeRefreshBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout headerLayout, @NonNull ImageView avatarImage,
            @NonNull ImageView badgeImage, @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout overlayLayout, @NonNull RecyclerView itemList,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
            @NonNull Button actionButton, @NonNull TextView footerText) {
        this.root = rootView;
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.overlayLayout = overlayLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the inflated root that bind needs; parent still
        // supplies layout params and must be non-null when attachToParent is true, because it is
        // then dereferenced.
        View root = inflater.inflate(2131558554, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeRefreshBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // Each step sets id and breaks on null, so the code after the block runs only on failure
        // and reports exactly the child that stopped the search.
        missingId: {
            id = 2131362061;
            // Each child's findViewById also searches that child's own descendants, so deeply
            // nested views are found; only rootView itself is skipped.
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131362404;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131362409;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131362498;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362852;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = 2131362907;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = 2131362977;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = 2131363200;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363215;
            // Held as a Button, so a plain TextView under this ID fails the cast even though its
            // neighbours are TextViews.
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363267;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast expects rootView to be a
            // LinearLayout.
            return new SwipeRefreshBinding((LinearLayout) rootView, headerLayout, avatarImage,
                    badgeImage, contentLayout, overlayLayout, itemList, refreshLayout, titleText,
                    actionButton, footerText);
        }
        // Turns id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
