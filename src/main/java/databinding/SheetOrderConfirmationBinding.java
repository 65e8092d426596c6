/*
 * Binds the order confirmation sheet: order id and credit hold texts, a done button, a separate
 * reward message text, and the nested rewards layout as its own LayoutRewardMessageBinding. bind
 * resolves the included layout's root by id and hands it to LayoutRewardMessageBinding.bind, so
 * the inner views are found without a second inflation and one tree backs both bindings.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/sheet_order_confirmation.xml (the build has no binding generator): the order confirmation sheet.
 */
public final class SheetOrderConfirmationBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvOrderId;
    public final TextView tvCreditHold;
    /**
     * Typed as the nested binding, so callers reach the rewards button as
     * layoutRewardMessage.btnViewRewards rather than through a field here.
     */
    public final LayoutRewardMessageBinding layoutRewardMessage;
    public final TextView rewardMessageView;
    public final Button btnDone;

    private SheetOrderConfirmationBinding(LinearLayout rootView, TextView tvOrderId, TextView tvCreditHold, LayoutRewardMessageBinding layoutRewardMessage, TextView rewardMessageView, Button btnDone) {
        this.rootView = rootView;
        this.tvOrderId = tvOrderId;
        this.tvCreditHold = tvCreditHold;
        this.layoutRewardMessage = layoutRewardMessage;
        this.rewardMessageView = rewardMessageView;
        this.btnDone = btnDone;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SheetOrderConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SheetOrderConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_order_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetOrderConfirmationBinding bind(View rootView) {
        TextView tvOrderId = require(rootView, R.id.tvOrderId);
        TextView tvCreditHold = require(rootView, R.id.tvCreditHold);
        // bind takes a plain View, so require needs no narrower type here;
        // LayoutRewardMessageBinding.bind then casts it to LinearLayout and searches only beneath
        // it, so a missing rewards button throws from that nested call, naming btnViewRewards.
        LayoutRewardMessageBinding layoutRewardMessage = LayoutRewardMessageBinding.bind(require(rootView, R.id.layoutRewardMessage));
        // A TextView of the outer layout, held apart from the views of the nested rewards layout.
        TextView rewardMessageView = require(rootView, R.id.rewardMessageView);
        Button btnDone = require(rootView, R.id.btnDone);
        return new SheetOrderConfirmationBinding((LinearLayout) rootView, tvOrderId, tvCreditHold, layoutRewardMessage, rewardMessageView, btnDone);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
