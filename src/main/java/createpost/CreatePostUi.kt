/*
 * Builds the Compose screen for writing a post: a scaffold with a back-arrow top bar wraps a
 * scrolling card where the user picks a product, sets a quantity, chooses an address, types notes
 * and taps Post. The internal entry point collects uiState and ixnoRiaFlow from
 * CreatePostViewModel. It turns the toast, error and event fields into effects and dialogs, then
 * passes plain values and view-model method references to a private overload with the same name.
 * That overload and CreatePostCard only lay out widgets and forward callbacks, so edits return
 * through setSearchText, setNotes and validateAndSubmit. Two saveable flags decide which dialog,
 * if any, is shown.
 */
package createpost

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import core.R as CoreR
import components.AddressRow
import compose.components.InfoDialog
import compose.components.InlineMessage
import compose.components.LoadingOverlay
import compose.components.QuantityRow
import onboarding.OnboardingScreen
import theme.DashedBorderColor
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import app.ixnoria.StockProduct
import ixnoria.R

/**
 * Apart from the three view-model methods wired below, every callback is a navigation hook owned
 * by the caller. onSuccessfulPost receives the message carried by a PostSuccess event, which may
 * be null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CreatePostScreen(
    viewModel: CreatePostViewModel,
    onSelectProduct: () -> Unit,
    onChangeProductButtonClick: () -> Unit,
    onAddressClick: () -> Unit,
    onNavigationIconClick: () -> Unit,
    onSuccessfulPost: (String?) -> Unit,
    onDismissOnboarding: () -> Unit
) {

    // The call sits in the composable body rather than in an effect, so it runs again each time
    // this function recomposes, each time with the current owner's lifecycle.
    viewModel.launchSurvey(LocalLifecycleOwner.current.lifecycle)

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // isPosting starts as true, so the onboarding overlay below stays hidden until ixnoRiaFlow
    // emits its first value. Only an emitted false shows it.
    val isPosting by viewModel.ixnoRiaFlow.collectAsStateWithLifecycle(initialValue = true)

    // Both flags are saveable, so an open exit dialog or error dialog is shown again after a
    // configuration change. pickerOpen controls the error dialog below.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val pickerOpen = rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current

    // Show the toast and leave the screen once a message is available
    LaunchedEffect(uiState.toastMessageRes) {
        // The effect restarts only when toastMessageRes changes. The same resource id arriving
        // again shows a second toast only if the key took another value in between.
        uiState.toastMessageRes?.let {

            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            // This runs after the toast is shown, from inside the same effect.
            viewModel.clearSuccess()
        }
    }

    // Keyed on the raw error text and the generic message, so the same one arriving twice in a row
    // does not reopen the dialog. It reopens only after a value changes or is cleared and set again.
    LaunchedEffect(uiState.errorMessage, uiState.defaultErrorMessageRes) {
        // Either source of error text is enough to open the dialog. When both are null, as they
        // may be after resetState, the effect leaves pickerOpen unchanged.
        if (uiState.errorMessage != null || uiState.defaultErrorMessageRes != null) {
            pickerOpen.value = true
        }
    }

    // The event is handled inside an effect keyed on it, so onSuccessfulPost runs once per new
    // PostSuccess event rather than on every recomposition.
    HandleEvent(uiState.event, onSuccessfulPost)

    // Ask for confirmation before leaving the screen
    BackHandler { showDialog.value = true }

    // The else-if gives the exit dialog priority. If an error arrives while the exit dialog is
    // open, pickerOpen stays true and the error dialog appears once the exit dialog closes.
    if (showDialog.value) {
        // Each button flips the flag, which is true while the dialog is shown, so every path
        // closes it. Only the positive button then calls onNavigationIconClick to leave the
        // screen.
        InfoDialog(
            title = R.string.exit_dialog_title,
            message = stringResource(R.string.exit_dialog_message),
            dismissLabel = CoreR.string.dialog_dismiss,
            confirmLabel = CoreR.string.dialog_confirm,
            onDismiss = { showDialog.value = !showDialog.value },
            onDismissButtonClick = { showDialog.value = !showDialog.value },
            onPositiveButtonClick = {
                showDialog.value = !showDialog.value
                onNavigationIconClick()
            }
        )

    } else if (pickerOpen.value) {
        // The resource string wins when both error fields are set. The fallback errorMessage is
        // asserted non-null, so this dialog relies on one of the two being present while
        // pickerOpen is true. The dialog has no dismiss button. Both outside dismissal and OK
        // close it and call resetState.
        InfoDialog(
            title = CoreR.string.error_dialog_title,
            dismissLabel = null,
            message = uiState.defaultErrorMessageRes?.let { stringResource(it) } ?: uiState.errorMessage!!,
            confirmLabel = CoreR.string.dialog_ok,
            onDismiss = {
                pickerOpen.value = !pickerOpen.value
                viewModel.resetState()
            },
            onDismissButtonClick = null,
            onPositiveButtonClick = {
                pickerOpen.value = !pickerOpen.value
                viewModel.resetState()
            }
        )
    }

    // The onboarding screen is composed alongside the Scaffold, not instead of it, and its close
    // action is routed to onDismissOnboarding.
    if (!isPosting) {

        OnboardingScreen(
            onNavigationIconClick = onDismissOnboarding
        )
    }

    // The top bar arrow sets the same showDialog flag as BackHandler, so both back paths go
    // through the exit confirmation.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Create post") },
                navigationIcon = {
                    IconButton(onClick = { showDialog.value = true }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = LocalAppColors.current.surfaceContainer
                )
            )
        }

    ) { paddingValues ->

        LoadingOverlay(
            visible = uiState.isLoading,
            scrimColor = LocalAppColors.current.scrim
        ) {
            // Named arguments select the private overload. The Scaffold padding is applied here,
            // and a resource-based inline message is preferred over raw text. The address is null
            // when stockRequestAddress is null, and quantity edits go to setSearchText.
            CreatePostScreen(
                modifier = Modifier.padding(paddingValues),
                product = uiState.selectedProduct,
                address = uiState.stockRequestAddress?.formatAddress(),
                inlineMessage = uiState.defaultInlineMessageRes?.let { stringResource(it) } ?: uiState.inlineMessage,
                loading = uiState.showDefaultLabel,
                quantity = uiState.quantity,
                onSelectProduct = onSelectProduct,
                onChangeProductButtonClick = onChangeProductButtonClick,
                onAddressClick = onAddressClick,
                onQuantityChange = viewModel::setSearchText,
                onNoteChange = viewModel::setNotes,
                onPostButtonClick = viewModel::validateAndSubmit
            )
        }
    }
}


/**
 * Only PostSuccess triggers the callback; any other result, or null, is ignored. Because the
 * effect is keyed on the event value, emitting an equal PostSuccess again does not call onSuccess
 * a second time.
 */
