/*
 * Gives the scanner's names to generic binding fields. Views of camera_preview come straight from
 * generated properties, while the inner views of nested_item are looked up by id each time they
 * are read.
 */
package scan.camera

import android.view.View
import app.binding.CameraPreviewBinding
import app.binding.NestedItemBinding

// The scanner dialog's and the scan overlay's views under the names they use them by, over the
// bindings of camera_preview (its adjustment container is the nested overlay) and nested_item.
internal val CameraPreviewBinding.preview get() = previewView
internal val CameraPreviewBinding.ivFlash get() = imageOne
internal val CameraPreviewBinding.ivClose get() = imageTwo
internal val CameraPreviewBinding.ivAdjustment get() = imageThree
internal val CameraPreviewBinding.containerAdjustment get() = overlayBinding

/**
 * The overlay binding stands for the adjustment toolbar itself, so tbAdjustment returns the same
 * binding.
 */
internal val NestedItemBinding.tbAdjustment get() = this
/**
 * Each of these lookups runs requireViewById on every access and throws IllegalArgumentException
 * if the id is not found under root.
 */
internal val NestedItemBinding.toolbarMask: View get() = root.requireViewById(R.id.toolbar_mask)
internal val NestedItemBinding.llCameraAdjustment: View get() = root.requireViewById(R.id.ll_camera_adjustment)
internal val NestedItemBinding.ivTapToFocus: View get() = root.requireViewById(R.id.iv_tap_to_focus)
internal val NestedItemBinding.rlOverlay: View get() = root.requireViewById(R.id.rl_overlay)
internal val NestedItemBinding.imageView: View get() = root.requireViewById(R.id.image_view)
internal val NestedItemBinding.labelView: View get() = root.requireViewById(R.id.label_view)
