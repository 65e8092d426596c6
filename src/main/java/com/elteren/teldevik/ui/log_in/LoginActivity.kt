package com.elteren.teldevik.ui.log_in

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.IdRes
import ui.base.BaseActivity
import com.elteren.teldevik.R

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Without the extra the fragment falls back to R.id.homeFragment, so callers of start() that pass
        // no homeDest land on home after login.
        val destinationId = intent.getIntExtra(KEY_HOME_DEST, R.id.homeFragment)
        // Null when no deep link was passed, since start() only puts this extra when a value is
        // given.
        val deepLink = intent.getStringExtra(KEY_DEEP_LINK)
        // replace rather than add, so recreating the activity never stacks a second LoginFragment
        // in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, LoginFragment.newInstance(destinationId, deepLink))
                .commit()
        }
    }

    companion object {

        private const val KEY_HOME_DEST = "key_home_dest"
        private const val KEY_DEEP_LINK = "key_deep_link"

        fun createIntent(context: Context): Intent {
            return Intent(context, LoginActivity::class.java)
        }

        fun start(context: Context, @IdRes homeDest: Int? = null, deepLink: String? = null) {
            val intent = createIntent(context)

            // Extras are put only when non-null, which keeps the R.id.homeFragment default in onCreate in
            // effect.
            homeDest?.let {
                intent.putExtra(KEY_HOME_DEST, homeDest)
            }

            deepLink?.let {
                intent.putExtra(KEY_DEEP_LINK, deepLink)
            }

            context.startActivity(intent)
        }

        fun startClearTask(context: Context) {
            val intent = createIntent(context)
            // CLEAR_TASK takes effect only together with NEW_TASK; the pair clears the whole back
            // stack so the user cannot go back past login.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
