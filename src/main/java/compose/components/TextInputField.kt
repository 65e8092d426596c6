/*
 * Wraps a Material3 TextField with a label that fades in over its top edge and a placeholder that
 * shows only while that label is hidden, both driven by one remembered isFocused flag. The flag
 * starts true when there is no placeholder or text is already present, becomes true on any edit,
 * and is recomputed on each focus change from focus plus non-empty text. The text itself stays
 * with the caller through textFieldValue and onValueChange. When isError is set, the hint appears
 * right-aligned below the field in ErrorColor.
 */
package compose.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppFontFamily
import ui.theme.AppTheme
import theme.ErrorColor
import ui.theme.LocalAppColors
import theme.SecondaryTextColor

/**
 * トグルは不透明度の変更で行う
 */
@Composable
fun TextInputField(
    textFieldValue: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: String = "",
    label: String = "",
    isError: Boolean = false,
    hint: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null
) {
    // フォーカス中または入力済みのときはラベルを表示し、プレースホルダーを隠す
    var isFocused by remember { mutableStateOf(placeholder.isEmpty() || textFieldValue.text.isNotEmpty()) }

    // The Box stacks its children, so the label overlays the field's top-left corner instead of
    // sitting beside it; the caller's modifier sizes this Box, not the TextField.
    Box(modifier = modifier) {
        // Each edit forwards the new value first and then forces isFocused true, so typing shows
        // the label even before a focus event arrives. The focus callback is rebuilt on every
        // recomposition and reads the current textFieldValue, so a field that loses focus while
        // holding text keeps its label.
        TextField(
            value = textFieldValue,
            onValueChange = { newValue ->
                onValueChange(newValue)
                isFocused = true
            },
            modifier = Modifier.fillMaxWidth().imePadding()
                .wrapContentHeight()
                .onFocusChanged { focusState ->
                    isFocused = focusState.isFocused || textFieldValue.text.isNotEmpty()
                },
            enabled = enabled,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            interactionSource = interactionSource,
            textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Start),
            placeholder = {
                if (!isFocused && placeholder.isNotEmpty()) {
                    // Shown only while the label is hidden. This Text sets its own size and
                    // colour, so SecondaryTextColor is used here rather than the placeholder
                    // colours passed to TextFieldDefaults below.
                    Text(
                        text = placeholder,
                        fontSize = 14.sp,
                        color = SecondaryTextColor,
                        fontFamily = AppFontFamily
                    )
                }
            },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            supportingText = {
                if (isError) {
                    // With isError true and a null hint, the empty string keeps the supporting row
                    // present but blank. fillMaxWidth plus TextAlign.End pushes the hint to the
                    // trailing edge.
                    Text(
                        text = hint ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        fontSize = 13.sp,
                        color = ErrorColor,
                        fontFamily = AppFontFamily,
                        textAlign = TextAlign.End
                    )
                }
            },
            isError = isError,
            shape = AppTheme.shapes.medium,
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = LocalAppColors.current.focusedBorder,
                unfocusedIndicatorColor = LocalAppColors.current.unfocusedBorder,
                errorIndicatorColor = ErrorColor,
                cursorColor = LocalAppColors.current.textPrimary,
                focusedTextColor = LocalAppColors.current.textPrimary,
                unfocusedTextColor = LocalAppColors.current.textPrimary,
                focusedPlaceholderColor = LocalAppColors.current.textPlaceholder,
                unfocusedPlaceholderColor = LocalAppColors.current.textPlaceholder
            )
        )

        // Each direction takes 300 ms. As the Box's later child, the label draws on top of the
        // TextField.
        AnimatedVisibility(
            visible = isFocused,
            enter = fadeIn(tween(300)),
            exit = fadeOut(tween(300))
        ) {
            // Start padding of 16 dp and top padding of 4 dp place the label inside the field's
            // top-left area. An empty label still toggles but shows nothing.
            Text(
                text = label,
                fontFamily = AppFontFamily,
                fontSize = 12.sp,
                color = SecondaryTextColor,
                modifier = Modifier.padding(start = 16.dp, top = 4.dp)
            )
        }
    }
}
