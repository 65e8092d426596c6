/*
 * Combines many repository states into what the chat screen binds to: the message list, agents and
 * typing agents, connection flags, and whether text, send and attach are allowed. Each derived
 * value is a LiveData map or a MediatorLiveData that recomputes from the repositories' current
 * state whenever any source emits. An outgoing message goes to three places in order: the send
 * repository for display, the pending store for redelivery and the socket transmitter. Each
 * rebuild of the list also drops messages from the pending store once they have left the send
 * repository. Anything still pending when the view model is created is sent again.
 */
package com.fensanix.sdk.ui.chat

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.R
import com.fensanix.sdk.logger.LogsRepository
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.pojo.agent.Agent
import com.fensanix.sdk.model.pojo.message.ClientMessage
import com.fensanix.sdk.model.pojo.socket.SocketMessage
import com.fensanix.sdk.model.repository.agent.AgentRepository
import com.fensanix.sdk.model.repository.chat.ChatStateRepository
import com.fensanix.sdk.model.repository.connection.ConnectionState
import com.fensanix.sdk.model.repository.connection.ConnectionStateRepository
import com.fensanix.sdk.model.repository.contacts.ContactFormRepository
import com.fensanix.sdk.model.repository.history.HistoryRepository
import com.fensanix.sdk.model.repository.pagination.PaginationRepository
import com.fensanix.sdk.model.repository.pending.PendingRepository
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.repository.rating.RatingFormState
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.send.SendMessageRepository
import com.fensanix.sdk.model.repository.typing.TypingRepository
import com.fensanix.sdk.model.repository.unsupported.UnsupportedRepository
import com.fensanix.sdk.model.repository.upload.UploadRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.socket.transmitter.Transmitter
import com.fensanix.sdk.ui.chat.items.ChatEntry
import com.fensanix.sdk.ui.chat.items.ContactFormEntry
import com.fensanix.sdk.ui.chat.items.EventEntry
import com.fensanix.sdk.ui.chat.items.HistoryMessageEntry
import com.fensanix.sdk.ui.chat.items.OfflineMessageEntry
import com.fensanix.sdk.ui.chat.items.RatingEntry
import com.fensanix.sdk.ui.chat.items.UnsupportedEntry
import com.fensanix.sdk.ui.chat.items.UploadingEntry
import com.fensanix.sdk.ui.chat.items.WelcomeMessageEntry

/**
 * The chat screen: the list (welcome text, the conversation, messages on their way, uploads,
 * the contact form, the rating form, connection events), the agents and who is typing, and
 * what the input allows. Sending goes to the send repository, the pending store and the socket.
 */
