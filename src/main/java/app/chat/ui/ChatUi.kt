/*
 * Renders a chat conversation in Jetpack Compose. A stateful ChatScreen collects the view model's
 * UI state and passes plain values and callbacks to a stateless ChatScreen. That screen lays out a
 * top bar, a ChatContent body under a loading overlay, and a Composer in the bottom bar.
 * ChatContent picks between an error view and ChatMessages, which shows the list newest-at-bottom
 * in a reversed LazyColumn and asks for older pages when its end item is composed. Each ChatBubble
 * shows one message with its send status, a retry action on failure and a long-press copy menu.
 */
package app.chat.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.chat.R
import app.feed.ChatMessage
import app.feed.MessageStatus2 as MessageStatus
import compose.components.CustomDropdownMenuItem
import compose.components.ErrorMessageUi
import compose.components.InfoDialog
import compose.components.LoadingOverlay
import ui.common.R as CommonR
import ui.theme.AppTheme
import theme.ErrorBackground
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import theme.MessageReceivedBackground
import theme.MessageReceivedText
import theme.Primary

/**
 * Stateful entry point: it reads all state from viewModel and wires view-model methods to the
 * stateless overload below, so the layout code never touches the view model directly.
 */
@Composable
fun ChatScreen(
    viewModel: ChatViewModel,
    onNavigationIconClick: () -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The Flow needs a starting value, so until its first emission no page load counts as in
    // progress and ChatContent may show the report reminder.
    val isLoadingPreviousMessages by viewModel.isLoadingPreviousMessages.collectAsStateWithLifecycle(initialValue = false)
    val lifecycleOwner = LocalLifecycleOwner.current
    // This call sits in the function body, not in an effect, so it runs on every recomposition and
    // passes the current lifecycle each time.
    viewModel.attachSurveyLauncher(lifecycleOwner.lifecycle)
    val lazyListState = rememberLazyListState()
    // rememberSaveable keeps the exit dialog open across configuration changes.
    var showExitDialog by rememberSaveable { mutableStateOf(false) }

    // Keyed on the owner, so if the owner changes, onDispose removes the old observer before a new
    // one is registered on the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Pausing passes false and resuming passes true to restartPolling; every other
                // lifecycle event is ignored.
                Lifecycle.Event.ON_PAUSE -> {
                    viewModel.restartPolling(false)
                }
                Lifecycle.Event.ON_RESUME -> {
                    viewModel.restartPolling(true)
                }
                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition stops the lifecycle from
        // holding this lambda and the view model it captures.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Leaving may need to be confirmed first
    BackHandler {
        // The top-bar arrow below repeats this check, so hardware back and the arrow behave alike:
        // while hasSendingMessage is true, only the dialog appears.
        if (!state.hasSendingMessage()) {
            onNavigationIconClick()
        } else {
            showExitDialog = true
        }
    }

    if (showExitDialog) {
        // The flag is true whenever this dialog is shown, so each toggle closes it; only the
        // confirm button also navigates away.
        InfoDialog(
            title = R.string.chat_exit_title,
            dismissLabel = CommonR.string.cancel,
            confirmLabel = CommonR.string.confirm,
            message = stringResource(R.string.chat_exit_message),
            onDismiss = { showExitDialog = !showExitDialog },
            onDismissButtonClick = { showExitDialog = !showExitDialog },
            onPositiveButtonClick = {
                showExitDialog = !showExitDialog
                onNavigationIconClick()
            },
        )
    }

    // Keyed on isLoading, so this runs whenever loading turns on or off. It scrolls to the newest
    // message only when loading turns on while a list is already present.
    LaunchedEffect(state.isLoading) {
        if (state.isLoading && state.messages != null) {
            lazyListState.scrollToItem(0)
        }
    }

    // Scroll to the newest message when the view model asks for it
    LaunchedEffect(state.messages?.size) {
        // The trigger is a change in message count, not the event itself, so a ScrollToBottom
        // event with an unchanged count waits until the size next changes.
        if (state.event == ChatEvent.ScrollToBottom) {
            lazyListState.scrollToItem(0)
            // scrollToItem suspends until the scroll ends, so clearState runs only after a
            // completed scroll. If another size change cancels this run first, the event is still
            // set and the new run handles it.
            viewModel.clearState()
        }
    }

    ChatScreen(
        state = state,
        isLoadingPreviousMessages = isLoadingPreviousMessages,
        lazyListState = lazyListState,
        onResendClick = viewModel::resendMessage,
        onNavigationIconClick = {
            if (!state.hasSendingMessage()) {
                onNavigationIconClick()
            } else {
                showExitDialog = true
            }
        },
        onSendClick = viewModel::sendNewMessage,
        onTryAgainClick = viewModel::refreshOffer,
        onTopReached = viewModel::loadPreviousMessages,
        onDismissReportReminder = viewModel::onDismissReportReminder,
    )
}