@Composable
private fun HandleEvent(event: CreatePostResult?, onSuccess: (String?) -> Unit
) {

    LaunchedEffect(event) {
        if (event is CreatePostResult.PostSuccess) {

            onSuccess(event.message)
        }
    }
}

/**
 * Holds its own saveable text and only reports edits upward. It takes no initial value, so notes
 * held elsewhere are not shown here.
 */
@Composable
private fun Notes(
    onNoteChange: (String) -> Unit
) {
    // State to track the current text in the OutlinedTextField
    var text by rememberSaveable { mutableStateOf("") }

    // Define the maximum number of characters allowed
    val maxChars = 250

    // height(150.dp) comes before the bottom padding in the chain, so the padding sits inside the
    // 150dp. The field itself gets 135dp with 15dp of space below it.
    OutlinedTextField(

        // Current text to display in the OutlinedTextField
        value = text,

        // Callback to handle value changes
        onValueChange = {
            if (it.length <= maxChars) {
                text = it
                // Edits within the limit are stored and reported unchanged.
                onNoteChange(it)
            } else {

                // Keep only the characters up to the maximum allowed
                text = it.take(maxChars)
                // The truncated text is reported, not the raw input, so the field and the listener
                // stay in step. For example, a paste that makes the value 260 characters long
                // stores its first 250 characters and sends those same 250 to onNoteChange.
                onNoteChange(text)
            }
        },

        modifier = Modifier
            .height(150.dp)
            .padding(
                bottom = 15.dp
            )
            .fillMaxWidth(),

        textStyle = LocalAppTypography.current.body,
        placeholder = { Text("Notes") },
        keyboardOptions = KeyboardOptions.Default.copy(capitalization = KeyboardCapitalization.Sentences),
        shape = AppTheme.shapes.medium,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = LocalAppColors.current.accent,
            unfocusedBorderColor = LocalAppColors.current.surface,
            cursorColor = LocalAppColors.current.onSurface,
            focusedTextColor = LocalAppColors.current.onSurface,
            focusedPlaceholderColor = LocalAppColors.current.onSurfaceVariant,
            unfocusedPlaceholderColor = LocalAppColors.current.onSurfaceVariant
        )
    )
}

