/*
 * Binds the parcel note picker layout so its adapter can be set on the one RecyclerView it holds.
 * inflate builds the views and attaches them only when asked; bind checks for the list inline,
 * then casts the root to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elteren.teldevik.R;

/**
 * View binding of res/layout/parcel_note_selector.xml (the build has no binding generator): the
 * list of parcel notes in the picker sheet.
 */
public final class ParcelNoteSelectorBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView recyclerView;

    private ParcelNoteSelectorBinding(LinearLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ParcelNoteSelectorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.parcel_note_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ParcelNoteSelectorBinding bind(View rootView) {
        // The lookup is limited to views under this root, so other layouts on screen that reuse
        // the recyclerView id cannot be picked up by mistake.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        return new ParcelNoteSelectorBinding((LinearLayout) rootView, recyclerView);
    }
}
