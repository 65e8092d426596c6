/*
 * Gives the chat screen typed access to its FrameLayout root and its FragmentContainerView. Only
 * the three-argument inflate is offered, so callers pass a parent or null explicitly; bind
 * performs its one lookup inline.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import livechat.R;

/**
 * View binding of res/layout/live_web_chat.xml (the build has no binding generator): the root and
 * the container the chat SDK's fragment goes into.
 */
public final class LiveWebChatBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FragmentContainerView container;

    private LiveWebChatBinding(FrameLayout rootView, FragmentContainerView container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveWebChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // R here is livechat.R, not the R used by the other bindings, so the layout and the
        // container id must be declared under that package.
        View root = inflater.inflate(R.layout.live_web_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LiveWebChatBinding bind(View rootView) {
        // A null result means no view with this id exists below the root; the exception text
        // carries the id's resource name.
        FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.container));
        }
        return new LiveWebChatBinding((FrameLayout) rootView, container);
    }
}
