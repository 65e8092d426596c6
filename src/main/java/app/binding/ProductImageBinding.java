/*
 * Binds the product_image layout: bind finds photo_view and then content_web below a
 * RelativeLayout root, throwing with the resource name of the first one absent. inflate creates
 * the layout, optionally attaches it, and calls bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elteren.teldevik.R;

public final class ProductImageBinding implements ViewBinding {
    public final ImageView photoView;

    public final WebView contentWeb;

    private final RelativeLayout rootLayout;

    private ProductImageBinding(RelativeLayout rootLayout, ImageView photoView,
            WebView contentWeb) {
        this.rootLayout = rootLayout;
        this.photoView = photoView;
        this.contentWeb = contentWeb;
    }

    /**
     * parent must be non-null when attachToParent is true. The view is added before bind runs, so
     * a bind failure leaves it attached.
     */
    public static ProductImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View view = inflater.inflate(R.layout.product_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProductImageBinding bind(View rootView) {
        // On the first missing view the block is left with its id still set.
        int id;
        missingId: {
            id = R.id.photo_view;
            ImageView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = R.id.content_web;
            WebView contentWeb = ViewBindings.findChildViewById(rootView, id);
            if (contentWeb == null) {
                break missingId;
            }

            // A root of any class other than RelativeLayout throws ClassCastException here, after
            // both lookups have passed.
            return new ProductImageBinding((RelativeLayout) rootView, photoView, contentWeb);
        }
        // Reached only by a break, with id naming the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
