/*
 * Starts the credit-application screen from an invoice code and balance passed as intent extras,
 * then hosts ApplyCreditsFragment in the toolbar-and-container layout. The code is required.
 * Without it the screen shows an error toast and closes. The balance falls back to 0.0. Custom
 * animation pairs are applied when the screen starts and when it finishes.
 */
package com.elteren.teldevik.ui.apply_credits

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.elteren.teldevik.R
import transitions.ActivityTransitions
import ui.base.BaseActivity

class ApplyCreditsActivity : BaseActivity()
{
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_fragment)

        val invoiceCode = intent.getStringExtra(EXTRA_INVOICE_CODE)
        // A missing balance extra silently becomes 0.0. Only the code is validated.
        val invoiceBalance = intent.getDoubleExtra(EXTRA_INVOICE_BALANCE, 0.0)

        // Null and empty codes are both rejected. The return stops the fragment from being added
        // to an activity that is already finishing.
        if (invoiceCode.isNullOrEmpty())
        {
            Toast.makeText(this, R.string.wrong_invoice_data, Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        supportFragmentManager.beginTransaction().replace(
            R.id.container,
            ApplyCreditsFragment.newInstance(invoiceCode, invoiceBalance)
        )
            .commit()
    }

    override fun onStart()
    {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.abc_fade_in, R.anim.slide_out_left)
    }

    override fun finish()
    {
        super.finish()
        // This pair is applied after super.finish(), so it covers the exit, not the entry pair set
        // in onStart.
        ActivityTransitions.applyTransition(this, R.anim.slide_out_left, R.anim.abc_fade_out)
    }

    companion object
    {
        private const val EXTRA_INVOICE_CODE = "invoice_code"
        private const val EXTRA_INVOICE_BALANCE = "invoice_balance"

        // The extra keys are private, so this is the only shown way to build an intent whose
        // extras onCreate can read.
        fun createIntent(activity: Context, invoiceCode: String, invoiceBalance: Double): Intent
        {
            val intent = Intent(activity, ApplyCreditsActivity::class.java)
            intent.putExtra(EXTRA_INVOICE_CODE, invoiceCode)
            intent.putExtra(EXTRA_INVOICE_BALANCE, invoiceBalance)
            return intent
        }
    }
}
