/*
 * Shows product images full screen by hosting FullScreenProductImageFragment in a single
 * container. start maps each ProductImage to a GalleryImage with ProductImageMapper and packs that
 * list and the chosen index into the intent. onCreate reads both back and hands them to the
 * fragment. The extra keys written in start must match the ones read in onCreate.
 */
package com.elteren.teldevik.ui.fullscreen_product_image

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.teldevik.core.entities.ProductImage
import com.elteren.teldevik.R
import base.BaseActivity
import gallery.GalleryImage
import gallery.ProductImageMapper

class FullScreenProductImageActivity : BaseActivity() {

    companion object {

        fun start(context: Context, images: List<ProductImage>, index: Int) {
            context.startActivity(
                Intent(context, FullScreenProductImageActivity::class.java).apply {
                    // The list is copied into an ArrayList because putParcelableArrayListExtra
                    // accepts only that type.
                    putParcelableArrayListExtra(
                        "extra_images",
                        ArrayList(images.map {
                            ProductImageMapper.map(it)
                        }))
                    putExtra("extra_index", index)
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_container)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_fragment_container,
                FullScreenProductImageFragment.newInstance(
                    intent?.let {
                        // If the intent is null or holds no image list, an empty list is passed; a
                        // missing index falls back to 0.
                        IntentCompat.getParcelableArrayListExtra(it, "extra_images", GalleryImage::class.java)
                    } ?: listOf(),
                    intent.getIntExtra("extra_index", 0)
                ),
            )
            .commit()
    }
}
