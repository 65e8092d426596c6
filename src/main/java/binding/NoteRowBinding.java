/*
 * Wraps the single text view of a checkout note row. inflate never attaches during inflation, so
 * bind always gets the row's own root. require throws with the resource name when noteText is
 * absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/note_row.xml (the build has no binding generator): a back-order reminder line of the checkout summary.
 */
public final class NoteRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView noteText;

    private NoteRowBinding(LinearLayout rootView, TextView noteText) {
        this.rootView = rootView;
        this.noteText = noteText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static NoteRowBinding inflate(LayoutInflater inflater) {
        // With no parent, the caller receives the unattached row to place itself.
        return inflate(inflater, null, false);
    }

    public static NoteRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.note_row, parent, false);
        // A true flag needs a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteRowBinding bind(View rootView) {
        TextView noteText = require(rootView, R.id.noteText);
        // The cast requires the row layout's top element to be a LinearLayout.
        return new NoteRowBinding((LinearLayout) rootView, noteText);
    }

    /**
     * The generic return leaves type checking to the caller's assignment; a view of another type
     * fails there with ClassCastException.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
