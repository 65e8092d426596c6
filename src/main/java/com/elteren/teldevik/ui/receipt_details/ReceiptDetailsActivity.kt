/*
 * Opens a single-fragment screen for one receipt: createIntent puts the receipt code in the
 * intent, and onCreate reads it back and places the details fragment in the simple layout.
 */
package com.elteren.teldevik.ui.receipt_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import ui.base.BaseActivity

/**
 * Hosts the receipt details screen for the receipt code passed in the intent, as the invoice and
 * order details activities host theirs.
 */
class ReceiptDetailsActivity : BaseActivity() {

    companion object {
        private const val EXTRA_RECEIPT_CODE = "receipt_code"

        fun createIntent(context: Context, receiptCode: String): Intent =
            Intent(context, ReceiptDetailsActivity::class.java).putExtra(EXTRA_RECEIPT_CODE, receiptCode)

        fun start(context: Context, receiptCode: String) {
            context.startActivity(createIntent(context, receiptCode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)

        // Without a receipt code there is nothing to show.
        val receiptCode = intent.getStringExtra(EXTRA_RECEIPT_CODE)
        // The return stops the fragment from being added with no code.
        if (receiptCode.isNullOrBlank()) {
            finish()
            return
        }
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_simple_content, ReceiptDetailsFragment.newInstance(receiptCode))
                .commit()
        }
    }
}