/**
 * Takes all data and callbacks as parameters and holds no state of its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChatScreen(
    state: ChatScreenUiState,
    isLoadingPreviousMessages: Boolean,
    lazyListState: LazyListState,
    onResendClick: (Int) -> Unit,
    onNavigationIconClick: () -> Unit,
    onSendClick: (String) -> Unit,
    onTryAgainClick: () -> Unit,
    onTopReached: () -> Unit,
    onDismissReportReminder: () -> Unit,
) {
    // The Composer sits in the bottom bar, outside the LoadingOverlay that wraps the content. The
    // content receives the Scaffold padding so it is not drawn under either bar.
    Scaffold(
        topBar = {
            Column(modifier = Modifier.background(LocalAppColors.current.background)) {
                // The title falls back to an empty string while chatInfo is null, so the bar can
                // render before chat details arrive.
                TopAppBar(
                    title = { Text(text = state.chatInfo?.recipientName.orEmpty()) },
                    navigationIcon = {
                        IconButton(onClick = onNavigationIconClick) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    },
                    actions = {},
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.background),
                )
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = 1.dp,
                    color = LocalAppColors.current.divider,
                )
            }
        },
        bottomBar = {
            Composer(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, bottom = 10.dp)
                    .fillMaxWidth(),
                onSendClick = onSendClick,
            )
        },
    ) { paddingValues ->
        LoadingOverlay(
            visible = state.isLoading,
            scrimColor = Color.White,
        ) {
            ChatContent(
                state = state,
                isLoadingPreviousMessages = isLoadingPreviousMessages,
                lazyListState = lazyListState,
                onResendClick = onResendClick,
                onTryAgainClick = onTryAgainClick,
                onTopReached = onTopReached,
                onDismissReportReminder = onDismissReportReminder,
                modifier = Modifier.padding(paddingValues),
            )
        }
    }
}

/**
 * Stateless body. It takes the same callbacks as the inner ChatScreen, except send and navigation.
 */
@Composable
fun ChatContent(
    state: ChatScreenUiState,
    isLoadingPreviousMessages: Boolean,
    lazyListState: LazyListState,
    onResendClick: (Int) -> Unit,
    onTryAgainClick: () -> Unit,
    onTopReached: () -> Unit,
    onDismissReportReminder: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
    ) {
        // The error view takes precedence over messages. With no error and messages still null,
        // the box stays empty.
        when {
            state.showErrorUi -> {
                // errorIdentifier is passed as the message text. Try again calls onTryAgainClick,
                // which the stateful screen wires to refreshOffer.
                ErrorMessageUi(
                    onTryAgainClick = onTryAgainClick,
                    modifier = Modifier.align(Alignment.Center),
                    message = state.errorIdentifier,
                )
            }

            state.messages != null -> {
                // isFromMe receives the negation of allMessagesFetched: true while that flag is
                // false, false once it is true, and null when it is null. ChatMessages treats null
                // like false.
                ChatMessages(
                    chatMessages = state.messages,
                    isFromMe = state.allMessagesFetched?.not(),
                    lazyListState = lazyListState,
                    onResendClick = onResendClick,
                    onTopReached = onTopReached,
                    modifier = Modifier.align(Alignment.Center),
                )

                // The report reminder is composed whenever no previous page is loading. Its OK
                // button and an outside tap both call onDismissReportReminder, and it has no
                // dismiss button.
                if (!isLoadingPreviousMessages) {
                    InfoDialog(
                        title = R.string.report_reminder_title,
                        dismissLabel = null,
                        confirmLabel = CommonR.string.ok,
                        message = stringResource(R.string.report_reminder_message),
                        onDismiss = onDismissReportReminder,
                        onDismissButtonClick = null,
                        onPositiveButtonClick = onDismissReportReminder,
                    )
                }
            }
        }
    }
}

