/*
 * Shows the payment screen for one invoice. onCreate reads the code that createIntent stores as an
 * extra: if the code is null or empty, it shows a toast and closes; otherwise it puts an
 * InvoicePaymentFragment for that code into fl_main. finish and onStart play ActivityTransitions
 * animations.
 */
package com.elteren.teldevik.ui.invoice_payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import ui.base.BaseActivity
import com.elteren.teldevik.R
import transitions.ActivityTransitions

class InvoicePaymentActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_invoice_payment)

        // This key must match the one written in createIntent.
        val invoiceCode = intent.getStringExtra("invoice_code")

        if (invoiceCode.isNullOrEmpty()) {
            Toast.makeText(this, R.string.invoice_payment_activity_failed_to_find_invoice, Toast.LENGTH_SHORT).show()
            // This goes through the overridden finish below, so the close animation also plays on
            // this path.
            finish()
        } else {
            supportFragmentManager.beginTransaction().run {
                replace(R.id.fl_main, InvoicePaymentFragment.newInstance(invoiceCode))
                commit()
            }
        }
    }

    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.enter_from_top, R.anim.no_anim)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, not only the first launch, so this
        // transition repeats.
        ActivityTransitions.applyTransition(this, R.anim.exit_to_bottom, R.anim.enter_from_top)
    }

    companion object {
        fun createIntent(activity: Context, invoiceCode: String): Intent {
            val intent = Intent(activity, InvoicePaymentActivity::class.java)
            intent.putExtra("invoice_code", invoiceCode)
            return intent
        }
    }
}
