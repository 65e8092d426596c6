/*
 * Hosts the forgot-password screen. It inflates the shared simple layout and places a
 * ForgotPasswordFragment in its content container, and its companion helpers build or launch the
 * activity.
 */
package com.elteren.teldevik.ui.forgot_password

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.elteren.teldevik.R
import ui.base.BaseActivity

class ForgotPasswordActivity : BaseActivity() {
    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ForgotPasswordActivity::class.java)
        }

        fun start(context: Context) {
            context.startActivity(newIntent(context))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment added below targets R.id.activity_simple_content, so that container must
        // exist in this layout.
        setContentView(R.layout.activity_simple)

        // Adds the fragment on first creation only; after a configuration change the
        // restored fragment already exists.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_simple_content, ForgotPasswordFragment.create())
                .commit()
        }
    }
}
