/*
 * Keeps the client's contact info in memory and, as JSON, in SharedStorage, and sends contacts and
 * custom data to the agent through the Transmitter. Contact info goes through a StateRepository
 * update, so storage and the socket message are written in doAfter, once the state is set. Custom
 * data never enters the state: it is stored and sent at once on the caller's thread. sendStored
 * replays both stored JSON strings unchanged.
 */
package com.fensanix.sdk.model.repository.contacts

import com.fensanix.sdk.model.pojo.CustomData
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.StateRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.support.async.Schedulers
import com.fensanix.sdk.support.builders.ContactInfo
import com.fensanix.sdk.support.vm.StateLiveData
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

data class ContactFormState(
    val contactInfo: ContactInfo? = null,
    val hasSentContacts: Boolean = false
)

/**
 * The client's contact details and custom data for the agent. They are kept in storage and go
 * out over the socket as "atom/user.contacts" and "atom/user.custom_data".
 */
interface ContactFormRepository {
    val state: ContactFormState
    val observableState: StateLiveData<ContactFormState>
    fun setContactInfo(contactInfo: ContactInfo)
    fun setCustomData(customData: List<CustomData>)
    /** Sends what is stored again, e.g. to a newly opened socket. */
    fun sendStored()
    fun clear()
}

internal class ContactFormRepositoryImpl(
    schedulers: Schedulers,
    private val storage: SharedStorage,
    moshi: Moshi,
    private val messageTransmitter: Transmitter
) : StateRepository<ContactFormState>(schedulers, "ContactForm", ContactFormState()), ContactFormRepository {

    private val contactAdapter = moshi.adapter(ContactInfo::class.java)
    private val customDataAdapter = moshi.adapter<List<CustomData>>(
        Types.newParameterizedType(List::class.java, CustomData::class.java)
    )

    init {
        // Restores the saved contacts at construction; an empty stored string is skipped and
        // leaves contactInfo null, while hasSentContacts comes straight from storage.
        val stored = storage.contactInfo.takeIf { it.isNotEmpty() }?.let { contactAdapter.fromJson(it) }
        // Set directly, not through dispatch, because this runs in the constructor before any
        // update can be queued.
        _state = ContactFormState(stored, storage.hasSentContacts)
        _stateLive.update(_state)
    }

    override val state: ContactFormState get() = _state
    override val observableState: StateLiveData<ContactFormState> get() = _stateLive

    override fun setContactInfo(contactInfo: ContactInfo) = updateStateInDispatchingThread {
        // Ignores the previous state and always marks hasSentContacts true.
        transform { ContactFormState(contactInfo, hasSentContacts = true) }
        doAfter {
            // The same JSON is both stored and sent, so a later sendStored sends exactly this
            // payload.
            val json = contactAdapter.toJson(contactInfo)
            storage.contactInfo = json
            storage.hasSentContacts = true
            messageTransmitter.sendMessage(SocketMessage(type = TYPE_CONTACTS, data = json))
        }
    }

    /**
     * Not a state update: it runs on the caller's thread, and custom data never appears in
     * ContactFormState.
     */
    override fun setCustomData(customData: List<CustomData>) {
        val json = customDataAdapter.toJson(customData)
        storage.customData = json
        messageTransmitter.sendMessage(SocketMessage(type = TYPE_CUSTOM_DATA, data = json))
    }

    /**
     * Reads storage, not state: it sends what was last persisted, contacts first and then custom
     * data, and skips any value that is empty.
     */
    override fun sendStored() {
        storage.contactInfo.takeIf { it.isNotEmpty() }?.let {
            messageTransmitter.sendMessage(SocketMessage(type = TYPE_CONTACTS, data = it))
        }
        storage.customData.takeIf { it.isNotEmpty() }?.let {
            messageTransmitter.sendMessage(SocketMessage(type = TYPE_CUSTOM_DATA, data = it))
        }
    }

    /**
     * Clears memory only; stored contacts, hasSentContacts and custom data stay in storage, so
     * sendStored still sends them and a new instance restores them.
     */
    override fun clear() = updateStateInDispatchingThread { transform { ContactFormState() } }

    companion object {
        const val TYPE_CONTACTS = "atom/user.contacts"
        const val TYPE_CUSTOM_DATA = "atom/user.custom_data"
    }
}
