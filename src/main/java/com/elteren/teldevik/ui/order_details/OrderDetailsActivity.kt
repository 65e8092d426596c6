/*
 * Shows the details of one order. Callers build the launch Intent through the companion, and
 * onCreate reads the order code back and places an OrderDetailsFragment for it in R.id.container.
 * The open and close animation resources are handed to ActivityTransitions in onStart and in
 * finish.
 */
package com.elteren.teldevik.ui.order_details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R
import transitions.ActivityTransitions

class OrderDetailsActivity : BaseActivity() {
    
    companion object {
        fun createIntent(context: Context, orderCode: String): Intent {
            return Intent(context, OrderDetailsActivity::class.java).apply {
                // This key must match the one onCreate reads with getStringExtra.
                putExtra("order_code", orderCode)
            }
        }
        
        fun start(context: Context, orderCode: String) {
            context.startActivity(createIntent(context, orderCode))
        }
    }
    
    override fun onStart() {
        super.onStart()
        ActivityTransitions.applyTransition(
            this,
            R.anim.slide_up,
            R.anim.stay
        )
    }
    
    override fun finish() {
        super.finish()
        ActivityTransitions.applyTransition(
            this,
            R.anim.stay,
            R.anim.slide_down
        )
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_details)
        
        val orderCode = intent.getStringExtra("order_code")
        // A null or blank code leaves the fragment nothing to load, so the activity finishes
        // before adding it.
        if (orderCode.isNullOrBlank()) {
            finish()
            return
        }
        
        val fragment = OrderDetailsFragment.newInstance(orderCode)
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .commit()
    }
}
