/*
 * Opens the gift-choice screen for an order. createIntent stores the points earned and the order
 * total as extras. onCreate reads them back to build ChooseGiftFragment inside the single
 * container.
 */
package com.elteren.teldevik.ui.gifts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import ui.base.BaseActivity

class ChooseGiftActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, pointsEarned: Int, orderTotal: Double): Intent =
            Intent(context, ChooseGiftActivity::class.java).apply {
                putExtra("points_earned", pointsEarned)
                putExtra("order_total", orderTotal)
            }

        fun start(context: Context, pointsEarned: Int, orderTotal: Double) {
            context.startActivity(createIntent(context, pointsEarned, orderTotal))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_container)
        // Absent extras default to 0 points and a 0.0 total, so the fragment always receives
        // numbers; the keys must match those used in createIntent.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_fragment_container,
                ChooseGiftFragment.newInstance(
                    intent.getIntExtra("points_earned", 0),
                    intent.getDoubleExtra("order_total", 0.0)
                )
            )
            .commit()
    }
}
