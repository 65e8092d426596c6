/*
 * Holds fixed composable lambdas for chat screen icons, labels and loading text. Keeping them as
 * vals of one object means each is created once and the same instance is reused wherever it is
 * passed. Some build on others: the space-reserving button draws the close icon, and the loading
 * content wraps the loading text in the body style. The last two render a message bubble and a
 * message input, both fed fixed data and callbacks that do nothing.
 */
package app.chat.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.stringResource
import app.feed.ChatMessage
import app.feed.MessageStatus
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import je.ErrorCodes
import uc.DrawableRes2
import C1.A_2

internal object ChatUiSingletons {
    /**
     * Back icon with a localized description. It shares its vector with the close icon below, so
     * only the description tells the two apart for accessibility.
     */
    val lambda1: @Composable () -> Unit = {
        Icon(
            imageVector = y0.d_2.a(w0.b_2.a_2.a),
            contentDescription = stringResource(ErrorCodes.back_content_description),
            tint = AppTheme.getColorsLocal().current.iconTint(),
        )
    }

    /**
     * Used as the content of the button in lambda3. Its description is a fixed literal rather than
     * a string resource.
     */
    val lambda2: @Composable () -> Unit = {
        Icon(
            imageVector = y0.d_2.a(w0.b_2.a_2.a),
            contentDescription = "Close",
            tint = AppTheme.getColorsLocal().current.iconTint(),
        )
    }

    /**
     * Declared on RowScope so it can be placed inside a row such as a bar's actions; its click
     * handler does nothing.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
        IconButton(
            onClick = {},
            // Measured but never placed, so the button only reserves its space in the bar.
            modifier = Modifier.layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.O0(), placeable.D0()) {}
            },
            content = lambda2,
        )
    }

    /**
     * Notice label colored with the theme's highlight color rather than a text color from the
     * local colors.
     */
    val lambda4: @Composable () -> Unit = {
        Text(stringResource(ErrorCodes.notice_label), color = AppTheme.getHighlightColor())
    }

    val lambda5: @Composable () -> Unit = {
        Text(
            stringResource(DrawableRes2.action_label),
            fontWeight = A_2.b.a(),
        )
    }

    val lambda6: @Composable () -> Unit = {
        Icon(
            imageVector = y0.e_2.a(w0.b_2.a_2.a),
            contentDescription = stringResource(DrawableRes2.action_label),
        )
    }

    val lambda7: @Composable () -> Unit = {
        Text(stringResource(ErrorCodes.loading))
    }

    /**
     * Wraps lambda7 so the loading text picks up the body typography without the Text styling
     * itself.
     */
    val lambda8: @Composable () -> Unit = {
        ProvideTextStyle(
            value = ThemeDefaults.getTypographyLocal().current.body,
            content = lambda7,
        )
    }

    val lambda9: @Composable () -> Unit = {
        Icon(
            imageVector = y0.n_2.a(w0.b_2.a_2.a),
            contentDescription = stringResource(ErrorCodes.info_description),
            tint = AppTheme.getHighlightColor(),
        )
    }

    /**
     * Builds one user message in the ERROR status with fixed sample text and an empty user id, so
     * the bubble renders its error appearance; retry does nothing.
     */
    val lambda10: @Composable () -> Unit = {
        MessageBubble(
            message = ChatMessage(
                text = "Hello",
                isUser = true,
                status = MessageStatus.ERROR,
                messageId = "CCM-00000009",
                userId = "",
            ),
            onRetry = {},
        )
    }
    /**
     * Unlike the other vals, this type is inferred from the composable lambda; it shows the
     * message input with a send callback that does nothing.
     */
    val lambda11 = @Composable {
        MessageInput(onSend = {})
    }
}
