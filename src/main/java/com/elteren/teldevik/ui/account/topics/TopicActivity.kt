/*
 * Hosts a single TopicFragment built from the topic name and screen name carried in the launching
 * intent. The screen slides in from the bottom on start and slides out to the bottom on finish.
 * The companion's newIntent writes the extras under the same keys that onCreate reads, so callers
 * should launch the activity through it.
 */
package com.elteren.teldevik.ui.account.topics

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ui.base.BaseActivity
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.topics.ui.TopicFragment
import transitions.ActivityTransitions

/**
 * Activity hosting a single topic fragment.
 */
class TopicActivity : BaseActivity() {

    override fun finish() {
        super.finish()
        // Runs after super.finish(), pairing hold with exit_to_bottom to match the
        // enter_from_bottom/hold pair used in onStart.
        ActivityTransitions.applyTransition(this, R.anim.hold, R.anim.exit_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment_container)
        // A missing extra becomes an empty topic name, which TopicViewModel treats as no topic and
        // answers with NoTopicEvent.
        val topicName = intent.getStringExtra(KEY_TOPIC_NAME)
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.fl_fragment_container,
                TopicFragment.newInstance(
                    topicName = topicName ?: "",
                    screenTitle = intent.getStringExtra(KEY_SCREEN_NAME)
                )
            )
            .commit()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, not only the first one.
        ActivityTransitions.applyTransition(this, R.anim.enter_from_bottom, R.anim.hold)
    }

    companion object {
        private const val KEY_TOPIC_NAME = "topic_name"
        private const val KEY_SCREEN_NAME = "screen_name"

        /**
         * screenName may be null; it reaches the fragment unchanged as screenTitle.
         */
        fun newIntent(context: Context, topicName: String, screenName: String?) = Intent(context, TopicActivity::class.java).apply {
            putExtra(KEY_TOPIC_NAME, topicName)
            putExtra(KEY_SCREEN_NAME, screenName)
        }
    }
}