/**
 * Expects chatMessages oldest first, which the reversal below relies on.
 */
@Composable
fun ChatMessages(
    chatMessages: List<ChatMessage>,
    isFromMe: Boolean?,
    lazyListState: LazyListState,
    onResendClick: (Int) -> Unit,
    onTopReached: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberUpdatedState lets the load-more effect call the latest onTopReached, even though
    // that effect is keyed on Unit and does not restart when the callback changes.
    val currentOnTopReached by rememberUpdatedState(onTopReached)

    // The key true never changes, so this scroll runs once when ChatMessages enters composition,
    // for example when the list replaces the error view.
    LaunchedEffect(true) {
        lazyListState.scrollToItem(0)
    }

    Box(modifier = modifier.fillMaxSize()) {
        // With reverseLayout, every scrollToItem(0) in this file brings the newest message into
        // view.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = lazyListState,
            reverseLayout = true,
            verticalArrangement = Arrangement.Top,
        ) {
            // Items are keyed by their position, so two messages with equal content never share a
            // key. The resend index is looked up with indexOf, which returns the first equal
            // message, so a duplicate resends the earlier entry.
            // Kept oldest first, so reversed: item 0, the newest, sits at the bottom of the reversed layout.
            items(chatMessages.asReversed()) { chatMessage ->
                ChatBubble(
                    chatMessage = chatMessage,
                    onResendClick = { onResendClick(chatMessages.indexOf(chatMessage)) },
                )
            }

            // Shown after the oldest message; asks for more once reached
            item {
                // The effect starts each time this end item is composed, which in a lazy list
                // happens as it nears the viewport. Scrolling away disposes it, so reaching the
                // top again requests another page. When isFromMe is false or null, nothing is
                // requested.
                if (isFromMe == true) {
                    LaunchedEffect(Unit) {
                        currentOnTopReached()
                    }
                }
            }
        }
    }
}

