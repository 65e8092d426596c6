/*
 * Hosts the maintenance screen. start() packs a title, a message and a flag into an Intent.
 * onCreate reads them back under the same keys. It then closes at once if either text is blank, or
 * shows a MaintenanceFragment built from them.
 */
package com.elteren.teldevik.ui.maintenance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R

class MaintenanceActivity : BaseActivity() {

    companion object {

        fun start(context: Context?, title: String, message: String, isFromFirebase: Boolean) {
            val intent = Intent(context, MaintenanceActivity::class.java).apply {
                putExtra("key_title", title)
                putExtra("key_message", message)
                putExtra("key_is_from_firebase", isFromFirebase)
                // NEW_TASK lets start() launch the screen from a Context that is not an Activity.
                // With a null context, nothing is started.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context?.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_line_routing)

        val title = intent.getStringExtra("key_title")
        val message = intent.getStringExtra("key_message")
        val isFromFirebase = intent.getBooleanExtra("key_is_from_firebase", false)

        // Null, empty or whitespace-only text ends the activity without showing anything.
        if (title.isNullOrBlank() || message.isNullOrBlank()) {
            finish()
        } else {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.clLayout,
                    MaintenanceFragment.newInstance(
                        title = title,
                        message = message,
                        isFromFirebase = isFromFirebase
                    )
                )
                .commit()
        }
    }
}
