/*
 * Drives a chat screen for one offer. It keeps a ChatState in a StateFlow, loads the offer and its
 * messages through StockSharingDataSource, and rebuilds the message list as pages, sends and polls
 * come back. Messages are held oldest first: paging back uses the first item's id as the cursor,
 * while newer fetches, sends and polls use the last. Each send adds a SENDING item at once, which
 * is later replaced by the server's messages or marked ERROR. Polling runs in one tracked job. An
 * OfferChanged event for the shown offer stops that job and fetches newer messages.
 */
package com.elteren.teldevik.feature.ixnoria.ui.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.elteren.teldevik.common.networking.models.response.Address
import com.elteren.teldevik.common.networking.models.response.ChatMessage
import com.elteren.teldevik.common.networking.models.response.GetChatMessagesResponse
import com.elteren.teldevik.data.ixnoria.api.response.GetOfferResponseData
import com.elteren.teldevik.common.networking.models.response.SendChatMessageResponse
import datasource.StockSharingDataSource
import eventbus.AppEvent
import eventbus.AppEventBus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import model.ChatMessageItem
import model.MessageStatus
import model.OfferParty
import model.StockOffer
import model.StockRequest
import preferences.PreferencesManager
import remoteconfig.RemoteConfigManager
import result.Failure
import result.Loading
import result.Success
import util.ChatTimestamps
import util.MessageLists

/**
 * preferencesManager supplies "user_contact_code", which decides which side of the chat a message
 * or offer party belongs to. remoteConfigManager supplies the polling interval.
 */