/**
 * Draws one message row: a status indicator before the bubble, the bubble itself, and a warning
 * icon after it for failed messages. Rows with isFromMe align to the end and all others to the
 * start.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ChatBubble(
    chatMessage: ChatMessage,
    onResendClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val clipboardManager = LocalClipboardManager.current
    // The menu state is per bubble and uses plain remember, so an open copy menu is lost if the
    // item leaves composition.
    var isMenuExpanded by remember { mutableStateOf(false) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = if (chatMessage.isFromMe) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        when (chatMessage.status) {
            // While a message is sending, a small spinner and a gap fill the space before the
            // bubble.
            MessageStatus.SENDING -> {
                Row {
                    CircularProgressIndicator(
                        modifier = Modifier.size(13.dp),
                        color = LocalAppColors.current.progress,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }

            MessageStatus.ERROR -> {
                // The whole retry row is clickable. ChatMessages built onResendClick to pass this
                // message's index in the oldest-first list.
                Row(modifier = Modifier.clickable { onResendClick() }) {
                    Icon(
                        imageVector = Icons.Filled.Refresh,
                        contentDescription = chatMessage.status.label,
                        modifier = Modifier.size(13.dp),
                        tint = Primary,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    ProvideTextStyle(LocalAppTypography.current.caption1) {
                        Text(text = stringResource(R.string.chat_message_not_sent))
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }

            MessageStatus.SENT -> Unit
        }

        Column(horizontalAlignment = if (chatMessage.isFromMe) Alignment.End else Alignment.Start) {
            // ERROR is checked first, so a failed message with isFromMe gets ErrorBackground
            // rather than Primary. The text color below follows only isFromMe, so that text stays
            // white.
            val bubbleColor = if (chatMessage.status == MessageStatus.ERROR) {
                ErrorBackground
            } else if (chatMessage.isFromMe) {
                Primary
            } else {
                MessageReceivedBackground
            }

            // widthIn caps bubbles at 250.dp. The click modifier comes before padding, so the
            // padded area also responds. onClick is empty, so a tap does nothing and only a long
            // press opens the menu.
            Box(
                modifier = Modifier
                    .widthIn(max = 250.dp)
                    .background(bubbleColor, RoundedCornerShape(8.dp))
                    .combinedClickable(
                        onLongClickLabel = stringResource(CommonR.string.copy),
                        onLongClick = { isMenuExpanded = true },
                        onClick = {},
                    )
                    .padding(8.dp),
            ) {
                Text(
                    text = chatMessage.message,
                    color = if (chatMessage.isFromMe) Color.White else MessageReceivedText,
                    style = LocalAppTypography.current.body,
                )

                // Declared inside the bubble's Box, so the menu anchors to this bubble.
                DropdownMenu(
                    expanded = isMenuExpanded,
                    onDismissRequest = { isMenuExpanded = false },
                    modifier = Modifier.background(Color.White),
                ) {
                    // Copies the message text as plain text, then closes the menu.
                    CustomDropdownMenuItem(
                        text = { Text(text = stringResource(CommonR.string.copy)) },
                        onClick = {
                            clipboardManager.setText(AnnotatedString(chatMessage.message))
                            isMenuExpanded = false
                        },
                        modifier = Modifier.background(Color.White),
                        leadingIcon = { Icon(imageVector = Icons.Filled.ContentCopy, contentDescription = null) },
                    )
                }
            }
        }

        // Failed messages get this warning after the bubble as well as the retry row before it.
        if (chatMessage.status == MessageStatus.ERROR) {
            Row {
                Spacer(modifier = Modifier.width(10.dp))
                Icon(
                    imageVector = Icons.Filled.Warning,
                    contentDescription = chatMessage.status.label,
                    modifier = Modifier.size(18.dp),
                    tint = LocalAppColors.current.error,
                )
            }
        }
    }
}

/**
 * Holds the draft itself; the parent receives the text only on send.
 */
@Composable
fun Composer(
    modifier: Modifier = Modifier,
    onSendClick: (String) -> Unit,
) {
    // rememberSaveable keeps an unsent draft across configuration changes.
    var text by rememberSaveable { mutableStateOf("") }
    // Over-long edits are cut, not rejected. Pasting 300 characters into an empty field keeps the
    // first 250, and a character typed at the end of a full field is dropped.
    val maxLength = 250

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // maxLines 3 caps the visible height of the field.
        OutlinedTextField(
            value = text,
            onValueChange = { newValue -> text = newValue.take(maxLength) },
            modifier = Modifier.weight(1f),
            textStyle = LocalAppTypography.current.body,
            placeholder = { Text(text = stringResource(R.string.chat_message_hint)) },
            keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
            maxLines = 3,
            shape = AppTheme.shapes.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = LocalAppColors.current.primary,
                unfocusedBorderColor = LocalAppColors.current.outline,
                cursorColor = LocalAppColors.current.text,
                focusedTextColor = LocalAppColors.current.text,
                unfocusedTextColor = LocalAppColors.current.text,
                focusedPlaceholderColor = LocalAppColors.current.hint,
                unfocusedPlaceholderColor = LocalAppColors.current.hint,
                focusedContainerColor = LocalAppColors.current.background,
                unfocusedContainerColor = LocalAppColors.current.background,
            ),
        )

        IconButton(
            onClick = {
                if (text.isNotBlank()) {
                    // Blank input such as "   " is ignored. Otherwise the text is sent untrimmed,
                    // keeping any leading or trailing spaces, and the field is cleared after
                    // onSendClick returns.
                    onSendClick(text)
                    text = ""
                }
            },
            modifier = Modifier.align(Alignment.Bottom),
        ) {
            Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
        }
    }
}
