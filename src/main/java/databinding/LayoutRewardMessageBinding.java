/*
 * Binds the rewards note layout: its outer root, an inner container and the view-rewards button.
 * It is used on its own through inflate, or through bind on a view already inside another layout,
 * as SheetOrderConfirmationBinding does; then no inflation happens and the views belong to the
 * outer tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/layout_reward_message.xml (the build has no binding generator): the rewards note of the order confirmation.
 */
public final class LayoutRewardMessageBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Distinct from rootView: it is found by id below the root, so the layout must nest a
     * LinearLayout with this id inside its root.
     */
    public final LinearLayout rootRewardMessageUi;
    public final Button btnViewRewards;

    private LayoutRewardMessageBinding(LinearLayout rootView, LinearLayout rootRewardMessageUi, Button btnViewRewards) {
        this.rootView = rootView;
        this.rootRewardMessageUi = rootRewardMessageUi;
        this.btnViewRewards = btnViewRewards;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutRewardMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRewardMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_reward_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRewardMessageBinding bind(View rootView) {
        LinearLayout rootRewardMessageUi = require(rootView, R.id.rootRewardMessageUi);
        Button btnViewRewards = require(rootView, R.id.btnViewRewards);
        // Both children are found before the cast, so a missing view is reported ahead of a wrong
        // root type.
        return new LayoutRewardMessageBinding((LinearLayout) rootView, rootRewardMessageUi, btnViewRewards);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
