/*
 * Renders a reward's action button, an info label beneath it and a divider. RewardContainer owns
 * the confirmation-dialog state and gives RewardSection a click handler that branches on
 * OfferStatus. RewardSection maps the status to colours, a label and the enabled flag, then
 * delegates the info text to RewardDurationLabel. Only InCart and Unlocked enable the button, and
 * those are also the only statuses the click handler acts on. InCart opens the removal dialog and
 * Unlocked calls the claim callback.
 */
package app.reward

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.common.R as CommonR
import app.loyalty3.OfferStatus
import app.product.R
import compose.utils.buildLinkedText
import dialog.TeldevikDialog
import messages.inline.AnnotatedImageVectorInlineMessage
import messages.inline.ImageVectorInlineMessage
import ui.theme.AppTheme
import ui.theme.LocalAppTypography

/**
 * onRemoveFromCartClick is never called straight from the button; it runs only from the dialog's
 * positive action.
 */
@Composable
fun RewardContainer(status: OfferStatus,
                    text: String?,
                    linkText: String?,
                    isUniversal: Boolean,
                    repeatCycle: Int,
                    onClaimRewardClick : () -> Unit,
                    onRemoveFromCartClick : () -> Unit,
                    modifier: Modifier = Modifier
) {
    // Asks for confirmation before the reward is removed from the cart
    var showDialog by remember { mutableStateOf(false) }
    // Every way of closing the dialog resets showDialog; the positive action calls the removal
    // callback before hiding the dialog.
    if (showDialog) {
        TeldevikDialog(
            title = stringResource(R.string.reward_remove_dialog_title),
            message = stringResource(R.string.reward_remove_dialog_message),
            positiveButtonLabel = stringResource(CommonR.string.dialog_positive),
            negativeButtonLabel = stringResource(CommonR.string.dialog_negative),
            onDismiss = { showDialog = false },
            onNegativeButtonClick = { showDialog = false },
            onPositiveButtonClick = { onRemoveFromCartClick(); showDialog = false },
        )
    }
    RewardSection(status = status,
        text = text,
        isUniversal = isUniversal,
        repeatCycle = repeatCycle,
        linkText = linkText,
        onClick ={
                when (status) {
                    OfferStatus.InCart -> showDialog = true
                    OfferStatus.Unlocked -> onClaimRewardClick()
                    else -> {
                        // Other statuses do nothing here; RewardSection also disables the button
                        // for them.
                        Unit
                    }
                }
            },
        modifier = modifier)
}

/**
 * Universal rewards get a generated duration message, while other rewards show the caller's text.
 * Nothing is rendered when isUniversal is false and text is null or blank.
 */
@Composable
private fun RewardDurationLabel(status: OfferStatus, isUniversal: Boolean, repeatCycle: Int, text: String?, linkText: String?, modifier: Modifier = Modifier) {
    if (isUniversal) {
        // A repeatCycle above zero fills reward_duration_format with the cycle_count plural. For
        // example, 3 selects the plural form for 3 and passes 3 as its argument. Zero or negative
        // uses reward_duration_default.
        val productText = if (repeatCycle > 0) stringResource(
            R.string.reward_duration_format,
            pluralStringResource(CommonR.plurals.cycle_count, repeatCycle, repeatCycle)
        ) else stringResource(
            R.string.reward_duration_default)
        // InCart adds no suffix, and Claimed or Unknown yield null, which suppresses the message
        // entirely through the let below.
        val couponText = when(status){
            OfferStatus.InCart -> ""
            OfferStatus.Unlocked -> stringResource(R.string.reward_status_unlocked_suffix)
            OfferStatus.Locked -> stringResource(R.string.reward_status_locked_suffix)
            else -> null
        }
        couponText?.let {
            // trim removes the trailing space left when the InCart suffix is empty.
            ImageVectorInlineMessage(message = "$productText $it".trim(),
                imageVector = Icons.Outlined.Info,
                modifier = modifier)
        }
    } else if(!text.isNullOrBlank()){
        val redirectText = stringResource(CommonR.string.link_placeholder)
        // The link is built only when linkText is present and text contains the placeholder
        // string. Otherwise the text is shown as-is, placeholder included.
        if(linkText!=null && text.contains(redirectText)){
            val linkedString = buildLinkedText(
                mapOf(redirectText to linkText),
                text,
                SpanStyle(textDecoration = TextDecoration.Underline)
            )
            AnnotatedImageVectorInlineMessage(message = linkedString, imageVector = Icons.Outlined.Info, modifier = modifier)
        }else
            ImageVectorInlineMessage(message = text, imageVector = Icons.Outlined.Info, modifier = modifier)

    }

}


/**
 * Lays out the button, the label and the divider in one Column; only the Column receives the
 * caller's modifier.
 */
@Composable
private fun RewardSection(status: OfferStatus, text: String?, isUniversal: Boolean, repeatCycle: Int, linkText: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Statuses other than InCart and Unlocked get Color.Unspecified, but their button is disabled,
    // so disabledContainerColor is what shows.
    val containerBgColor = when (status) {
        OfferStatus.InCart -> AppTheme.colors.primary
        OfferStatus.Unlocked -> AppTheme.colors.secondary
        else -> Color.Unspecified
    }

    // Holds a string resource id for the button label. This when has no else and must cover every
    // OfferStatus value, so a new status needs a label here before the code compiles.
    val iconRes = when (status) {
        OfferStatus.InCart -> R.string.reward_button_in_cart
        OfferStatus.Unlocked -> CommonR.string.button_unlocked
        OfferStatus.Locked -> R.string.reward_button_locked
        OfferStatus.Claimed -> R.string.reward_button_claimed
        OfferStatus.Unknown -> CommonR.string.button_unknown
    }

    Column(modifier = modifier) {
        // enabled is true for exactly the two statuses RewardContainer's click handler reacts to.
        Button(
            onClick = onClick,
            modifier = Modifier
                .padding(bottom = 10.dp)
                .fillMaxWidth(),
            enabled = status == OfferStatus.InCart || status == OfferStatus.Unlocked,
            shape = AppTheme.shapes.buttonShape(),
            colors = ButtonDefaults.buttonColors(
                containerColor = containerBgColor,
                disabledContainerColor = AppTheme.colors.disabled,
            ),
        ) {
            Text(
                text = stringResource(iconRes),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.headline,
            )
        }
        // Called without a modifier, so the label uses the default Modifier regardless of what the
        // caller passed.
        RewardDurationLabel(status, isUniversal, repeatCycle, text, linkText)
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            color = AppTheme.dividerColor,
        )
    }
}
