/*
 * Keeps the live web chat screen's state in a flow and fills in its user from the current session.
 * When that user exists, refreshUser also saves it to ChatUserStore.
 */
package com.elteren.teldevik.feature.chat.ui

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import sh.ChatUserStore
import th.toChatUser
import uf.SessionRepository

class LiveWebChatViewModel(
    private val sessionRepository: SessionRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow(LiveWebChatState.initial())
    val state: StateFlow<LiveWebChatState> = mutableState

    fun refreshUser() {
        val user = sessionRepository.currentUser()?.toChatUser()
        if (user != null) {
            ChatUserStore.saveUser(user)
        }
        // This runs even when the user is null. The state then holds a null user, and the
        // force-logout flag is cleared either way.
        mutableState.update { previous ->
            previous.withUser(user, isForceLoggingOut = false)
        }
    }
}
