/*
 * Renders a bordered, fixed-height text input built on BasicTextField, with an optional icon on
 * either side and an error line below. The caller owns the TextFieldState, so the text lives
 * outside this function and survives recomposition. A remembered flag chooses between two
 * captions: a large label laid over the blank, unfocused field, or a small placeholder above the
 * input once the field has been focused or holds text. The flag is rebuilt whenever the text
 * switches between blank and non-blank. The isError flag sets both the border colour and whether
 * the message row appears.
 */
package components.text

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elteren.teldevik.common.R
import ui.theme.AppTheme
import ui.theme.LocalColors
import ui.theme.LocalTypography
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState

/**
 * maxLines gets its default from singleLine, so a multi-line field has no upper line limit unless
 * one is passed. When singleLine is true, minLines and maxLines are ignored because SingleLine
 * limits are used instead.
 */
@Composable
fun TeldevikTextField(
    textFieldState: TextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: String = "",
    placeholder: String = "",
    isError: Boolean = false,
    errorMessage: String? = null,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    inputTransformation: InputTransformation? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // True while the field is blank and has not been focused since the text last changed blankness
    val focusState = remember(key1 = textFieldState.text.isBlank()) {
        // The key makes remember build a new state whenever blankness flips. Clearing "abc" to ""
        // yields a fresh true, and typing "a" into a blank field yields false.
        mutableStateOf(textFieldState.text.isBlank())
    }
    val borderColor = if (isError) AppTheme.errorColor else AppTheme.normalColor
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Focus on the inner BasicTextField reaches this observer, and only gaining focus writes
        // false. Losing focus leaves the flag unchanged, so the label comes back only when the
        // text next becomes blank.
        Row(
            modifier = Modifier
                .onFocusChanged { if (it.isFocused) focusState.value = false }
                .border(
                    1.dp,
                    borderColor,
                    LocalColors.current.extraSmall
                )
                .height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The 48dp box spaces the icon from the border, which is why the inner column drops
            // its start padding when a leading icon is present.
            if (leadingIcon != null) {
                Box(
                    modifier = Modifier.size(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    leadingIcon()
                }
            }
            // weight(1f) gives this box all the row width that the icon boxes leave.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Box draws its children in order, so the label sits underneath the input column
                // instead of pushing it down.
                if (focusState.value) {
                    Text(
                        text = label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 15.dp, vertical = 14.dp),
                        color = AppTheme.textFieldColor,
                        textAlign = TextAlign.Start,
                        style = LocalTypography.current.body
                    )
                }
                // The 15dp horizontal padding is applied only on sides without an icon, so the
                // text never touches the border on either side.
                Column(
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .then(if (leadingIcon == null) Modifier.padding(start = 15.dp) else Modifier)
                        .then(if (trailingIcon == null) Modifier.padding(end = 15.dp) else Modifier),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // When shown, the placeholder sits at the top of the column in the small
                    // style, with a 2dp gap before the input.
                    if (!focusState.value) {
                        Text(
                            text = placeholder,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(bottom = 2.dp),
                            color = AppTheme.textFieldColor,
                            textAlign = TextAlign.Start,
                            style = LocalTypography.current.smallNormal
                        )
                    }
                    // Edits are written straight into textFieldState. If inputTransformation is
                    // set, it can change or reject each edit first.
                    BasicTextField(
                        state = textFieldState,
                        modifier = Modifier
                            .fillMaxWidth(),
                        enabled = enabled,
                        readOnly = false,
                        inputTransformation = inputTransformation,
                        textStyle = LocalTypography.current.body,
                        keyboardOptions = keyboardOptions,
                        lineLimits = if (singleLine) TextFieldLineLimits.SingleLine else TextFieldLineLimits.MultiLine(
                            minHeightInLines = minLines,
                            maxHeightInLines = maxLines
                        )
                    )
                }
            }
            if (trailingIcon != null) {
                Box(
                    modifier = Modifier.size(48.dp),
                    contentAlignment = Alignment.Center
                ) {
                    trailingIcon()
                }
            }
        }
        // errorMessage is shown only while isError is true. A null message falls back to the
        // shared text_field_error string, and the line is end-aligned under the field.
        if (isError) {
            Text(
                text = errorMessage ?: stringResource(R.string.text_field_error),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.errorColor,
                textAlign = TextAlign.End,
                style = LocalTypography.current.smallNormal
            )
        }
    }
}
