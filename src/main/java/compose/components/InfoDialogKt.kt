/*
 * Shows a modal dialog with a centred title, a message and one or two equal-width buttons, laid
 * out as a card holding a column whose last row carries the buttons. The title and button labels
 * are string resource ids resolved while composing, while the message is passed in as ready text.
 * Each button and the dismiss request only invoke the caller's callbacks, so the caller decides
 * when the dialog leaves the composition.
 */
package compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.theme.AppTheme
import theme.ButtonBorderColor
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography

/**
 * Back presses and taps outside the card go to onDismiss, while the buttons call their own
 * handlers, so one caller can treat closing the dialog and pressing the dismiss button
 * differently.
 */
@Composable
fun InfoDialog(
    @StringRes title: Int,
    @StringRes dismissLabel: Int?,
    @StringRes confirmLabel: Int,
    message: String,
    onDismiss: () -> Unit,
    onDismissButtonClick: (() -> Unit)?,
    onPositiveButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(
            colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.primary),
            modifier = modifier.padding(15.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 8.dp),
            shape = AppTheme.shapes.card,
        ) {
            Column(
                modifier = Modifier.padding(15.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each text block takes its style from ProvideTextStyle instead of a style
                // argument, so the typography comes from the app's composition locals at the call
                // site.
                ProvideTextStyle(LocalAppTypography.current.dialogTitle) {
                    Text(
                        text = stringResource(title),
                        modifier = Modifier.padding(
                            bottom = 10.dp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
                ProvideTextStyle(LocalAppTypography.current.title3) {
                    Text(
                        text = message,
                        modifier = Modifier.padding(
                            bottom = 20.dp,
                        ),
                        textAlign = TextAlign.Center,
                    )
                }
                // Both buttons have weight 1f: with a dismiss label they split the row width left
                // after the 30dp spacer evenly, and without one the confirm button fills the whole
                // row.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    if (dismissLabel != null) {
                        // A dismiss label requires a dismiss button click handler.
                        Button(
                            modifier = Modifier.weight(1f),
                            onClick = onDismissButtonClick!!,
                            border = BorderStroke(1.dp, ButtonBorderColor),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = LocalAppColors.current.primary,
                                contentColor = LocalAppColors.current.onPrimary,
                            ),
                            shape = AppTheme.shapes.button,
                        ) {
                            ProvideTextStyle(LocalAppTypography.current.body) {
                                Text(text = stringResource(dismissLabel))
                            }
                        }
                        // The spacer is added only together with the dismiss button, so a lone
                        // confirm button has no leading gap.
                        Spacer(modifier = Modifier.width(30.dp))
                    }
                    // The confirm button uses onPrimary as its fill and has no border, the reverse
                    // of the outlined dismiss button, which keeps primary as its fill.
                    Button(
                        onClick = onPositiveButtonClick,
                        modifier = Modifier.weight(1f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LocalAppColors.current.onPrimary,
                        ),
                        shape = AppTheme.shapes.button,
                    ) {
                        ProvideTextStyle(LocalAppTypography.current.body) {
                            Text(text = stringResource(confirmLabel))
                        }
                    }
                }
            }
        }
    }
}
