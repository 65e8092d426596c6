/*
 * Draws inline message rows: a tinted icon followed by text, on a background and a 1 dp border
 * that share one shape. Every variant passes isError and isEnabled to the color set as its isFirst
 * and isSecond flags, so one flag pair picks the container, border, icon and text colors together.
 * The plain-string and vector variants both end in PainterInlineMessage, which hands a
 * callout-styled Text to IconInlineMessage. The annotated variant builds the same Text itself,
 * because PainterInlineMessage takes only a String.
 */
package messages.inline

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import ui.theme.ThemeDefaults

/**
 * Base row that other variants build on; callers wanting custom content pass their own text slot;
 * both flags default to false.
 */
@Composable
fun IconInlineMessage(
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    isEnabled: Boolean = false,
    shape: Shape = InlineMessageDefaults.shape(),
    colors: TeldevikInlineMessageColors = InlineMessageDefaults.colors(),
    text: @Composable () -> Unit
) {
    // All three colors come from the same flag pair, so the fill, outline and icon always reflect
    // one state.
    val containerColor = colors.containerColor(isFirst = isError, isSecond = isEnabled).value
    val borderColor = colors.borderColor(isFirst = isError, isSecond = isEnabled).value
    val iconColor = colors.iconColor(isFirst = isError, isSecond = isEnabled).value

    // Background is applied before border, so the 1 dp outline is drawn over the fill, and both
    // follow the same shape.
    Row(
        modifier = modifier
            .background(color = containerColor, shape = shape)
            .border(width = 1.dp, color = borderColor, shape = shape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription treats the icon as decorative; it has no end padding, so the
        // text's own start padding sets the gap.
        Icon(
            painter = iconPainter,
            contentDescription = null,
            modifier = Modifier.padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
            tint = iconColor
        )
        // The slot is placed after the icon and, when it fills width, takes whatever row width the
        // icon leaves.
        text()
    }
}

@Composable
fun PainterInlineMessage(
    message: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    isEnabled: Boolean = false,
    shape: Shape = InlineMessageDefaults.shape(),
    colors: TeldevikInlineMessageColors = InlineMessageDefaults.colors()
) {
    // Text color is read here because the slot lambda gets no access to the color set.
    val textColor = colors.textColor(isFirst = isError, isSecond = isEnabled).value
    IconInlineMessage(
        iconPainter = iconPainter,
        modifier = modifier,
        isError = isError,
        isEnabled = isEnabled,
        shape = shape,
        colors = colors
    ) {
        // Padding comes after fillMaxWidth, so the 10 dp sits inside the full width, giving a 10
        // dp icon-to-text gap.
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.dp),
            color = textColor,
            style = ThemeDefaults.typographyLocal.current.callout
        )
    }
}

@Composable
fun ImageVectorInlineMessage(
    message: String,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    isEnabled: Boolean = false,
    shape: Shape = InlineMessageDefaults.shape(),
    colors: TeldevikInlineMessageColors = InlineMessageDefaults.colors()
) {
    // rememberVectorPainter keeps one painter across recompositions while imageVector stays the
    // same.
    PainterInlineMessage(
        message = message,
        iconPainter = rememberVectorPainter(imageVector),
        modifier = modifier,
        isError = isError,
        isEnabled = isEnabled,
        shape = shape,
        colors = colors
    )
}

@Composable
fun AnnotatedImageVectorInlineMessage(
    message: AnnotatedString,
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    isEnabled: Boolean = false,
    shape: Shape = InlineMessageDefaults.shape(),
    colors: TeldevikInlineMessageColors = InlineMessageDefaults.colors()
) {
    val textColor = colors.textColor(isFirst = isError, isSecond = isEnabled).value
    IconInlineMessage(
        iconPainter = rememberVectorPainter(imageVector),
        modifier = modifier,
        isError = isError,
        isEnabled = isEnabled,
        shape = shape,
        colors = colors
    ) {
        // Mirrors the Text in PainterInlineMessage; change both together to keep the variants
        // looking alike.
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(10.dp),
            color = textColor,
            style = ThemeDefaults.typographyLocal.current.callout
        )
    }
}
