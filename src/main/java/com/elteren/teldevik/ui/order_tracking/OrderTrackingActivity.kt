/*
 * Hosts the order-tracking screen: start or createIntent packs the order ID into the intent,
 * onCreate hands it to an OrderTrackingFragment in the container, and onStart and finish apply
 * custom transition animations.
 */
package com.elteren.teldevik.ui.order_tracking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R
import transitions.ActivityTransitions

class OrderTrackingActivity : BaseActivity() {

    companion object {

        fun createIntent(activity: Activity, orderID: String): Intent {
            // This extra key must match the one read in onCreate.
            return Intent(activity, OrderTrackingActivity::class.java).putExtra("KEY_ORDER_ID", orderID)
        }

        fun start(activity: Activity, orderID: String) {
            activity.startActivity(createIntent(activity, orderID))
        }
    }

    override fun finish() {
        super.finish()

        ActivityTransitions.applyTransition(this,
            enterAnim = R.anim.activity_transition_in_scale_up,
            exitAnim = R.anim.activity_transition_out_scale_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container_no_toolbar)

        // Runs on every creation, including recreation after a configuration change, and replace
        // swaps out any fragment already in fragmentMain rather than stacking another.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragmentMain, OrderTrackingFragment.newInstance(intent.getStringExtra("KEY_ORDER_ID")))
            .commit()
    }

    override fun onStart() {
        super.onStart()

        ActivityTransitions.applyTransition(this,
            enterAnim = R.anim.activity_transition_sink_shadow_in,
            exitAnim = R.anim.activity_transition_in_scale_up)
    }
}
