/*
 * Shows one invoice's details. Callers pass an invoice code through createIntent or start, and
 * onCreate reads it back and loads InvoiceDetailsFragment into R.id.container. onStart and finish
 * add the slide-up and slide-down transitions.
 */
package com.elteren.teldevik.ui.invoice_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R
import transitions.ActivityTransitions

class InvoiceDetailsActivity : BaseActivity() {

    companion object {
        /**
         * createIntent writes the extra and onCreate reads it, both with this key, so the two
         * always match.
         */
        private const val EXTRA_INVOICE_CODE = "invoice_code"

        fun createIntent(context: Context, invoiceCode: String): Intent {
            return Intent(context, InvoiceDetailsActivity::class.java).apply {
                putExtra(EXTRA_INVOICE_CODE, invoiceCode)
            }
        }

        fun start(context: Context, invoiceCode: String) {
            context.startActivity(createIntent(context, invoiceCode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_details)

        val invoiceCode = intent.getStringExtra(EXTRA_INVOICE_CODE)

        // A missing or blank code closes the screen before any fragment is added.
        if (invoiceCode.isNullOrBlank()) {
            finish()
            return
        }

        supportFragmentManager.beginTransaction()
            .replace(R.id.container, InvoiceDetailsFragment.newInstance(invoiceCode))
            .commit()
    }

    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.slide_in_up, R.anim.hold)

    }

    /**
     * Overriding finish means every close through it, including the blank-code exit in onCreate,
     * applies slide_out_down.
     */
    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.hold, R.anim.slide_out_down)

    }
}
