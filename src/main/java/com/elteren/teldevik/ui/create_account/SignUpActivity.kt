/*
 * Shows the sign-up wizard as its own screen: onCreate sets the single-container layout and puts
 * SignUpFragment into it once, and start() is how other screens open it.
 */
package com.elteren.teldevik.ui.create_account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import ui.base.BaseActivity

/** Hosts the sign-up wizard (SignUpFragment and its steps). */
class SignUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple)
        // Only on first creation: after a configuration change the restored fragment stays.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.activity_simple_content, SignUpFragment())
                .commit()
        }
    }

    companion object {
        /**
         * Plain intent with no flags, so the screen opens on top of the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SignUpActivity::class.java))
        }
    }
}
