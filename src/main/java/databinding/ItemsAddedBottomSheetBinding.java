/*
 * Wraps the items-added sheet's view tree so callers reach its continue-shopping button and
 * saved-items text as typed fields instead of id lookups. inflate builds the tree from the layout
 * and hands its root to bind; bind looks up each child through require and throws at once if one
 * is absent, so a binding that exists always holds every view.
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
 * View binding of res/layout/items_added_bottom_sheet.xml (the build has no binding generator): the sheet shown after items went to the cart: continue shopping, and a saved-items link.
 */
public final class ItemsAddedBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvViewSavedItems;
    public final Button btnContinueShopping;

    private ItemsAddedBottomSheetBinding(LinearLayout rootView, TextView tvViewSavedItems, Button btnContinueShopping) {
        this.rootView = rootView;
        this.tvViewSavedItems = tvViewSavedItems;
        this.btnContinueShopping = btnContinueShopping;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemsAddedBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemsAddedBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root rather than the parent, while
        // a non-null parent still supplies layout params; adding it by hand afterwards keeps
        // getRoot pointing at the sheet's root.
        View root = inflater.inflate(R.layout.items_added_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemsAddedBottomSheetBinding bind(View rootView) {
        TextView tvViewSavedItems = require(rootView, R.id.tv_view_saved_items);
        Button btnContinueShopping = require(rootView, R.id.btn_continue_shopping);
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemsAddedBottomSheetBinding((LinearLayout) rootView, tvViewSavedItems, btnContinueShopping);
    }

    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
