/*
 * Binds a bundle component line of the checkout summary, exposing its images, texts, the tags
 * container, the info row and a divider as fields. The inflate overloads create the line's root,
 * and bind resolves all eleven children through require, so a layout that lacks any of them fails
 * before the holder is built. Each field then points at a view inside that one root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elteren.teldevik.R;

/**
 * View binding of res/layout/tags_detail.xml (the build has no binding generator): a bundle component line of the checkout summary.
 */
public final class TagsDetailBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView iconImage;
    public final ImageView thumbnailImage;
    public final TextView subtitleText;
    public final TextView dateText;
    public final TextView timeText;
    public final LinearLayout tagsLayout;
    public final TextView titleText;
    public final TextView locationText;
    public final LinearLayout infoRow;
    public final TextView statusText;
    public final View dividerView;

    private TagsDetailBinding(LinearLayout rootView, ImageView iconImage, ImageView thumbnailImage, TextView subtitleText, TextView dateText, TextView timeText, LinearLayout tagsLayout, TextView titleText, TextView locationText, LinearLayout infoRow, TextView statusText, View dividerView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.tagsLayout = tagsLayout;
        this.titleText = titleText;
        this.locationText = locationText;
        this.infoRow = infoRow;
        this.statusText = statusText;
        this.dividerView = dividerView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand that inflates with no parent and nothing attached, for a line the caller adds to
     * the summary itself.
     */
    public static TagsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TagsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tags_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TagsDetailBinding bind(View rootView) {
        // Lookups run top to bottom and stop at the first absent id, so iconImage is reported
        // before thumbnailImage if both are missing; a view of another class under one of these
        // ids fails with ClassCastException when assigned to its typed local.
        ImageView iconImage = require(rootView, R.id.iconImage);
        ImageView thumbnailImage = require(rootView, R.id.thumbnailImage);
        TextView subtitleText = require(rootView, R.id.subtitleText);
        TextView dateText = require(rootView, R.id.dateText);
        TextView timeText = require(rootView, R.id.timeText);
        LinearLayout tagsLayout = require(rootView, R.id.tagsLayout);
        TextView titleText = require(rootView, R.id.titleText);
        TextView locationText = require(rootView, R.id.locationText);
        LinearLayout infoRow = require(rootView, R.id.infoRow);
        TextView statusText = require(rootView, R.id.statusText);
        // dividerView is a plain View, so any element with that id satisfies it.
        View dividerView = require(rootView, R.id.dividerView);
        // The root must be a LinearLayout for this cast to pass.
        return new TagsDetailBinding((LinearLayout) rootView, iconImage, thumbnailImage, subtitleText, dateText, timeText, tagsLayout, titleText, locationText, infoRow, statusText, dividerView);
    }

    /**
     * Shared by all eleven lookups; getResourceName turns the int id into its resource name for
     * the message.
     */
    private static <T extends View> T require(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
