/*
 * Screen that hosts CreditDetailsFragment for one credit code passed in the intent extra
 * "credit_code". It slides in from the right on every onStart and slides out to the right on
 * finish.
 */
package com.elteren.teldevik.ui.credit_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R
import transitions.ActivityTransitions

internal class CreditDetailsActivity : BaseActivity() {
    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.stay, R.anim.slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_basic)
        // replace swaps out whatever fragment the container holds, so a second run of onCreate
        // does not stack another fragment on top.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.base_layout_basic_container,
                        CreditDetailsFragment.newInstance(
                                intent.getStringExtra("credit_code")))
                .commit()
    }

    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.slide_in_right, R.anim.stay)
    }

    companion object {
        fun createIntent(context: Context, creditCode: String): Intent {
            val intent = Intent(context, CreditDetailsActivity::class.java)
            intent.putExtra("credit_code", creditCode)
            return intent
        }

        /**
         * The invoiceCode argument is stored as the "credit_code" extra, which is what the
         * fragment receives.
         */
        fun start(context: Context, invoiceCode: String) {
            context.startActivity(createIntent(context, invoiceCode))
        }
    }
}
