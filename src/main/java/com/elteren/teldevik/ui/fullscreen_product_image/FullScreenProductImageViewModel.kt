/*
 * Tracks which full-screen image is selected. The factory builds the first state from the hosting
 * fragment's images and index and marks only the image at that index as selected. Later selections
 * rewrite every image's flag the same way.
 */
package com.elteren.teldevik.ui.fullscreen_product_image

import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import viewmodel.BaseViewModel
import gallery.GalleryImage

class FullScreenProductImageViewModel(initialState: FullScreenProductImageState) :
    BaseViewModel<FullScreenProductImageState>(initialState) {

    companion object : MavericksViewModelFactory<FullScreenProductImageViewModel, FullScreenProductImageState> {
        override fun initialState(viewModelContext: ViewModelContext): FullScreenProductImageState {
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<FullScreenProductImageFragment>()
            // Missing images or a missing index fall back to an empty list and 0.
            val images = fragment.images ?: listOf()
            val index = fragment.index ?: 0
            return FullScreenProductImageState(
                images = images.mapIndexed { i, image ->
                    image.copy(isSelected = i == index)
                }
            )
        }
    }

    fun selectImageAt(index: Int) {
        setState { copy(images = images.mapIndexed { i, image -> image.copy(isSelected = i == index) }) }
    }

    fun selectThumbnail(thumbnail: GalleryImage) {
        withState { state ->
            val index = state.images.indexOfFirst { thumbnail.id == it.id }
            selectImageAt(index)
        }
    }
}
