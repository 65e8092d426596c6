/*
 * Keeps the current profile id as repository state, starting from the client id held in storage.
 * setId and clear each replace the id and then write the resulting id back to storage, so the two
 * stay in step.
 */
package com.fensanix.sdk.model.repository.profile

import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.vm.StateLiveData

internal class ProfileRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage
) : StateRepository<ProfileState>(
    schedulers,
    name = "Profile",
    initialState = ProfileState(id = storage.clientId)
), ProfileRepository {

    override val state: ProfileState
        get() = _state

    override val observableState: StateLiveData<ProfileState>
        get() = _stateLive

    override fun isMe(id: String): Boolean =
        state.id == id

    override fun setId(id: String) =
        updateStateInDispatchingThread {
            // Checks whether the requested id differs from the current one.
            doBefore { state -> state.id != id }
            transform { state -> state.copy(id = id) }
            doAfter { state -> storage.clientId = state.id }
        }

    override fun clear() =
        updateStateInDispatchingThread {
            // Replaces the state with an empty id, whatever the previous value was.
            transform { ProfileState(id = "") }
            doAfter { state -> storage.clientId = state.id }
        }

    override val id: String
        get() = state.id
}
