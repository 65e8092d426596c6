/*
 * Shows a bottom sheet that lists parcel note strings passed in through its arguments and reports
 * the tapped note to whichever host implements ParcelNotesSelectorListener. newInstance packs the
 * list into the arguments bundle. onViewCreated reads it back and hands it to the adapter. The
 * adapter's click callback routes the note to the parent fragment first, then to the activity, and
 * then dismisses the sheet.
 */
package com.elteren.teldevik.ui.address

import adapters.ParcelNotesAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.ParcelNoteSelectorBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ParcelNoteSelectorBottomSheet : BottomSheetDialogFragment() {

    interface ParcelNotesSelectorListener {
        fun onParcelNoteSelected(parcelNote: String)
    }

    /**
     * Created with the fragment, before any view exists; the recycler view is attached to it only
     * in onViewCreated.
     */
    private val adapter = ParcelNotesAdapter(::handleNoteSelected)

    private lateinit var binding: ParcelNoteSelectorBinding

    private fun handleNoteSelected(note: String) {
        // The parent fragment takes precedence over the activity; if neither implements the
        // listener, the note goes nowhere but the sheet still dismisses.
        if (parentFragment is ParcelNotesSelectorListener) {
            (parentFragment as ParcelNotesSelectorListener).onParcelNoteSelected(note)
        } else if (activity is ParcelNotesSelectorListener) {
            (activity as ParcelNotesSelectorListener).onParcelNoteSelected(note)
        }
        dismiss()
    }

    // Skips showing when a sheet with the same tag is already added.
    override fun show(manager: FragmentManager, tag: String?) {
        if (manager.findFragmentByTag(tag) == null) {
            super.show(manager, tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ParcelNoteSelectorBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing list both give an empty list, so the sheet shows no rows
        // instead of failing.
        val parcelNotes: List<String> =
            arguments?.getStringArrayList(KEY_PARCEL_NOTES_LIST)?.toList() ?: listOf()

        adapter.setItems(parcelNotes)

        binding.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(activity)
        }
    }

    companion object {
        fun newInstance(items: List<String>): BottomSheetDialogFragment {
            val fragment = ParcelNoteSelectorBottomSheet()
            // Wrapped in an ArrayList because the bundle stores a string array list, which
            // onViewCreated reads back under the same key.
            val args = bundleOf( KEY_PARCEL_NOTES_LIST to ArrayList(items) )

            fragment.arguments = args

            return fragment
        }

        private const val KEY_PARCEL_NOTES_LIST = "parcel_notes_list"
    }
}
