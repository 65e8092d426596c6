/*
 * Builds the pages of a product media ViewPager, one per ProductImage. Videos load their URL into
 * a WebView, and other images load through Picasso into a photo view. Each page's inflated root is
 * added to the container and also returned as the page key, which isViewFromObject and destroyItem
 * cast back to RelativeLayout. setImages replaces the list, and every page is recreated because
 * each position is reported as POSITION_NONE.
 */
package app.shopping.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import app.binding.ProductImageBinding
import com.squareup.picasso.Picasso
import com.teldevik.core.entities.ProductImage

class ProductImagePagerAdapter(
    private val onImageClicked: ((Int) -> Unit)?,
) : PagerAdapter() {
    private val images = mutableListOf<ProductImage>()

    override fun getCount(): Int = images.size

    override fun isViewFromObject(
        view: View,
        `object`: Any,
    ): Boolean = view === (`object` as RelativeLayout)

    // Pages are always rebuilt when the data set changes
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The position captured by the click listener stays correct because pages are rebuilt whenever
     * the data set changes.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(
        container: ViewGroup,
        position: Int,
    ): Any {
        val inflater = LayoutInflater.from(container.context)
        val viewHolder = ProductImageBinding.inflate(inflater, container, false)

        // For a video, the WebView is shown with JavaScript on and its content fitted to its
        // width. A null videoURL leaves it blank.
        if (images[position].isVideo) {
            viewHolder.contentWeb.apply {
                visibility = View.VISIBLE
                settings.apply {
                    loadWithOverviewMode = true
                    useWideViewPort = true
                }
                webChromeClient = WebChromeClient()
                webViewClient = WebViewClient()
                settings.javaScriptEnabled = true
                images[position].videoURL?.let { loadUrl(it) }
            }
            container.addView(viewHolder.root)
        } else {
            // For an image, the WebView is hidden and the picture is resized to a square of the
            // item_icon_size_width_large dimension. The no-image drawable is used while loading
            // and on error.
            viewHolder.contentWeb.visibility = View.GONE
            Picasso
                .get()
                .load(images[position].mediumURL)
                .resizeDimen(R.dimen.item_icon_size_width_large, R.dimen.item_icon_size_width_large)
                .error(R.drawable.no_image_available)
                .placeholder(R.drawable.no_image_available)
                .into(viewHolder.photoView)
            container.addView(viewHolder.root)
        }

        viewHolder.root.setOnClickListener { view ->
            dispatchImageClick(position, view)
        }

        return viewHolder.root
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any,
    ) {
        container.removeView(`object` as RelativeLayout)
    }

    fun setImages(productImages: List<ProductImage>) {
        images.clear()
        images.addAll(productImages)
        notifyDataSetChanged()
    }

    private fun dispatchImageClick(
        position: Int,
        view: View,
    ) {
        onImageClicked?.invoke(position)
    }
}
