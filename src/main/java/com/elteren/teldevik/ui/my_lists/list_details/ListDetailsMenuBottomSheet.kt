/*
 * A bottom sheet with two tappable text views, each mapped to one option of the Listener
 * interface. A tap tells the parent fragment about the choice if it implements Listener, or else
 * the hosting activity if that does, and then closes the sheet. The view binding is set in
 * onCreateView and the click handlers are attached in onViewCreated, so the handlers only exist
 * once the layout is inflated.
 */
package com.elteren.teldevik.ui.my_lists.list_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.binding.ScrollInfoBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ListDetailsMenuBottomSheet : BottomSheetDialogFragment() {

    /**
     * This is lateinit and only assigned in onCreateView, so reading it before the view is created
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : ScrollInfoBinding

    companion object {
        fun create(): BottomSheetDialogFragment {
            return ListDetailsMenuBottomSheet()
        }
    }

    interface Listener
    {
        fun onOptionOneSelected()
        fun onOptionTwoSelected()
    }

    private fun handleOptionOneClick(itemView :View)
    {
        // The parent fragment takes precedence over the activity. If neither one implements
        // Listener, the tap only closes the sheet.
        if (parentFragment is Listener) (parentFragment as Listener).onOptionOneSelected()
        else
        {
            val activity = activity
            if (activity is Listener) activity.onOptionOneSelected()
        }
        // The sheet is dismissed whether or not any listener received the callback.
        dismiss()
    }

    private fun handleOptionTwoClick(itemView :View)
    {
        if (parentFragment is Listener) (parentFragment as Listener).onOptionTwoSelected()
        else
        {
            val activity = activity
            if (activity is Listener) activity.onOptionTwoSelected()
        }
        dismiss()
    }

    // Shows the sheet only if no fragment with this tag is already present
    override fun show(manager : FragmentManager, tag :String?)
    {
        if (manager.findFragmentByTag(tag) == null) super.show(manager, tag)
    }

    override fun onCreateView(
        inflater : LayoutInflater,
        container :ViewGroup?,
        savedInstanceState :Bundle?
    ) :View?
    {
        // Passing false for attachToParent leaves the dialog fragment to attach the returned root
        // itself.
        binding = ScrollInfoBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view :View,savedInstanceState :Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // subtitleText triggers option one and titleText triggers option two, which is the reverse
        // of their on-screen order.
        binding.subtitleText.setOnClickListener { handleOptionOneClick(it) }
        binding.titleText.setOnClickListener { handleOptionTwoClick(it) }
    }
}
