/*
 * Holds the gallery images shown full screen, each carrying its own selection flag.
 */
package com.elteren.teldevik.ui.fullscreen_product_image

import com.airbnb.mvrx.MvRxState
import gallery.GalleryImage

data class FullScreenProductImageState(val images: List<GalleryImage>) : MvRxState
