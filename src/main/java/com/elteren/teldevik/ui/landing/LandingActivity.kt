/*
 * Opens the landing screen. start() packs an optional home destination and deep link into an
 * Intent. onCreate reads them back, falling back to R.id.homeFragment when no destination was
 * given, and hands both to a LandingFragment placed in R.id.container.
 */
package com.elteren.teldevik.ui.landing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R

class LandingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)

        val homeDest = intent.getIntExtra(
            "key_home_dest",
            R.id.homeFragment
        )

        val deepLink = intent.getStringExtra("key_deep_link")

        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.container,
                LandingFragment.newInstance(homeDest, deepLink)
            )
            .commit()
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LandingActivity::class.java)
        }

        fun start(context: Context, homeDest: Int? = null, deepLink: String? = null) {
            val intent = createIntent(context)

            homeDest?.also {
                intent.putExtra(
                    "key_home_dest",
                    it
                )
            }

            deepLink?.also {
                intent.putExtra("key_deep_link", it)
                // When a deep link is given, the screen starts as the root of a new task and
                // clears any activities already in it. Without a deep link, the existing back
                // stack is kept.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            context.startActivity(intent)
        }
    }
}
