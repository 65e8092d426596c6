/*
 * Renders a modal alert as a Compose Dialog that hosts a Card holding a centered optional title, a
 * message and a row of one or two equal-width buttons. A back press or an outside tap, each
 * allowed by its own flag, is routed to onDismiss. Button clicks call only their own lambdas and
 * never onDismiss, so the caller must stop composing the dialog itself, for example by clearing a
 * state flag inside the click handler. Card and button colors all come from buttonStyle, and the
 * card's width is held between minWidth and maxWidth.
 */
package dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import ui.theme.LocalTypography

/** Show a styled, clean-looking Alert Dialog.
 * @param title opt. title text for the dialog.
 * @param message message text for the dialog.
 * @param negativeButtonLabel opt. text for negative button; the button is only shown when set.
 * @param positiveButtonLabel text for positive button.
 * @param onDismiss called when the dialog is dismissed.
 * @param onNegativeButtonClick opt. click action for the negative button.
 * @param onPositiveButtonClick click action for the positive button.
 * @param buttonFont text style for the button(s).
 * @param minWidth minimum width of the dialog card.
 * @param maxWidth maximum width of the dialog card.
 * */
@Composable
fun TeldevikDialog(
    title: String?,
    message: String,
    negativeButtonLabel: String?,
    positiveButtonLabel: String,
    onDismiss: () -> Unit,
    onNegativeButtonClick: (() -> Unit)?,
    onPositiveButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = true,
    buttonStyle: DialogStyle = DialogDefaults.style(),
    buttonShape: Shape = DialogDefaults.buttonShape(),
    cardShape: Shape = DialogDefaults.cardShape(),
    buttonFont: TextStyle = DialogDefaults.buttonFont(),
    minWidth: Dp = DialogDefaults.MinWidth,
    maxWidth: Dp = DialogDefaults.MaxWidth
) {
    // Setting usePlatformDefaultWidth to false drops the platform's fixed dialog width, so the
    // sizeIn bounds on the Card alone decide how wide it is.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = dismissOnBackPress,
            dismissOnClickOutside = dismissOnClickOutside,
            usePlatformDefaultWidth = false
        )
    ) {
        // Padding comes before sizeIn, so the 15dp is a transparent margin outside the bounds.
        // With a maxWidth of 300dp, the visible card is at most 300dp and the whole dialog content
        // is at most 330dp.
        Card(
            modifier = modifier
                .padding(15.dp)
                .sizeIn(minWidth = minWidth, maxWidth = maxWidth),
            shape = cardShape,
            colors = CardDefaults.cardColors(containerColor = buttonStyle.cardColor)
        ) {
            Column(
                modifier = Modifier
                    .padding(15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // When the title is null, its Text and its 15dp bottom gap are both left out, so
                // the message becomes the first item in the column.
                if (title != null) {
                    Text(
                        text = title,
                        modifier = Modifier.padding(bottom = 15.dp),
                        textAlign = TextAlign.Center,
                        style = LocalTypography.current.h1
                    )
                }
                // The message is always shown, and its 20dp bottom padding is the only gap between
                // the text and the button row.
                Text(
                    text = message,
                    modifier = Modifier.padding(bottom = 20.dp),
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body
                )

                // The row's height is fixed to its children's minimum intrinsic height. Each
                // button has weight 1f, so two buttons share the width left after the 15dp spacer
                // equally, and a lone positive button takes the full row.
                Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                    // Optional negative button
                    if (negativeButtonLabel != null) {
                        // This button appears whenever negativeButtonLabel is set. Its onClick
                        // uses a safe call, so a label with a null handler gives a button that
                        // does nothing when tapped. It is the only button that draws a border.
                        Button(
                            onClick = { onNegativeButtonClick?.invoke() },
                            modifier = Modifier
                                .defaultMinSize(minWidth = 1.dp)
                                .weight(1f),
                            shape = buttonShape,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = buttonStyle.negativeButtonContainerColor,
                                contentColor = buttonStyle.negativeButtonContentColor
                            ),
                            border = BorderStroke(1.dp, buttonStyle.negativeButtonBorderColor),
                            contentPadding = PaddingValues(vertical = 10.dp)
                        ) {
                            Text(
                                text = negativeButtonLabel,
                                style = buttonFont
                            )
                        }
                        // The spacer sits inside the negative branch, so a lone positive button
                        // has no leading gap.
                        Spacer(modifier = Modifier.width(15.dp))
                    }
                    // The positive button is always shown, takes its handler directly and has no
                    // border.
                    Button(
                        onClick = onPositiveButtonClick,
                        modifier = Modifier
                            .defaultMinSize(minWidth = 1.dp)
                            .weight(1f),
                        shape = buttonShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = buttonStyle.positiveButtonContainerColor,
                            contentColor = buttonStyle.positiveButtonContentColor
                        ),
                        contentPadding = PaddingValues(vertical = 10.dp)
                    ) {
                        // The label takes its color from the button's contentColor unless
                        // buttonFont sets a color of its own.
                        Text(
                            text = positiveButtonLabel,
                            style = buttonFont
                        )
                    }
                }
            }
        }
    }
}
