/*
 * Runs a chat screen for one selected offer and keeps everything the screen shows in a single
 * state flow. Selecting an offer loads its details, then its first page of messages. Later fetches
 * put older pages at the front and newer messages at the back of the list. Sending and resending
 * add the message to the list at once, stop polling, and queue the network call on the primary
 * runner, while every message fetch goes through the secondary runner. A timed loop and live
 * offer-change events both trigger fetches of newer messages.
 */
package app.chat.ui

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.feed.ChatMessage as ChatMessage2
import app.feed.InsertPosition
import app.feed.MessageStatus2
import app.math.DateTimeUtils
import app.math.append
import app.math.removeFirstMatch
import app.math.takeAndAppend
import app.result2.Result2
import app.ixnoria.ListEvent
import app.ixnoria.SharingEvent
import app.survey.SurveyLauncher
import jobs.JobDrainer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ixnoria.repository.ChatMessageRepository
import ixnoria.repository.MessageMerger
import ixnoria.repository.OfferRepository
import ixnoria.repository.SendChatMessageUseCase

/**
 * The analytics manager is only used during construction, so it is not kept as a property.
 */
class ChatViewModel(
    private val ixnoRiaRepository: ListEvent,
    private val getChatInfoUseCase: OfferRepository,
    private val getChatMessagesUseCase: ChatMessageRepository,
    private val sendChatMessageUseCase: SendChatMessageUseCase,
    private val processSentMessagesUseCase: MessageMerger,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher,
) : ViewModel() {

    /**
     * This is the polling loop started by restartPolling. It is always cancelled before being
     * replaced, so restartPolling never leaves two of its loops running.
     */
    private var collectJob: Job? = null

    /**
     * Every change goes through update on a copy, so concurrent coroutines never overwrite each
     * other's fields.
     */
    private val _uiState = MutableStateFlow(ChatScreenUiState.default)
    val uiState: StateFlow<ChatScreenUiState> = _uiState

    val chatEvents: Flow<SharingEvent> = ixnoRiaRepository.events()

    /** Set once the user has closed the reminder to report misuse, for as long as this chat is open. */
    private val reportReminderDismissed = MutableStateFlow(false)

    /**
     * Whether the screen holds back the report reminder: while an earlier page of messages loads,
     * and for good once the reminder was closed.
     */
    val isLoadingPreviousMessages: Flow<Boolean> =
        combine(_uiState, reportReminderDismissed) { state, dismissed -> dismissed || state.isLoadingPreviousMessages == true }

    fun onDismissReportReminder() {
        reportReminderDismissed.value = true
    }

    /**
     * Catches uncaught failures in coroutines launched with it. Unlike a Result2.Error, it shows
     * the error UI with no identifier.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ ->
        _uiState.update { state ->
            state.copy(isLoading = false, showErrorUi = true, errorIdentifier = null)
        }
    }

    /**
     * Only sends are queued here, from resendMessage and sendNewMessage. Its callback restarts
     * polling.
     */
    private val primaryJobRunner: JobDrainer = JobDrainer(viewModelScope, exceptionHandler, ::restartCollection)

    /**
     * Only message fetches are queued here, from loadPreviousMessages, loadChatInfo and
     * loadOfferDetails. Its callback also ends in restartPolling(true).
     */
    private val secondaryJobRunner: JobDrainer = JobDrainer(viewModelScope, exceptionHandler, ::restartCollectionTask)

    // stream real-time events
    init {
        // Only reacts to an OfferChanged event for the offer now shown. It stops the polling loop
        // and queues a single fetch of newer messages.
        viewModelScope.launch {
            ixnoRiaRepository.liveEvents().asFlow().collectLatest { event ->
                if (event is SharingEvent.OfferChanged && event.offerId == _uiState.value.offerId) {
                    restartPolling(false)
                    reloadChatInfo()
                }
            }
        }
        // Runs once for each ViewModel instance.
        analyticsManager.trackScreen(ScreenName.TELDEVIK_SHARE_CHAT, null)
    }

    /**
     * If no offer is selected, it returns and the message keeps its SENDING status. On success,
     * the merger combines the sent message, the server's messages and the current list, and the
     * session id is replaced by the returned one.
     */
    private suspend fun sendChatMessage(message: ChatMessage2, lastEntry: String?) {
        val offerId = _uiState.value.offerId ?: return
        val sessionId = _uiState.value.sessionId
        val result = sendChatMessageUseCase.send(sessionId, offerId, message, lastEntry)
        if (result is Result2.Success) {
            val newSession = result.data
            val merged = processSentMessagesUseCase.mergeMessages(message, newSession?.chatMessages, _uiState.value.messages)
            _uiState.update { it.copy(messages = merged.data, sessionId = newSession?.sessionId) }
        } else {
            // A message that was not sent stays last as failed, for resendMessage to send again.
            _uiState.update { state ->
                state.copy(messages = state.messages?.removeFirstMatch { isSameMessage(message, it) }?.append(message.copy(status = MessageStatus2.ERROR)))
            }
        }
    }

    private fun restartCollection() {
        restartPolling(true)
    }

    private fun restartCollectionTask() {
        restartPolling(true)
    }

    /**
     * First clears any shown error. Then it merges the fetched page according to order. With no
     * order, the fetched list replaces the current one, as in the first load.
     */
    private suspend fun fetchChatMessages(
        offerId: String,
        oldestMessageId: String? = null,
        order: InsertPosition? = null,
        overrideSessionId: String? = null,
    ) {
        _uiState.update { s ->
            s.copy(showErrorUi = false, errorIdentifier = null)
        }
        val result = getChatMessagesUseCase.getChatMessages(offerId, oldestMessageId, order, overrideSessionId)
        if (result is Result2.Success) {
            val newSession = result.data

            _uiState.update { state ->
                val fetched = newSession?.chatMessages
                val currentList = state.messages
                val merged = when (order) {
                    // If the side being kept is null, merged is null and the messages in state
                    // become null.
                    InsertPosition.BEFORE -> fetched?.let { it.takeAndAppend(currentList, it.size) }
                    InsertPosition.AFTER -> currentList?.let { it.takeAndAppend(fetched, it.size) }
                    null -> fetched
                }
                state.copy(
                    isLoading = false,
                    isLoadingPreviousMessages = false,
                    messages = merged?.distinct(),
                    sessionId = newSession?.sessionId,
                    allMessagesFetched = newSession?.remainingMessages == 0,
                    event = if (order == InsertPosition.AFTER) ChatEvent.MessagesAppended else null,
                )
            }
        } else if (result is Result2.Error) {
            // The current messages are left as they are. Only the flags and the error identifier
            // change.
            _uiState.update { state ->
                state.copy(isLoading = false, isLoadingPreviousMessages = false, showErrorUi = true, errorIdentifier = result.identifier)
            }
        }
    }

    /**
     * Uses structural equality, so a copy with a different status does not match. In
     * sendChatMessage, [x, m(SENDING)] becomes [x, m(ERROR)].
     */
    private fun isSameMessage(m: ChatMessage2, next: ChatMessage2): Boolean {
        return next == m
    }

    fun emitChatOpened() {
        _uiState.value.offerId?.let { offerId -> ixnoRiaRepository.emit(SharingEvent.ChatOpened(offerId)) }
    }

    fun loadPreviousMessages() {
        // A null allMessagesFetched, as before any fetch has completed, also blocks loading.
        if (_uiState.value.allMessagesFetched != false || _uiState.value.isLoadingPreviousMessages == true) return

        _uiState.update { it.copy(isLoadingPreviousMessages = true) }

        val offerId = _uiState.value.offerId ?: return

        secondaryJobRunner.enqueue {
            // Read when the job runs, not when it is queued, so it uses the list as it is after
            // earlier queued fetches.
            val anchor = _uiState.value.messages?.firstOrNull()?.messageId
            fetchChatMessages(offerId, anchor, InsertPosition.BEFORE)
        }
    }

    /**
     * The loading flag is set even when no offer is selected.
     */
    fun refreshOffer() {
        _uiState.update { it.copy(isLoading = true) }
        _uiState.value.offerId?.let { offerId -> loadOfferDetails(offerId) }
    }

    fun attachSurveyLauncher(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.TELDEVIK_SHARE_CHAT, lifecycle)
    }

    /**
     * Always cancels the current loop. With true, each round waits one polling interval first,
     * then queues a fetch, until the job is cancelled.
     */
    fun restartPolling(restart: Boolean) {
        collectJob?.cancel()
        collectJob = null
        if (restart) {
            collectJob = viewModelScope.launch(exceptionHandler) {
                while (isActive) {
                    delay(ixnoRiaRepository.pollingInterval())
                    loadChatInfo()
                }
            }
        }
    }

    fun reloadChatInfo() {
        loadChatInfo()
    }

    /**
     * Any failure of the sync reaches exceptionHandler and shows the error UI.
     */
    fun startStockSync() {
        viewModelScope.launch(exceptionHandler) {
            ixnoRiaRepository.startSync(true)
        }
    }

    /**
     * Tells the repository the chat closed, then cancels both runners and the polling loop.
     */
    fun stopAllJobs() {
        ixnoRiaRepository.emit(SharingEvent.ChatClosed)
        primaryJobRunner.cancel()
        secondaryJobRunner.cancel()
        restartPolling(false)
    }

    fun selectOffer(offerId: String) {
        ixnoRiaRepository.selectOffer(offerId)
        // offerId is stored before the details load, so calls made meanwhile already use the new
        // offer.
        _uiState.update { it.copy(isLoading = true, showErrorUi = false, errorIdentifier = null, offerId = offerId) }
        loadOfferDetails(offerId)
    }

    /**
     * Clears only the one-shot event once the screen has handled it.
     */
    fun clearState() {
        _uiState.update { it.copy(event = null) }
    }

    fun resendMessage(index: Int) {
        val currentList = _uiState.value.messages
        // List.get throws if index is outside the list.
        val temp = currentList?.get(index)
        if (temp != null) {
            val newTemp = temp.copy(status = MessageStatus2.SENDING)
            _uiState.update { state ->
                val replaced = currentList.removeFirstMatch { isSameMessage(temp, it) }.append(newTemp)
                state.copy(messages = replaced)
            }
            // Polling stops so that a fetch does not run while the message is being sent again.
            restartPolling(false)
            primaryJobRunner.enqueue { sendChatMessage(newTemp, _uiState.value.lastSentMessageText) }
        }
    }

    fun sendNewMessage(message: String) {
        // Created with status SENDING and the current time. If the list is null, appending gives
        // null and the message is not shown.
        val chatMessage = ChatMessage2(message, true, MessageStatus2.SENDING, null, DateTimeUtils.formatNow())
        _uiState.update { state ->
            val newMessages = state.messages?.append(chatMessage)
            // The screen scrolls to the newest message, so the one just written is in view.
            state.copy(messages = newMessages, event = ChatEvent.ScrollToBottom)
        }
        restartPolling(false)
        primaryJobRunner.enqueue { sendChatMessage(chatMessage, _uiState.value.lastSentMessageText) }
    }

    private fun loadChatInfo() {
        // Unlike in loadPreviousMessages, the anchor is read when the job is queued.
        val lastAppendedText = _uiState.value.messages?.lastOrNull()?.messageId
        val offerId = _uiState.value.offerId ?: return
        secondaryJobRunner.enqueue { fetchChatMessages(offerId, lastAppendedText, InsertPosition.AFTER) }
    }

    private fun loadOfferDetails(offerId: String) {
        // isLoading stays true after success and is only cleared once the message fetch ends. On
        // error it is cleared here.
        viewModelScope.launch(exceptionHandler) {
            val result = getChatInfoUseCase.getOffer(offerId)
            if (result is Result2.Success) {
                _uiState.update { state ->
                    state.copy(chatInfo = result.data)
                }
                // Messages are fetched only after the offer details have loaded successfully.
                secondaryJobRunner.enqueue { fetchChatMessages(offerId) }
            } else if (result is Result2.Error) {
                _uiState.update { state ->
                    state.copy(isLoading = false, showErrorUi = true, errorIdentifier = result.identifier)
                }
            }
        }
    }
}
