/*
 * Binds the views of elro_vio_sheet, the title, the close icon and the item list, into fields for
 * the code that runs the sheet. Either inflate overload builds the tree, and bind finds the three
 * views by id through require, failing on the first absent one. The binding then holds the root
 * and those views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/elro_vio_sheet.xml (the build has no binding generator): the kit item picker sheet: title, close button and the item list.
 */
public final class ElroVioSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final ImageView closeButton;
    public final RecyclerView recyclerView;

    private ElroVioSheetBinding(LinearLayout rootView, TextView titleText, ImageView closeButton, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * A null parent means the root's layout_ attributes are not applied and nothing is attached.
     * The sheet's host places the root itself.
     */
    public static ElroVioSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false returns the sheet's own root, and attaching is done by hand, so attachToParent true
     * needs a non-null parent.
     */
    public static ElroVioSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.elro_vio_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static ElroVioSheetBinding bind(View rootView) {
        // The order is title, close button, list, so with several views missing the title's id is
        // the one reported. The root must be a LinearLayout for the final cast.
        TextView titleText = require(rootView, R.id.title_text);
        ImageView closeButton = require(rootView, R.id.close_button);
        RecyclerView recyclerView = require(rootView, R.id.recycler_view);
        return new ElroVioSheetBinding((LinearLayout) rootView, titleText, closeButton, recyclerView);
    }

    /**
     * Each call site receives the view as its declared type. The exception message uses the full
     * resource name, for example package:id/recycler_view.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