class JivoChatViewModel(
    private val agentRepository: AgentRepository,
    private val profileRepository: ProfileRepository,
    private val connectionStateRepository: ConnectionStateRepository,
    private val chatStateRepository: ChatStateRepository,
    private val historyRepository: HistoryRepository,
    private val paginationRepository: PaginationRepository,
    private val sendMessageRepository: SendMessageRepository,
    private val typingRepository: TypingRepository,
    private val messageTransmitter: Transmitter,
    private val logsRepository: LogsRepository,
    private val uploadRepository: UploadRepository,
    private val storage: SharedStorage,
    private val sdkContext: SdkContext,
    private val pendingRepository: PendingRepository,
    private val contactFormRepository: ContactFormRepository,
    private val unsupportedRepository: UnsupportedRepository,
    private val ratingRepository: RatingRepository
) : ViewModel() {

    /**
     * Mirrors the input field through onTextChanged; only canSend reads it.
     */
    private val inputText = MutableLiveData("")

    val agents: LiveData<List<Agent>> = agentRepository.observableState.map { it.agents }

    val agentsTyping: LiveData<List<Agent>> = MediatorLiveData<List<Agent>>().apply {
        // The emitted value is ignored, and both repositories' current state is read, so either
        // source yields the same full result. A typing id whose agent is not known yet becomes a
        // bare Agent(id).
        val update = { _: Any? ->
            value = typingRepository.state.agentIds.map { id -> agentRepository.state.agents.find { it.id == id } ?: Agent(id) }
        }
        addSource(typingRepository.observableState, update)
        addSource(agentRepository.observableState, update)
    }

    val connectionState: LiveData<ConnectionState> = connectionStateRepository.observableState

    /** The widget could not be reached (the config or the socket failed). */
    val isUnavailable: LiveData<Boolean> = connectionStateRepository.observableState.map {
        it.status == ConnectionState.Status.Error
    }

    /**
     * Input is blocked only while the connection status is Error.
     */
    val canInputText: LiveData<Boolean> = isUnavailable.map { !it }

    val canSend: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // E.g. text "  " is blank, so the result is false even when connected; "hi" while in Error
        // is false too. Until canInputText has a value, its null counts as false here.
        val update = { _: Any? -> value = !inputText.value.isNullOrBlank() && canInputText.value == true }
        addSource(inputText, update)
        addSource(canInputText, update)
    }

    /** File transfer as the widget's config answer allows it. */
    val canUploadFile: LiveData<Boolean> = uploadRepository.observableState.map { it.canUploadFile }

    val canAttach: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Attach needs both usable input and file transfer on. Upload state is read directly, so
        // either source recomputes the same answer.
        val update = { _: Any? -> value = canInputText.value == true && uploadRepository.state.canUploadFile }
        addSource(canInputText, update)
        addSource(uploadRepository.observableState, update)
    }

    /**
     * Every source triggers a full rebuild. Agent and connection state are sources because agent
     * names, the offline notice and the disconnect event are built from them.
     */
    val items: LiveData<List<ChatEntry>> = MediatorLiveData<List<ChatEntry>>().apply {
        val update = { _: Any? -> value = buildItems() }
        addSource(historyRepository.observableState, update)
        addSource(sendMessageRepository.observableState, update)
        addSource(uploadRepository.observableState, update)
        addSource(unsupportedRepository.observableState, update)
        addSource(ratingRepository.observableState, update)
        addSource(contactFormRepository.observableState, update)
        addSource(agentRepository.observableState, update)
        addSource(connectionStateRepository.observableState, update)
    }

    /**
     * send does not touch sendingContexts, which is initialized later in declaration order.
     * Calling syncPending from this block would find it not yet set.
     */
    init {
        // Messages that never got an id (the app closed first) go out again.
        pendingRepository.state.messages.forEach { send(it) }
    }

    fun onTextChanged(text: String) {
        inputText.value = text
    }

    /** Sends the text; false when there is nothing to send. */
    fun sendMessage(text: String): Boolean {
        // Only an explicit false blocks sending, so text can still go out before canInputText has
        // a value. Blankness is checked before trimming, and false tells the fragment to keep the
        // field.
        if (text.isBlank() || canInputText.value == false) return false
        send(ClientMessage.createText(text.trim()))
        return true
    }

    /** Uploads a picked file and sends its link; only while file transfer is on. */
    fun upload(uri: Uri) {
        if (!uploadRepository.state.canUploadFile) return
        // Once the upload repository reports the file's type and URL, they go out as a file
        // message through the same send path as text.
        uploadRepository.upload(uri) { type, url -> send(ClientMessage.createFile(type, url)) }
    }

    fun setVisible(visible: Boolean) {
        chatStateRepository.setVisible(visible)
        // Messages are marked read only on becoming visible; hiding the chat changes nothing in
        // the history.
        if (visible) historyRepository.markAsRead()
    }

    /** The Retry of the connection banner. */
    fun retry() = JivoWebSocketService.restart(sdkContext.appContext)

    /**
     * The message is shown first, then stored for resend, then transmitted. Its context ties the
     * three copies together, and syncPending matches on it.
     */
    private fun send(message: ClientMessage) {
        sendMessageRepository.addMessage(message)
        pendingRepository.add(message)
        messageTransmitter.sendMessage(SocketMessage(type = message.type, data = message.data, context = message.context))
    }

    /**
     * Contexts that were in the send repository at the previous rebuild of the list.
     */
    private var sendingContexts = emptySet<String>()

    /** A message that left the send repository got its id: it leaves the pending store too. */
    private fun syncPending() {
        // A context present last time but gone now counts as confirmed. E.g. previous {a, b} and
        // now {b}: a leaves the pending store, and {b} is kept for next time. This runs only
        // inside buildItems, so with no active observer of items, pending entries are never
        // cleared.
        val now = sendMessageRepository.state.messages.map { it.context }.toSet()
        (sendingContexts - now).forEach { pendingRepository.remove(it) }
        sendingContexts = now
    }

    private fun buildItems(): List<ChatEntry> {
        val result = ArrayList<ChatEntry>()
        // A non-empty welcome message from Jivo.config wins; otherwise the string resource is
        // used.
        val welcome = Jivo.config?.welcomeMessage.orEmpty()
            .ifEmpty { sdkContext.appContext.getString(R.string.jivo_welcome_message) }
        result += WelcomeMessageEntry(welcome)
        val history = historyRepository.state.messages
        syncPending()
        // Messages still sending are converted with the profile's id, keep their own status and
        // timestamp, and are merged with the history.
        val messages = history + sendMessageRepository.state.messages.map { it.toHistoryMessage(it.context, profileRepository.id).copy(status = it.status, timestamp = it.timestamp) }
        var previousFrom: String? = null
        // Messages are ordered by time, and an empty sender counts as the client.
        // sameSenderAsPrevious compares each message with the one before it in this order; e.g.
        // agent A, A, then the client gives false, true, false. The first message is always false.
        val entries = messages.sortedBy { it.timestamp }.map { message ->
            val isClient = profileRepository.isMe(message.from) || message.from.isEmpty()
            HistoryMessageEntry(message, isClient, if (isClient) null else agentRepository.getAgent(message.from), previousFrom == message.from)
                .also { previousFrom = message.from }
        }
        val unsupported = unsupportedRepository.state.messages.map { (message, time) -> UnsupportedEntry(message, time) }
        // Unsupported socket messages are merged in by timestamp. sortedBy is stable, so at equal
        // times conversation messages come before unsupported entries.
        result += (entries.map { it to it.message.timestamp } + unsupported.map { it to it.timestamp })
            .sortedBy { it.second }.map { it.first }
        // Uploads, the contact form, the offline notice, rating and the disconnect event always
        // follow the conversation, in this order.
        uploadRepository.state.files.forEach { result += UploadingEntry(it) }
        // The contact form appears only once the client has a message in the list, and the offline
        // notice also needs no agent online.
        if (entries.any { it.isClient }) {
            result += ContactFormEntry(contactFormRepository.state.hasSentContacts)
            if (!agentRepository.hasAgentsOnline) result += OfflineMessageEntry
        }
        // The rating form shows once its state has left Initial.
        ratingRepository.state.formState.takeIf { it !is RatingFormState.Initial }?.let { result += RatingEntry(it) }
        // Only Disconnected adds an event item; Error and the connecting states add none.
        connectionStateRepository.state.takeIf { it.status == ConnectionState.Status.Disconnected }?.let {
            result += EventEntry(it.code, it.reason)
        }
        return result
    }
}