class ChatViewModel(
    private val ixnoRiaDataSource: StockSharingDataSource,
    private val appEventBus: AppEventBus,
    private val preferencesManager: PreferencesManager,
    private val remoteConfigManager: RemoteConfigManager,
) : ViewModel() {

    /**
     * Holds all screen state. Coroutines write it only through _state.update, and state exposes it
     * read-only.
     */
    private val _state = MutableStateFlow(ChatState.initial())
    val state: StateFlow<ChatState> = _state

    /**
     * Only the polling loop is kept here. Fetches and sends are launched without a stored Job, so
     * stopPolling cannot cancel them.
     */
    private var fetchJob: Job? = null

    /**
     * Handles exceptions thrown in coroutines launched with it and shows a generic error (error =
     * null). It does not touch isLoadingOlder.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _state.update { currentState ->
            currentState.copy(
                showError = true,
                error = null,
                isLoading = false,
            )
        }
    }

    init {
        viewModelScope.launch {
            // asFlow turns the bus's LiveData into a Flow. collectLatest cancels handling of an
            // earlier event when a newer one arrives.
            appEventBus.events.asFlow().collectLatest { event ->
                if (event is AppEvent.OfferChanged && event.offerId == _state.value.offerId) {
                    // Polling is stopped and not restarted here, so startPolling must be called
                    // again to resume it.
                    stopPolling()
                    refresh()
                }
            }
        }
    }

    /**
     * Loads the offer header and the first message page together, then sets offerParty, messages
     * and paging fields in a single update.
     */
    fun loadOffer(offerId: String) {
        _state.update {
            it.copy(isLoading = true, showError = false, error = null, offerId = offerId)
        }
        viewModelScope.launch(exceptionHandler) {
            // Each async is awaited at once, so the offer request finishes before the messages
            // request starts; the two do not overlap.
            val offerResult = async { ixnoRiaDataSource.getOffer(offerId) }.await()
            val messagesResult = async {
                ixnoRiaDataSource.getChatMessages(
                    offerId = offerId,
                    messageId = null,
                    direction = null,
                    filter = null,
                    limit = null,
                )
            }.await()
            if (messagesResult is Failure || offerResult is Failure) {
                // When both requests fail, the error from the messages request is the one shown.
                val error =
                    if (messagesResult is Failure) messagesResult.error else (offerResult as Failure).error
                _state.update {
                    it.copy(
                        showError = true,
                        error = error,
                        isLoading = false,
                    )
                }
            } else if (messagesResult is Loading || offerResult is Loading) {
                // A Loading result at this point counts as an error with no detail.
                _state.update {
                    it.copy(
                        showError = true,
                        error = null,
                        isLoading = false,
                    )
                }
            } else if (offerResult is Success && messagesResult is Success) {
                // Null response data leaves offerParty null rather than failing.
                val offerParty = offerResult.response.success?.data?.let {
                    toOfferParty(it, preferencesManager.getString("user_contact_code"))
                }
                val chatData = messagesResult.response.success?.data
                // hasMoreOlder is true only when remainingMessages is 0: remaining 0 gives true, 3
                // gives false, and a null count gives null. loadOlderMessages returns early on
                // true. newestMessageId takes the cursor of the first returned message.
                _state.update {
                    it.copy(
                        isLoading = false,
                        offerParty = offerParty,
                        messages = chatData?.chatMessages?.map { message ->
                            toChatMessageItem(message, preferencesManager.getString("user_contact_code"))
                        },
                        newestMessageId = chatData?.chatMessages?.firstOrNull()?.cursor,
                        hasMoreOlder = chatData?.remainingMessages?.let { remaining -> remaining.toInt() == 0 },
                        isInitialLoaded = true,
                    )
                }
            }
        }
    }

    /**
     * Shows the offer's own name and address at once, then fetches 15 messages with no cursor.
     * Because direction is null, the result replaces the list instead of merging into it.
     */
    fun selectOffer(offer: StockOffer) {
        _state.update { state ->
            state.copy(
                offerParty = OfferParty(offer.name, offer.address),
                isLoading = true,
                offerId = offer.id,
            )
        }
        fetchMessages(
            offerId = offer.id,
            messageId = null,
            direction = null,
            filter = null,
            limit = 15,
        )
    }

    fun applyStockRequest(stockRequest: StockRequest) {
        // A request with no offerId has no chat, so the state is left untouched.
        val offerId = stockRequest.offerId ?: return
        _state.update { state ->
            state.copy(
                offerParty = OfferParty(stockRequest.contactName, stockRequest.address),
                isLoading = true,
                offerId = offerId,
            )
        }
        fetchMessages(
            offerId = offerId,
            messageId = null,
            direction = null,
            filter = null,
            limit = 15,
        )
    }

    fun loadInitialMessages() {
        // isLoading is set before the offerId check. With no offer, nothing is fetched.
        _state.update { it.copy(isLoading = true) }
        _state.value.offerId?.let { id ->
            fetchMessages(
                offerId = id,
                messageId = null,
                direction = null,
                filter = null,
                limit = 15,
            )
        }
    }

    fun loadOlderMessages() {
        val state = _state.value
        // Goes on only when isLoadingOlder is exactly false (null also blocks) and hasMoreOlder is
        // not true. Setting isLoadingOlder first stops repeated triggers from sending duplicate
        // requests, and fetchMessages clears it on success or failure.
        if (state.isLoadingOlder != false || state.hasMoreOlder == true) return
        _state.update { it.copy(isLoadingOlder = true) }

        val offerId = _state.value.offerId
        if (offerId != null) {
            // The first item is the oldest, so its id is the cursor for the "Before" page. An
            // empty list sends a null cursor.
            val oldestMessageId = _state.value.messages?.firstOrNull()?.id
            fetchMessages(
                offerId = offerId,
                messageId = oldestMessageId,
                direction = "Before",
                filter = null,
                limit = 15,
            )
        }
    }

    fun sendMessage(message: String) {
        // requestId, offerId and the cursor are read before the coroutine starts, so later state
        // changes do not affect this send.
        val requestId = _state.value.requestId
        val offerId = _state.value.offerId
        val newMessage = ChatMessageItem(
            message = message,
            isMine = true,
            status = MessageStatus.SENDING,
            timestamp = ChatTimestamps.now(),
        )
        // The newest message's id is passed as messageId. If the list is empty it is null, and
        // that later decides whether the sent text is put back by hand.
        val messageId = _state.value.messages?.lastOrNull()?.id
        if (offerId == null) return

        // The SENDING item is added only when a list already exists. isInitialLoaded stays false
        // while the send is in flight.
        _state.update { state ->
            state.copy(
                messages = state.messages?.let { MessageLists.replace(it, newMessage) },
                isInitialLoaded = false,
            )
        }

        viewModelScope.launch(exceptionHandler) {
            when (
                val result = ixnoRiaDataSource.sendChatMessage(
                    requestId = requestId,
                    offerId = offerId,
                    message = newMessage.message,
                    messageId = messageId,
                )
            ) {
                is Success<SendChatMessageResponse> -> {
                    // The new state is built from the current state inside update, not from the
                    // snapshot taken before the request.
                    val chatData = result.response.success?.data
                    _state.update { state ->
                        val successMessages = chatData?.chatMessages?.map {
                            toChatMessageItem(it, preferencesManager.getString("user_contact_code"))
                        }
                        // Earlier ERROR items are set aside, leaving out the optimistic item,
                        // which is matched by equality. The remaining items then get the server's
                        // messages merged in at position it.size.
                        val errorMessages = state.messages
                            ?.let { messages -> MessageLists.removeWhere(messages) { it == newMessage } }
                            ?.filter { it.status == MessageStatus.ERROR }
                        var updatedMessages = state.messages
                            ?.filter { it.status != MessageStatus.ERROR }
                            ?.let { messages -> MessageLists.removeWhere(messages) { it == newMessage } }
                            ?.let { MessageLists.merge(it, successMessages, it.size) }
                        // With no cursor, the sent text is put back as SENT with
                        // chatData.messageId. With a cursor, only the server's returned messages
                        // stand for it.
                        if (updatedMessages != null && messageId == null) {
                            updatedMessages = MessageLists.replace(
                                updatedMessages,
                                newMessage.copy(
                                    id = chatData?.messageId,
                                    status = MessageStatus.SENT,
                                ),
                            )
                        }
                        // The held-back ERROR items are merged again after the rest, using the
                        // list size as the position. newestMessageId takes the response cursor.
                        state.copy(
                            messages = updatedMessages?.let { MessageLists.merge(it, errorMessages, it.size) },
                            newestMessageId = chatData?.cursor,
                            isInitialLoaded = true,
                        )
                    }
                }

                is Failure, is Loading -> {
                    _state.update { state ->
                        val errorMessage = newMessage.copy(status = MessageStatus.ERROR)
                        val errorMessages = state.messages
                            ?.let { messages -> MessageLists.removeWhere(messages) { it == newMessage } }
                            ?.filter { it.status == MessageStatus.ERROR }
                            ?.let { MessageLists.replace(it, errorMessage) }
                            ?: listOf(errorMessage)
                        val otherMessages = state.messages
                            ?.filter { it.status != MessageStatus.ERROR }
                            ?.let { messages -> MessageLists.removeWhere(messages) { it == newMessage } }
                        // Non-error items come first and ERROR items are merged after them. With
                        // no list at all, the result is only the error items.
                        state.copy(
                            messages = otherMessages?.let { MessageLists.merge(it, errorMessages, it.size) }
                                ?: errorMessages,
                            isInitialLoaded = true,
                        )
                    }
                }
            }
        }
    }

    /**
     * Retries the ERROR item at index with the same text, using the newest own SENT message as the
     * cursor.
     */
    fun resendMessage(index: Int) {
        val requestId = _state.value.requestId
        val offerId = _state.value.offerId
        val messages = _state.value.messages ?: return
        // index must lie within messages. Out of range, messages[index] throws here, outside any
        // coroutine, so exceptionHandler does not catch it.
        val failedMessage = messages[index]
        // Only the user's own SENT messages count. Incoming messages and ERROR items are skipped,
        // so lastSentId is null if nothing of the user's has been sent yet.
        val lastSentId = _state.value.messages?.lastOrNull {
            it.isMine && it.status == MessageStatus.SENT
        }?.id
        if (offerId == null) return

        val updatedFailedMessage = failedMessage.copy(status = MessageStatus.SENDING)
        // The messages snapshot read above is edited here, not state.messages, and the failed item
        // is swapped for its SENDING copy.
        _state.update { state ->
            state.copy(
                messages = MessageLists.replace(
                    MessageLists.removeWhere(messages) { it == failedMessage },
                    updatedFailedMessage,
                ),
                isInitialLoaded = false,
            )
        }

        viewModelScope.launch(exceptionHandler) {
            when (
                val result = ixnoRiaDataSource.sendChatMessage(
                    requestId = requestId,
                    offerId = offerId,
                    message = failedMessage.message,
                    messageId = lastSentId,
                )
            ) {
                is Success<SendChatMessageResponse> -> {
                    val chatData = result.response.success?.data
                    _state.update { state ->
                        val successMessages = chatData?.chatMessages?.map {
                            toChatMessageItem(it, preferencesManager.getString("user_contact_code"))
                        }
                        // The SENDING copy is matched by equality and dropped from both parts
                        // before they are rebuilt.
                        val errorMessages = state.messages
                            ?.let { current -> MessageLists.removeWhere(current) { it == updatedFailedMessage } }
                            ?.filter { it.status == MessageStatus.ERROR }
                        var updatedMessages = state.messages
                            ?.filter { it.status != MessageStatus.ERROR }
                            ?.let { current -> MessageLists.removeWhere(current) { it == updatedFailedMessage } }
                            ?.let { MessageLists.merge(it, successMessages, it.size) }
                        // Mirrors sendMessage. With no prior own sent message, the text is put
                        // back as SENT with the server id and a fresh timestamp.
                        if (updatedMessages != null && lastSentId == null) {
                            updatedMessages = MessageLists.replace(
                                updatedMessages,
                                failedMessage.copy(
                                    id = chatData?.messageId,
                                    status = MessageStatus.SENT,
                                    timestamp = ChatTimestamps.now(),
                                ),
                            )
                        }
                        state.copy(
                            messages = updatedMessages?.let { MessageLists.merge(it, errorMessages, it.size) },
                            newestMessageId = chatData?.cursor,
                            isInitialLoaded = true,
                        )
                    }
                }

                is Failure, is Loading -> {
                    _state.update { state ->
                        val errorMessage = failedMessage.copy(status = MessageStatus.ERROR)
                        // The retried text returns as an ERROR item. Unlike sendMessage, there is
                        // no fallback when the list is null.
                        val errorMessages = state.messages
                            ?.let { current -> MessageLists.removeWhere(current) { it == updatedFailedMessage } }
                            ?.filter { it.status == MessageStatus.ERROR }
                            ?.let { MessageLists.replace(it, errorMessage) }
                            ?: listOf(errorMessage)
                        val nonErrorMessages = state.messages
                            ?.filter { it.status != MessageStatus.ERROR }
                            ?.let { current -> MessageLists.removeWhere(current) { it == updatedFailedMessage } }
                        state.copy(
                            messages = nonErrorMessages?.let { MessageLists.merge(it, errorMessages, it.size) },
                            isInitialLoaded = true,
                        )
                    }
                }
            }
        }
    }

    fun emitAppEvent() {
        appEventBus.emitChatRefresh()
    }

    fun openOffer() {
        // Nothing is emitted while no offer is set.
        _state.value.offerId?.let { appEventBus.emitOfferOpened(it) }
    }

    fun refresh() {
        loadNewerMessages()
    }

    fun clearError() {
        // Only pendingScroll is reset. showError and error keep their values.
        _state.update { it.copy(pendingScroll = null) }
    }

    fun startPolling() {
        // Cancelling first means at most one polling loop runs from this job.
        stopPolling()
        fetchJob = viewModelScope.launch(exceptionHandler) {
            while (isActive) {
                // The interval is read from remote config on every iteration, so a change takes
                // effect on the next tick. The value is in seconds: 5 gives delay(5000). A value
                // of 0 or less ends polling.
                val fetchInterval = remoteConfigManager.getLong(
                    "config_android_fetch_chat_interval",
                )
                if (fetchInterval <= 0) break
                // The wait comes before the fetch, so the first poll happens one interval after
                // start.
                delay(fetchInterval * 1000)
                // loadNewerMessages launches its own coroutine. Cancelling fetchJob stops later
                // ticks but not a fetch that has already started.
                loadNewerMessages()
            }
        }
    }

    fun stopPolling() {
        fetchJob?.cancel()
        fetchJob = null
    }

    private fun loadNewerMessages() {
        // The last item is the newest. With an empty list, the "After" request has no cursor.
        val newestMessageId = _state.value.messages?.lastOrNull()?.id
        _state.value.offerId?.let { id ->
            fetchMessages(
                offerId = id,
                messageId = newestMessageId,
                direction = "After",
                filter = null,
                limit = 15,
            )
        }
    }

    private fun fetchMessages(
        offerId: String,
        messageId: String?,
        direction: String?,
        filter: String?,
        limit: Int,
    ) {
        // Any shown error is cleared before each fetch, so a successful retry never shows a stale
        // error.
        _state.update { it.copy(showError = false, error = null) }
        viewModelScope.launch(exceptionHandler) {
            when (
                val result = ixnoRiaDataSource.getChatMessages(
                    offerId = offerId,
                    messageId = messageId,
                    direction = direction,
                    filter = filter,
                    limit = limit,
                )
            ) {
                is Success<GetChatMessagesResponse> -> {
                    val chatData = result.response.success?.data
                    _state.update { state ->
                        val chatMessages = chatData?.chatMessages?.map {
                            toChatMessageItem(it, preferencesManager.getString("user_contact_code"))
                        }
                        // With existing [c, d], a "Before" page [a, b] merges with the page first,
                        // giving a, b then c, d. An "After" page merges onto the existing list.
                        // Any other direction replaces the list. If state.messages is null, an
                        // "After" result gives null.
                        val messages = when {
                            direction == "Before" ->
                                chatMessages?.let { MessageLists.merge(it, state.messages, it.size) }

                            direction == "After" ->
                                state.messages?.let { MessageLists.merge(it, chatMessages, it.size) }

                            else -> chatMessages
                        }
                        // hasMoreOlder follows the same rule as in loadOffer: true only when
                        // remainingMessages is 0.
                        state.copy(
                            messages = messages,
                            newestMessageId = chatData?.chatMessages?.firstOrNull()?.cursor,
                            hasMoreOlder = chatData?.remainingMessages?.let { it.toInt() == 0 },
                            isInitialLoaded = true,
                            pendingScroll = if (direction == "After") {
                                // Only "After" fetches, meaning refresh, polls and offer-change
                                // events, ask the UI to scroll to the bottom. Other loads clear
                                // any pending scroll.
                                ScrollRequest.Bottom
                            } else {
                                null
                            },
                            isLoading = false,
                            isLoadingOlder = false,
                        )
                    }
                }

                is Failure, is Loading -> {
                    // Only a Failure carries an error. A Loading result is shown as an error with
                    // no detail.
                    val error = when (result) {
                        is Failure -> result.error
                        else -> null
                    }
                    _state.update { state ->
                        state.copy(
                            showError = true,
                            error = error,
                            isLoading = false,
                            isLoadingOlder = false,
                        )
                    }
                }
            }
        }
    }

    private fun toOfferParty(offerData: GetOfferResponseData, contactCode: String?): OfferParty {
        // The user sees the other side. A requestor sees the helper's name and address, and anyone
        // else sees the requestor's. A null contactCode counts as requestor only if
        // requestorContactCode is also null.
        val isRequestor = contactCode == offerData.requestorContactCode
        val contactName =
            if (isRequestor) offerData.helperContactName else offerData.requestorContactName
        val address = if (isRequestor) offerData.helperAddress else offerData.requestorAddress
        return OfferParty(
            name = contactName.orEmpty(),
            address = address?.let { formatAddress(it) }.orEmpty(),
        )
    }

    private fun formatAddress(address: Address): String {
        return when {
            // With street S, suburb B and city C, the four cases give "B C", "S, C", "C" and "S, B
            // C". Blank counts the same as null for street and suburb.
            address.street.isNullOrBlank() && !address.suburb.isNullOrBlank() -> {
                "${address.suburb} ${address.city}"
            }

            !address.street.isNullOrBlank() && address.suburb.isNullOrBlank() -> {
                "${address.street}, ${address.city}"
            }

            address.street.isNullOrBlank() && address.suburb.isNullOrBlank() -> {
                address.city.orEmpty()
            }

            else -> {
                "${address.street}, ${address.suburb} ${address.city}"
            }
        }
    }

    private fun toChatMessageItem(message: ChatMessage, contactCode: String?): ChatMessageItem {
        // isMine compares the sender code with the user's code. Items built here are always SENT,
        // and null text, id or timestamp become empty strings.
        return ChatMessageItem(
            message = message.text.orEmpty(),
            isMine = contactCode == message.senderContactCode,
            status = MessageStatus.SENT,
            id = message.id.orEmpty(),
            timestamp = message.timestamp.orEmpty(),
        )
    }

    companion object
}
