/*
 * Gives typed, non-null access to nine child views of a FrameLayout-rooted layout, among them two
 * RecyclerViews and a ViewSwitcher. inflate builds the tree from a layout resource and passes its
 * root to bind. bind resolves each child by ID in a fixed order and then either constructs the
 * binding or throws, naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameSwitcherBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final RecyclerView recyclerOne;

    @NonNull
    public final RecyclerView recyclerTwo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    /**
     * Typed only as View, so bind accepts any view class under this ID.
     */
    @NonNull
    public final View progressOverlay;

    @NonNull
    public final ViewSwitcher switcher;

    /**
     * Private; instances come only from bind, which has already checked every argument for null.
     */
    private FrameSwitcherBinding(@NonNull FrameLayout rootView, @NonNull Button leftButton,
            @NonNull Button rightButton, @NonNull LinearLayout buttonRow,
            @NonNull RecyclerView recyclerOne, @NonNull RecyclerView recyclerTwo,
            @NonNull TextView titleText, @NonNull TextView emptyText,
            @NonNull View progressOverlay, @NonNull ViewSwitcher switcher) {
        this.root = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.buttonRow = buttonRow;
        this.recyclerOne = recyclerOne;
        this.recyclerTwo = recyclerTwo;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.progressOverlay = progressOverlay;
        this.switcher = switcher;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameSwitcherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root rather than parent; parent still
        // supplies layout params and must be non-null if attachToParent is true, since it is then
        // dereferenced.
        View root = inflater.inflate(2131558449, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameSwitcherBinding bind(@NonNull View rootView) {
        // id keeps the lookup that failed so it can be reported below.
        int id;
        // Lookups stop at the first null. For example, if both buttons exist but the button row
        // does not, id holds the third ID and the lists, texts, overlay and switcher are never
        // searched.
        missingId: {
            id = 2131361949;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = 2131361990;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = 2131362532;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131362901;
            RecyclerView recyclerOne = ViewBindings.findChildViewById(rootView, id);
            if (recyclerOne == null) {
                break missingId;
            }

            id = 2131362911;
            RecyclerView recyclerTwo = ViewBindings.findChildViewById(rootView, id);
            if (recyclerTwo == null) {
                break missingId;
            }

            id = 2131363093;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363100;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = 2131363551;
            View progressOverlay = ViewBindings.findChildViewById(rootView, id);
            if (progressOverlay == null) {
                break missingId;
            }

            // Last lookup, so a failure here is reported only after all eight earlier children
            // were found.
            id = 2131363617;
            ViewSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
            if (switcher == null) {
                break missingId;
            }

            // The cast requires rootView to be a FrameLayout and throws ClassCastException
            // otherwise.
            return new FrameSwitcherBinding((FrameLayout) rootView, leftButton, rightButton,
                    buttonRow, recyclerOne, recyclerTwo, titleText, emptyText, progressOverlay,
                    switcher);
        }
        // Converts the numeric ID to its resource name so that the exception says which child was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
