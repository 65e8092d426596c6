package app.shared

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.ProgressBinding

class LoadingDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(): LoadingDialogFragment {
            val fragment = LoadingDialogFragment()
            // This cannot be dismissed by back press or outside taps; only hideLoading (or a
            // restore, see onCreate) closes it.
            fragment.isCancelable = false
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A copy restored after the activity is rebuilt belongs to no host, so nothing would hide
        // it: it closes, and the rebuilt host shows its own copy if the loading state reaches it
        // again (a uniqueOnly subscription does not redeliver it).
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window lets only the progress layout show, with no dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    fun showLoading(fragmentManager: FragmentManager) {
        // Showing after state is saved would throw IllegalStateException on commit. The isAdded
        // check stops a second show of this instance; shown at once, so a second request in the
        // same pass finds it added.
        if (!isAdded && !fragmentManager.isStateSaved) {  // Prevent multiple shows
            showNow(fragmentManager, "LoadingDialogFragment")
        }
    }

    fun hideLoading() {
        // Dismissing an instance that is not added would fail, so calling this when hidden does
        // nothing.
        if (isAdded) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProgressBinding.inflate(inflater, container, false)
        return binding.root
    }
}
