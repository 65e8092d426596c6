// Stands in for androidx.databinding:databinding-adapters (ImageViewBindingAdapter), which is not
// served here. Only the member the chat SDK's generated bindings call.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewBindingAdapter {
  public static void setImageDrawable(ImageView view, Drawable drawable) {
    view.setImageDrawable(drawable);
  }
}
