package com.elteren.teldevik.ui.checkout2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import binding.ConfirmationDialogBinding

/**
 * DialogFragment for displaying a confirmation dialog during checkout.
 *
 * The dialog displays a title, body text, and a question, and provides two buttons -
 * one dismisses the dialog and reports a cancellation, the other dismisses it and reports a confirmation.
 */
class CheckoutConfirmationDialog : DialogFragment() {

    /**
     * The listener is held only in this field, not in the arguments bundle, so it is null again if
     * the dialog is recreated from saved state. Such a copy closes itself, so the checkout can ask
     * again.
     */
    private var listener: ConfirmationListener? = null
    private lateinit var binding: ConfirmationDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmationDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (listener == null) {
            dismiss()
            return
        }
        binding.titleText.text = arguments?.getString(KEY_TITLE)
        // Turns literal backslash-n sequences in the body into real line breaks.
        binding.bodyText.text = arguments?.getString(KEY_BODY)?.replace("\\n", "\n")
        binding.questionText.text = arguments?.getString(KEY_QUESTION)
        binding.cancelButton.setOnClickListener {
            // The dialog is dismissed before the listener is told the result. Cancel always
            // reports false.
            dismiss()
            listener?.onResult(false)
        }
        binding.confirmButton.setOnClickListener {
            dismiss()
            listener?.onResult(true)
        }
    }

    companion object {
        private const val KEY_TITLE = "key_title"
        private const val KEY_BODY = "key_body"
        private const val KEY_QUESTION = "key_question"

        interface ConfirmationListener {
            fun onResult(isGranted: Boolean)
        }

        /**
         * Shows the CheckoutConfirmationDialog with a title, body text, question, and confirmation listener.
         * @param fragmentManager The FragmentManager to manage the dialog's lifecycle.
         * @param title The title text to display.
         * @param body The body text to display.
         * @param question The question text to display.
         * @param listener The ConfirmationListener to handle the result of the user's confirmation or cancellation.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            body: String,
            question: String,
            listener: ConfirmationListener
        ) {
            // Text goes through the arguments bundle so that onViewCreated can read it back by
            // these keys.
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                putString(KEY_BODY, body)
                putString(KEY_QUESTION, question)
            }
            val dialog = CheckoutConfirmationDialog().apply {
                arguments = bundle
                this.listener = listener
            }
            // Called with false before the dialog is shown.
            dialog.isCancelable = false
            dialog.show(
                fragmentManager,
                "CheckoutConfirmationDialog"
            )
        }
    }
}
