/*
 * Shows the update dialog as its own screen. On creation it gets an UpdateChecker bound to this
 * activity and shows its dialog, and the companion lets callers such as the splash screen open it.
 */
package com.elteren.teldevik.ui.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import app.shared.UpdateChecker

class ForceUpdateWrapperActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateChecker.create(this).showUpdateDialog()
    }

    companion object {

        fun createIntent(context: Context): Intent =
            Intent(context, ForceUpdateWrapperActivity::class.java)

        fun start(context: Context) = context.startActivity(createIntent(context))
    }
}
