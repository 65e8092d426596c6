/*
 * Shows Material snackbars styled with the app's background, tint, icon, margins and line limit.
 * The info and error variants differ only in background, default icon and tint colour, and the
 * string-resource overload resolves its text first. showCustomSnackbar builds the bar, styles its
 * container and then its text view, and finally shows it with slide animation and an optional
 * anchor.
 */
package app.shared

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

fun Context.showSnackbar(
    message: String,
    rootView: View,
    @DrawableRes icon: Int? = R.drawable.ic_snackbar_small,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
    maxLines: Int = 5,
    anchorView: View? = null
) = showCustomSnackbar(
    message,
    rootView,
    R.drawable.snackbar_background,
    icon,
    R.color.snackbar_color,
    duration,
    maxLines,
    anchorView
)

fun Context.showErrorSnackbar(
    message: String,
    rootView: View,
    @DrawableRes icon: Int? = R.drawable.ic_error_small,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
    maxLines: Int = 5,
    anchorView: View? = null
) = showCustomSnackbar(
    message,
    rootView,
    R.drawable.snackbar_error_background,
    icon,
    R.color.snackbar_error_color,
    duration,
    maxLines,
    anchorView
)

/**
 * Resolves messageRes with getString, then delegates to the error variant with the same options.
 */
fun Context.showErrorSnackbar(
    messageRes: Int,
    rootView: View,
    @DrawableRes icon: Int? = R.drawable.ic_error_small,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
    maxLines: Int = 5,
    anchorView: View? = null
) = showErrorSnackbar(
    getString(messageRes),
    rootView,
    icon,
    duration,
    maxLines,
    anchorView
)

fun Context.showCustomSnackbar(
    message: String,
    rootView: View,
    @DrawableRes background: Int,
    @DrawableRes icon: Int?,
    @ColorRes textColor: Int?,
    duration: Int = BaseTransientBottomBar.LENGTH_SHORT,
    maxLines: Int = 5,
    anchorView: View? = null
) {
    // These are pixel offsets, truncated from the dimension resources.
    val marginHorizontal = resources.getDimensionPixelOffset(R.dimen.snackbar_margin_horizontal)
    val marginBottom = resources.getDimensionPixelOffset(R.dimen.snackbar_margin_bottom)

    val snackbar: Snackbar = Snackbar
        .make(this, rootView, message, duration)
        .apply {
            (view.layoutParams as? FrameLayout.LayoutParams)?.let { 
                // The background and margins apply only when the bar's view has FrameLayout
                // params. Otherwise the textColor argument tints the existing background instead,
                // so textColor takes effect only in that other case.
                view.setBackgroundResource(background)
                it.setMarginStart(marginHorizontal)
                it.setMarginEnd(marginHorizontal)
                it.bottomMargin = marginBottom
                // Reassigning the params makes the view apply the changed margins.
                view.layoutParams = it
            } ?: textColor?.let { view.background.setTint(ContextCompat.getColor(this@showCustomSnackbar, it)) }
        }

    // The text colour always comes from R.color.snackbar_text. A null icon leaves the text without
    // a drawable.
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
        setTextColor(ContextCompat.getColor(this@showCustomSnackbar, R.color.snackbar_text))
        setMaxLines(maxLines)
        icon?.let {
            // The icon is placed at the start edge, so it moves to the right side in right-to-left
            // layouts.
            setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0)
            compoundDrawablePadding = this@showCustomSnackbar.resources.getDimensionPixelOffset(R.dimen.snackbar_icon_padding)
        }
    }

    snackbar
        .setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        .apply {
            // With an anchor, the bar appears above that view instead of at the bottom of
            // rootView.
            anchorView?.let { 
                setAnchorView(it)
            }
        }.show()
}
