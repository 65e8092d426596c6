/*
 * Forces light mode and starts the view model's survey when the fragment is created. Once the view
 * exists, it binds the layout and swaps a JivoChatFragment into the binding's container through
 * the child fragment manager. The binding is non-null only between onViewCreated and
 * onDestroyView.
 */
package com.elteren.teldevik.feature.chat.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import chat.ChatViewModel
import livechat.R
import com.fensanix.sdk.ui.chat.JivoChatFragment
import databinding.LiveWebChatBinding
import app.logging.LogLevel
import app.logging.Logger

/**
 * Hosts the Jivo chat widget inside an embedded fragment container.
 */
internal class LiveWebChatFragment : InjectableChatFragment(R.layout.live_web_chat) {

  private var binding: LiveWebChatBinding? = null

  private val viewModel: ChatViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // AppCompatDelegate applies this setting to the whole app, so other screens also stay in light
    // mode after this runs.
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    viewModel.launchSurvey(lifecycle)
  }

  /**
   * Clears the binding before calling super, so no view reference outlives the destroyed view.
   */
  override fun onDestroyView() {
    @Suppress("AssignedValueIsNeverRead")
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, state: Bundle?) {
    super.onViewCreated(view, state)
    binding = LiveWebChatBinding.bind(view)
    Logger.instance().log(LogLevel.DEBUG, null) { logViewCreated() }
    binding?.let { binding ->
      Logger.instance().log(LogLevel.DEBUG, null) { logCommitJivoFragment() }
      childFragmentManager.commit {
        replace<JivoChatFragment>(binding.container.id)
        setReorderingAllowed(true)
      }
    }
  }

  private companion object {

    fun logViewCreated(): String = "Live web chat: view created"

    fun logCommitJivoFragment(): String = "Live web chat: commit Jivo fragment"
  }
}
