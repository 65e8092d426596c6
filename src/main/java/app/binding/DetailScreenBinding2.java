/*
 * Binds the views of list_details into fields, including an included header that gets its own
 * SectionBinding. Either inflate overload produces the tree and hands its root to bind. bind finds
 * nine views by id through require, failing on the first missing one, and gives them to the
 * private constructor. The caller then uses the toolbar, list, bottom group and button from the
 * one binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/list_details.xml (the build has no binding generator): one saved list: toolbar with the cart count, loader, the rows, and the bottom bar with the selected total and add-to-cart button.
 */
public final class DetailScreenBinding2 implements ViewBinding {
    private final FrameLayout rootView;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final SectionBinding header;
    public final FrameLayout bodyContainer;
    public final RecyclerView list;
    public final LinearLayout contentLayout;
    public final LinearLayout group;
    public final TextView subtitleText;
    public final Button actionButton;

    private DetailScreenBinding2(FrameLayout rootView, Toolbar toolbar, TextView titleText, SectionBinding header, FrameLayout bodyContainer, RecyclerView list, LinearLayout contentLayout, LinearLayout group, TextView subtitleText, Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.header = header;
        this.bodyContainer = bodyContainer;
        this.list = list;
        this.contentLayout = contentLayout;
        this.group = group;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater does not apply the root's layout_ attributes, and nothing is
     * attached. The caller places the returned root itself.
     */
    public static DetailScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * false keeps the layout's root as the returned view, and attaching happens by hand.
     * attachToParent true therefore needs a non-null parent.
     */
    public static DetailScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written, so the message names the earliest missing id. The header
     * is first found as a plain view by its include id and then handed to SectionBinding.bind to
     * wrap the included layout. The root must be a FrameLayout.
     */
    public static DetailScreenBinding2 bind(View rootView) {
        Toolbar toolbar = require(rootView, R.id.toolbar);
        TextView titleText = require(rootView, R.id.title_text);
        SectionBinding header = SectionBinding.bind(require(rootView, R.id.header));
        FrameLayout bodyContainer = require(rootView, R.id.body_container);
        RecyclerView list = require(rootView, R.id.list);
        LinearLayout contentLayout = require(rootView, R.id.content_layout);
        LinearLayout group = require(rootView, R.id.group);
        TextView subtitleText = require(rootView, R.id.subtitle_text);
        Button actionButton = require(rootView, R.id.action_button);
        return new DetailScreenBinding2((FrameLayout) rootView, toolbar, titleText, header, bodyContainer, list, contentLayout, group, subtitleText, actionButton);
    }

    /**
     * The generic return lets each caller assign the view to its declared type. A mismatch fails
     * with ClassCastException at that assignment, while a missing id fails here with its full
     * resource name.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
