/*
 * Hosts the received-items screen for one invoice. Callers build the launch intent from an invoice
 * code and its items. onCreate reads them back and passes them to a newly added
 * ReceivedItemsFragment. Slide animations are applied in onStart and after finish.
 */
package com.elteren.teldevik.ui.received_items

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import ui.base.BaseActivity
import com.elteren.teldevik.R
import ui.received_items.ReceivableItem
import transitions.ActivityTransitions

class ReceivedItemsActivity : BaseActivity() {

    companion object {

        fun createIntent(
            context: Context,
            invoiceCode: String,
            invoiceItems: List<ReceivableItem>
        ) = Intent(context, ReceivedItemsActivity::class.java).apply {
            // The extra needs an ArrayList, so the list is copied into one. The key must match the
            // one read in onCreate.
            putParcelableArrayListExtra(
                "invoice_items",
                ArrayList(invoiceItems)
            )
            putExtra("invoice_code", invoiceCode)
        }

        fun start(context: Activity, invoiceCode: String, invoiceItems: List<ReceivableItem>) =
            context.startActivity(createIntent(context, invoiceCode, invoiceItems))
    }

    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.none, R.anim.slide_right_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_received_items)

        // A missing intent or extra yields an empty list, so the fragment never receives null.
        val invoiceItems = intent
            ?.let {
                IntentCompat.getParcelableArrayListExtra(
                    it, "invoice_items", ReceivableItem::class.java
                )
            } ?: arrayListOf()

        val invoiceCode = intent.getStringExtra("invoice_code").orEmpty()

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores the existing fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                R.id.fragment_container,
                ReceivedItemsFragment.newInstance(
                    invoiceCode,
                    invoiceItems
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.slide_right_in, R.anim.none)
    }
}
