/*
 * HistoryRepository uses isMe to leave the client's own messages out of the unread count, and
 * SendMessageRepository reads id.
 */
package com.fensanix.sdk.model.repository.profile

import com.fensanix.sdk.support.vm.StateLiveData

/** This client's id in the chat. */
interface ProfileRepository {
    val state: ProfileState
    val observableState: StateLiveData<ProfileState>
    val id: String
    fun isMe(id: String): Boolean
    fun setId(id: String)
    fun clear()
}
