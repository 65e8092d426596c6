/*
 * Shows a bottom sheet of lists to pick as the target of a copy or move. newInstance packs the
 * options, mode, item count and request code into arguments, and onViewCreated reads them back.
 * onViewCreated sets a plural label, adds one row per option, and routes a row click to a listener
 * before dismissing. A fading edge view is added over the sheet's container and is shown only
 * while the last row is not on screen. That check runs once after layout and again on every slide.
 */
package ui.mylists.lists

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import app.R
import app.binding.FadingEdgeBinding
import app.binding.FrameTextBinding
import app.binding.LinearTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.parcelize.Parcelize

class MyListsSelectorBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: LinearTextBinding
    private lateinit var fadingEdge: View

    /**
     * getGlobalVisibleRect returns false when the view is fully clipped. With no rows, getChildAt
     * returns null, which counts as visible, so the edge stays hidden.
     */
    private fun isLastItemVisible(): Boolean {
        val lastView = binding.content.getChildAt(binding.content.childCount - 1)
        return lastView?.getGlobalVisibleRect(Rect()) ?: true
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips showing when a fragment with this tag is already attached, so repeated taps don't
        // stack sheets.
        if (manager.findFragmentByTag(tag) != null) return
        super.show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LinearTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetContainer = dialog?.findViewById<ViewGroup>(com.google.android.material.R.id.container)
        val behaviour = (dialog as BottomSheetDialog).behavior

        // The edge is inflated into the dialog's container rather than this layout, and its
        // elevation keeps it drawn above the scrolling content.
        fadingEdge = FadingEdgeBinding.inflate(LayoutInflater.from(activity), bottomSheetContainer, false).root
        ViewCompat.setElevation(fadingEdge, resources.getDimension(R.dimen.medscape_margin))
        bottomSheetContainer?.addView(fadingEdge)

        val itemQuantity = arguments?.getInt(KEY_ITEM_QUANTITY, 0) ?: 0
        // If the flag is absent, isCopy is not true, so the move label is used.
        val isCopy = arguments?.getBoolean(KEY_IS_COPY)
        binding.label.text = if (isCopy == true) {
            resources.getQuantityString(R.plurals.dialog_my_lists_selector_label_copy, itemQuantity, itemQuantity)
        } else {
            resources.getQuantityString(R.plurals.dialog_my_lists_selector_label_move, itemQuantity, itemQuantity)
        }
        // Clears any rows from an earlier view creation, so options are not duplicated.
        binding.content.removeAllViews()
        arguments?.let { BundleCompat.getParcelableArrayList(it, KEY_LISTS, ListOption::class.java) }.orEmpty().forEach { listOption ->
            val view = FrameTextBinding.inflate(layoutInflater)
            view.text.text = listOption.listDisplayName
            view.root.setOnClickListener {
                // The parent fragment takes precedence over the activity. If neither implements
                // the listener, the click only dismisses. getInt yields 0 when the key is missing,
                // so the callback still fires whenever arguments exist.
                when (val fragment = parentFragment) {
                    is MyListsSelectorListener -> {
                        arguments?.getInt(KEY_REQUEST_CODE)?.let { requestCode ->
                            fragment.onListOptionSelected(listOption.listID, requestCode)
                        }
                    }
                    else -> when (val activity = activity) {
                        is MyListsSelectorListener ->
                            arguments?.getInt(KEY_REQUEST_CODE)?.let { requestCode ->
                                activity.onListOptionSelected(listOption.listID, requestCode)
                            }
                    }
                }
                dismiss()
            }
            binding.content.addView(view.root)
        }

        // Deferred until after layout, because visible rects are not meaningful before the rows
        // are measured.
        binding.content.post {
            fadingEdge.visibility = if (isLastItemVisible()) View.GONE else View.VISIBLE
        }

        // Dragging down hides the sheet directly instead of stopping at the collapsed height.
        behaviour.skipCollapsed = true

        behaviour.addBottomSheetCallback(object : BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // A negative offset means the sheet is moving below collapsed toward hidden. For
                // example, -0.2 makes the edge transparent, while 0.5 keeps it fully opaque.
                val hideOffset = slideOffset < 0.00f
                fadingEdge.alpha = if (hideOffset) 0.0f else 1.0f
                fadingEdge.visibility =
                    if (isLastItemVisible()) View.GONE else View.VISIBLE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }
        })
    }

    @Parcelize
    data class ListOption(
        val listID: String,
        val listDisplayName: String,
    ) : Parcelable

    companion object {
        private const val KEY_LISTS = "arg_lists"
        private const val KEY_IS_COPY = "arg_is_copy"
        private const val KEY_ITEM_QUANTITY = "arg_item_quantity"
        private const val KEY_REQUEST_CODE = "arg_request_code"

        fun newInstance(
            lists: List<ListOption>,
            isCopy: Boolean,
            itemQuantity: Int,
            requestCode: Int,
        ): BottomSheetDialogFragment = MyListsSelectorBottomSheet().apply {
            // Lists are copied into an ArrayList, the type bundleOf stores as a parcelable list.
            arguments = bundleOf(
                KEY_LISTS to ArrayList(lists),
                KEY_IS_COPY to isCopy,
                KEY_ITEM_QUANTITY to itemQuantity,
                KEY_REQUEST_CODE to requestCode,
            )
        }
    }

    /**
     * Receives the chosen option's listID together with the request code passed to newInstance, so
     * a caller can tell its selection sheets apart.
     */
    interface MyListsSelectorListener {
        fun onListOptionSelected(listId: String, requestCode: Int)
    }
}