@Composable
private fun PostButton(onClick: () -> Unit
) {
    // Only forwards the click; validation is left to whatever callback the caller passes in.
    Button(
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.primary,
        ),

        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.small
    ) {
        Text("Post")
    }
}

/**
 * Shown in place of the product card while no product is chosen. Tapping anywhere in the box calls
 * onClick.
 */
@Composable
private fun SelectProductBox(
    onClick: () -> Unit) {

    // Dashed outline drawn behind the box
    val stroke = Stroke(
        width = 8f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
    )

    // drawBehind comes after background in the modifier chain, so the dashed outline is painted
    // over the surface colour but beneath the icon and label. The stroke width of 8 and the dash
    // and gap lengths of 10 are pixel values, not dp. The corner radius is converted from 4dp
    // inside the draw scope.
    Box( modifier = Modifier
        .background(LocalAppColors.current.surface)
        .clickable { onClick() }
        .height(90.dp)
        .fillMaxWidth()
        .drawBehind {
            drawRoundRect(
                color = DashedBorderColor,
                cornerRadius = CornerRadius(4.dp.toPx()),
                style = stroke
            )
        },
        contentAlignment = Alignment.Center
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_add_product),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.5.dp),
                tint = LocalAppColors.current.accent
            )
            ProvideTextStyle(LocalAppTypography.current.title3) {
                Text("Select product")
            }
        }
    }
}

/**
 * A null name or description renders as empty text. The same placeholder drawable is shown while
 * the image loads and when loading fails.
 */
@Composable
fun SelectedProduct(
    product: StockProduct,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.surfaceContainer),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image and text column carry weights 1 and 2, so the row's width is shared between
        // them in a 1:2 ratio.
        AsyncImage(
            model = product.imageUrl,
            contentDescription = product.name,
            modifier = Modifier
                .padding(start = 15.dp)
                .size(60.dp)
                .weight(1f),
            placeholder = painterResource(CoreR.drawable.product_placeholder),
            error = painterResource(CoreR.drawable.product_placeholder)
        )
        // The 15dp padding surrounds the name and description inside the weighted two-thirds
        // share.
        Column(
            modifier = Modifier
                .padding(15.dp)
                .weight(2f),
            horizontalAlignment = Alignment.Start
        ) {
            ProvideTextStyle(LocalAppTypography.current.subhead) {
                Text(
                    text = product.name.orEmpty(),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Start
                )
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = product.description.orEmpty(),
                    color = LocalAppColors.current.onSurface,
                    textAlign = TextAlign.Start
                )
            }
        }
    }
}

/**
 * Shown under the selected product as the only way to replace it from this card.
 */
