/*
 * Shows a bottom sheet with a title and a tappable list of KitItem entries, and hands the tapped
 * entry to its host. newInstance packs the title, the list and an optional request code into the
 * fragment arguments. onViewCreated reads them back, fills a KitItemAdapter and wires its click
 * callback. A tap goes with the request code to the parent fragment if it implements
 * KitItemSelectorListener, otherwise to the activity, and then the sheet dismisses itself.
 */
package elrovio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ElroVioSheetBinding
import app.catalog.KitItem
import app.shared.ListDividerDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class KitItemSelectorBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ElroVioSheetBinding
    private val adapter = KitItemAdapter()

    interface KitItemSelectorListener {
        // requestCode is the value passed to newInstance, or null if none was given.
        fun onItemSelected(kitItem: KitItem, requestCode: String?)
    }

    // Only shows the sheet if no fragment with the same tag is already present
    override fun show(manager: FragmentManager, tag: String?) {
        // Keeps a second sheet from being added when show is called again with the same tag while
        // the first is still present.
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = ElroVioSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)
        
        binding.titleText.text = arguments?.getString(ARG_TITLE)
        binding.closeButton.setOnClickListener { onCloseClicked() }
        
        binding.recyclerView.apply {
            // The this@ qualifier is needed because inside apply, a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@KitItemSelectorBottomSheet.adapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(ListDividerDecoration(activity, 1))
        }
        
        adapter.setOnItemClickListener { kitItem ->
            onKitItemSelected(kitItem)
        }
        
        // With no arguments or no stored list, the sheet shows no rows instead of failing.
        val kitItems: List<KitItem> = arguments?.let { bundle ->
            BundleCompat.getParcelableArrayList(bundle, ARG_KIT_ITEMS, KitItem::class.java)
        } ?: emptyList()
        
        adapter.setItems(kitItems)
    }

    /**
     * The parent fragment is checked first, so only it is told when both it and the activity
     * implement the listener. If neither does, the tap is dropped, but the sheet still closes.
     */
    private fun onKitItemSelected(kitItem: KitItem) {
        // Support both parent fragment and activity as listeners
        if (parentFragment is KitItemSelectorListener) {
            (parentFragment as KitItemSelectorListener).onItemSelected(kitItem, arguments?.getString(ARG_REQUEST_CODE))
        } else if (activity is KitItemSelectorListener) {
            (activity as KitItemSelectorListener).onItemSelected(kitItem, arguments?.getString(ARG_REQUEST_CODE))
        }
        onCloseClicked()
    }

    private fun onCloseClicked() {
        dismiss()
    }

    companion object {
        private const val ARG_KIT_ITEMS = "arg_kit_items"
        private const val ARG_TITLE = "title"
        private const val ARG_REQUEST_CODE = "request_code"

        fun newInstance(title: String, kitItems: List<KitItem>, requestCode: String? = null): BottomSheetDialogFragment {
            val fragment = KitItemSelectorBottomSheet()
            // kitItems is copied into a new ArrayList, so later changes to the caller's list do
            // not change the arguments.
            val args = bundleOf(
                ARG_KIT_ITEMS to ArrayList(kitItems),
                ARG_TITLE to title,
                ARG_REQUEST_CODE to requestCode
            )
            fragment.arguments = args
            return fragment
        }
    }
}
