/*
 * Binds the address options sheet so its host can attach handlers to the two buttons leading to
 * the address book and to support. inflate creates the views and bind resolves both buttons by id
 * under the root, failing if either is gone, then casts the root to LinearLayout.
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
 * View binding of res/layout/sheet_address_options.xml (the build has no binding generator): the sheet that sends the user to the address book or support.
 */
public final class SheetAddressOptionsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnAddressBook;
    public final Button btnContactSupport;

    private SheetAddressOptionsBinding(LinearLayout rootView, Button btnAddressBook, Button btnContactSupport) {
        this.rootView = rootView;
        this.btnAddressBook = btnAddressBook;
        this.btnContactSupport = btnContactSupport;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SheetAddressOptionsBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the caller decides where the returned root goes, for example
        // into a sheet's content.
        return inflate(inflater, null, false);
    }

    public static SheetAddressOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_address_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SheetAddressOptionsBinding bind(View rootView) {
        Button btnAddressBook = require(rootView, R.id.btnAddressBook);
        Button btnContactSupport = require(rootView, R.id.btnContactSupport);
        return new SheetAddressOptionsBinding((LinearLayout) rootView, btnAddressBook, btnContactSupport);
    }

    private static <T extends View> T require(View rootView, int id) {
        // A null result covers both a missing id and a root that is not a ViewGroup, since then
        // there are no children to search.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
