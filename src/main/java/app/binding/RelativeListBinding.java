/*
 * Gives typed, non-null access to six child views of a RelativeLayout-rooted layout: two plain
 * views, a ListView and three TextViews. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves the children by ID in a fixed order and then either constructs the
 * binding or throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * topView and bottomView are held as plain Views, so any view class under their IDs passes
     * bind.
     */
    @NonNull
    public final View topView;

    @NonNull
    public final View bottomView;

    @NonNull
    public final ListView list;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    private RelativeListBinding(@NonNull RelativeLayout rootView, @NonNull View topView,
            @NonNull View bottomView, @NonNull ListView list, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull TextView countText) {
        this.root = rootView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Overload for callers without a parent: nothing is attached, and the caller places the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps inflate's return value as the layout root; parent shapes layout params only
        // and must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558447, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeListBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // On the first null, control leaves the block with id still set to that lookup, so, for
        // example, a missing ListView stops the search before any TextView is tried.
        missingId: {
            id = 2131362145;
            View topView = ViewBindings.findChildViewById(rootView, id);
            if (topView == null) {
                break missingId;
            }

            id = 2131362146;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = 2131362471;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = 2131363171;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363207;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363498;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            // All six children were found; the cast requires rootView to be a RelativeLayout.
            return new RelativeListBinding((RelativeLayout) rootView, topView, bottomView, list,
                    titleText, subtitleText, countText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name derived from id, not the bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
