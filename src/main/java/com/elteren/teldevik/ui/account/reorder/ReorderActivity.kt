/*
 * Hosts ReorderFragment for one sales order. createIntent packs a flow flag and the order code
 * into extras, and onCreate reads them back to build the fragment. onStart and finish play the
 * slide-in and slide-out animations.
 */
package com.elteren.teldevik.ui.account.reorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import app.shared.ArgumentKeys
import transitions.ActivityTransitions
import ui.base.BaseActivity

class ReorderActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tabs_root)
        // A missing flow extra defaults to true and a missing code to an empty string, so the
        // fragment always gets non-null arguments.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,ReorderFragment.newInstance(
                intent.getBooleanExtra(ARG_REORDER_FLOW,true),
                intent.getStringExtra(ArgumentKeys.salesOrderCodeKey) ?: ""
            ))
            .commit()
    }

    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(this, R.anim.slide_in_from_left,R.anim.hold_still)
    }

    override fun finish() {
        // The exit pair is applied right after finishing and mirrors the entry pair set in
        // onStart.
        super.finish()
        ActivityTransitions.applyTransition(this, R.anim.hold_still,R.anim.slide_out_to_right)
    }

    companion object {
        private const val ARG_REORDER_FLOW = "flow"
        fun createIntent(context : Context, reorderFlow : Boolean, salesOrderCode : String) = Intent(context, ReorderActivity::class.java).apply {
            putExtra(ARG_REORDER_FLOW, reorderFlow)
            putExtra(ArgumentKeys.salesOrderCodeKey, salesOrderCode)
        }
    }
}
