/*
 * Exposes the unread count as LiveData: every history state emission re-reads the repository's
 * unreadCount and ignores the emitted value itself.
 */
package com.fensanix.sdk.ui.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.model.repository.history.HistoryRepository

/** The unread count of the chat button: agent messages after the last one seen. */
class JivoChatButtonViewModel(private val historyRepository: HistoryRepository) : ViewModel() {
    val unreadCount: LiveData<Int> = historyRepository.observableState.map { historyRepository.unreadCount }
}