@Composable
private fun ChangeProductButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = AppTheme.shapes.small,
        colors = ButtonDefaults.buttonColors(
            containerColor = LocalAppColors.current.surface,
        ),
    ) {
        Text("Change product")
    }
}

/**
 * The layout order is fixed: optional inline error, product section, quantity, address, notes,
 * then the Post button.
 */
@Composable
private fun CreatePostCard(
    product: StockProduct?,
    address: String?,
    loading: Boolean,
    inlineMessage: String?,
    quantity: Int?,
    onSelectProduct: () -> Unit,
    onChangeProductButtonClick: () -> Unit,
    onPostButtonClick: () -> Unit,
    onAddressClick: () -> Unit,
    onQuantityChange: (String?) -> Unit,
    onNoteChange:(String) -> Unit

) {

    Card(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(16.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColors.current.surfaceContainer
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {

        Column(
            modifier = Modifier.padding(15.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Any non-null inline message is shown in its error style, with 15dp below it before
            // the product section.
            inlineMessage?.let {

                InlineMessage(
                    isError = true,
                    message = it,
                    modifier = Modifier.padding(bottom = 15.dp)
                )
            }

            // A null product shows the dashed selection box. Otherwise the product summary is
            // shown followed by a button to change it, so exactly one of the two product callbacks
            // is reachable at a time.
            if (product == null) {

                SelectProductBox(onSelectProduct)

            }else {
                    SelectedProduct(product)

                    ChangeProductButton(
                        onClick = onChangeProductButtonClick
                    )
            }

            Text(
                text = stringResource(R.string.quantity_label),
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 5.dp)
                    .align(Alignment.Start),
                style = LocalAppTypography.current.subhead
            )

            // initialQuantity seeds the row from state, and changes come back as nullable text
            // through onQuantityChange.
            QuantityRow(onQuantityChange, Modifier.fillMaxWidth(), initialQuantity = quantity)

            Text(
                text = stringResource(R.string.address_label),
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 5.dp)
                    .align(Alignment.Start),
                style = LocalAppTypography.current.subhead
            )

            // The loading flag is passed straight through as the account-address note of the
            // field.
            AddressRow(
                onAddressClick = onAddressClick,
                address = address,
                showNoDefaultAddressMessage = loading
            )

            Text(
                text = stringResource(R.string.notes_label),
                modifier = Modifier
                    .padding(top = 15.dp, bottom = 5.dp)
                    .align(Alignment.Start),
                style = LocalAppTypography.current.subhead
            )

            // Notes keeps its own text, so recomposing the card with new state does not reset what
            // the user typed.
            Notes(onNoteChange)
            PostButton(onClick = onPostButtonClick)
        }
    }
}


/**
 * Takes unpacked state and plain callbacks, so this layout does not depend on the view model.
 */
@Composable
private fun CreatePostScreen(
    product: StockProduct?,
    address: String?,
    inlineMessage: String?,
    loading: Boolean,
    quantity: Int?,
    onSelectProduct: () -> Unit,
    onChangeProductButtonClick: () -> Unit,
    onAddressClick: () -> Unit,
    onQuantityChange: (String?) -> Unit,
    onNoteChange: (String) -> Unit,
    onPostButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The caller's modifier, carrying the Scaffold padding, is applied first, so the background
    // and the scroll region start inside that padding. The vertical scroll lets the card grow past
    // the screen height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .verticalScroll(rememberScrollState())
    ) {

        CreatePostCard(
            product = product,
            address = address,
            loading = loading,
            inlineMessage = inlineMessage,
            quantity = quantity,
            onSelectProduct = onSelectProduct,
            onChangeProductButtonClick = onChangeProductButtonClick,
            onPostButtonClick = onPostButtonClick,
            onAddressClick = onAddressClick,
            onQuantityChange = onQuantityChange,
            onNoteChange = onNoteChange
        )
    }
}
