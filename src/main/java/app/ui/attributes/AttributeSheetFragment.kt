package app.ui.attributes

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentManager
import app.binding.FadingEdgeBinding
import app.binding.FrameTextBinding
import app.binding.LinearTextBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AttributeSheetFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun onAttributeSelected(attribute: String, title: String, requestCode: String?)
    }
    companion object {

        /**
         * Creates a new instance of an [AttributeSheetFragment].
         *
         * @param attributeCode The title of this fragment, used as part of the label.
         * @param attributes The list of attributes to display.
         * @param listener A listener to dispatch click events to.
         * @param requestCode An optional request code to represent this request to differentiate
         * between other requests.
         */
        fun newInstance(
            attributeCode: String,
            attributes: List<String>,
            listener: Listener,
            requestCode: String? = null
        ): BottomSheetDialogFragment {
            // The listener is a plain field, not an argument. If the system re-creates the
            // fragment, it is looked up again from the parent fragment or activity on attach.
            val fragment = AttributeSheetFragment()

            // bundleOf stores a string list only as an ArrayList, so the list is copied into one.
            fragment.arguments = bundleOf(
                "arg_title" to attributeCode,
                "arg_attributes" to ArrayList(attributes),
                "request_code" to requestCode
            )
            fragment.listener = listener

            return fragment
        }
    }

    private lateinit var binding: LinearTextBinding
    private lateinit var fadingEdge: View

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (listener == null) {
            listener = parentFragment as? Listener ?: context as? Listener
        }
    }

    /**
     * getGlobalVisibleRect returns false once the last row is fully clipped. An empty list counts
     * as visible, so the edge stays hidden.
     */
    private val isLastItemVisible: Boolean
        get() {
            val rect = Rect()
            val lastItem = binding.content.getChildAt(binding.content.childCount - 1)
            return if (lastItem != null) {
                lastItem.getGlobalVisibleRect(rect)
            } else {
                true
            }
        }

    // Only shows the sheet if no fragment with this tag is already there.
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LinearTextBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val container = dialog?.findViewById<ViewGroup>(R.id.design_bottom_sheet)
        val behavior = (dialog as BottomSheetDialog).behavior

        // The edge is inflated against the sheet container but added to it by hand. With a null
        // container it is never shown, though its visibility is still updated.
        fadingEdge = FadingEdgeBinding.inflate(LayoutInflater.from(activity), container, false).root
        ViewCompat.setElevation(fadingEdge, resources.getDimension(R.dimen.card_elevation_large))
        container?.addView(fadingEdge)

        // A missing title throws, so newInstance must always be used to create this sheet.
        val title = arguments?.getString("arg_title")
            ?: throw IllegalArgumentException("Required value was null.")

        binding.label.text = getString(R.string.a_tech_specs, title)
        binding.content.removeAllViews()

        // Missing attributes give an empty sheet rather than an error.
        val attributes = arguments?.getStringArrayList("arg_attributes") ?: listOf()

        for (attribute in attributes) {
            val item = FrameTextBinding.inflate(layoutInflater)
            item.text.text = attribute
            // Each row captures its own attribute. The title is passed through so the listener can
            // tell sheets apart.
            item.root.setOnClickListener { notifyItemClicked(attribute, title, it) }
            binding.content.addView(item.root)
        }

        // Wait for the group to be inflated fully and then perform this task.
        binding.content.post { updateFadingEdge() }

        behavior.skipCollapsed = true
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, f: Float) {
                // A negative offset means the sheet is between collapsed and hidden, so the edge
                // disappears while it is dragged away.
                fadingEdge.alpha = if (f < 0f) {
                    0f
                } else {
                    1f
                }

                // Rechecked on every slide because the visible part of the list changes as the
                // sheet moves.
                fadingEdge.visibility = if (!isLastItemVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}
        })
    }

    /**
     * Dispatches a click event from a list view.
     *
     * @param attribute The attribute that this item represents. This gets dispatched to the
     * listener.
     * @param title The title.
     * @param view The view that was clicked.
     */
    private fun notifyItemClicked(
        attribute: String,
        title: String,
        view: View?
    ) {
        // The request code is null when none was given to newInstance.
        listener?.onAttributeSelected(attribute, title, arguments?.getString("request_code"))
        dismiss()
    }

    private fun updateFadingEdge() {
        fadingEdge.visibility = if (!isLastItemVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
