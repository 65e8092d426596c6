/*
 * Binds the two buttons of a bottom-sheet layout by hand. inflate loads the layout unattached and
 * hands the root to bind, which finds both buttons by id; the binding then keeps them together
 * with the root for the caller.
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
 * View binding of res/layout/bottom_sheet_prompt.xml (the build has no binding generator): the prompt sheet the product page shows when the cart is empty.
 */
public final class BottomSheetPromptBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnAction;
    public final Button btnClose;

    private BottomSheetPromptBinding(LinearLayout rootView, Button btnAction, Button btnClose) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetPromptBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetPromptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached and added afterwards when asked, because with
        // attachToRoot set inflate would return the parent instead of the layout's own root.
        View root = inflater.inflate(R.layout.bottom_sheet_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static BottomSheetPromptBinding bind(View rootView) {
        Button btnAction = require(rootView, R.id.btn_action);
        Button btnClose = require(rootView, R.id.btn_close);
        // The root must be a LinearLayout; otherwise the cast throws ClassCastException.
        return new BottomSheetPromptBinding((LinearLayout) rootView, btnAction, btnClose);
    }

    /**
     * Searches descendants only, never the root itself; a child of the wrong type fails with
     * ClassCastException when bind assigns it.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
