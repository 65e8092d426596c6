/*
 * Opens a checkout screen that only inflates its layout; the companion builds the intent and,
 * through start, launches it either for a result or plainly.
 */
package com.elteren.teldevik.ui.checkout2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import ui.base.BaseActivity

class CheckoutActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent =
            Intent(context, CheckoutActivity::class.java)

        fun start(activity: Activity, requestCode: Int?) {
            val intent = createIntent(activity)
            // A null requestCode means the caller expects no result, so startActivity is used
            // instead of startActivityForResult.
            if (requestCode != null) activity.startActivityForResult(intent, requestCode)
            else activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)
    }
}
