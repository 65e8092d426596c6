package compose.components

import android.text.TextUtils
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.AppTheme
import ui.theme.LocalAppColors
import compose.utils.keyboardVisibilityAsState

/**
 * The QuantityRow composable is for choosing quantities.It has a minus (-) button on the left, and a
 * plus (+) button on the right.In the middle there is a [TextField] that show the current quantity.
 * The user can choose the quantity by tapping on the plus and the minus button,or by typing in the
 * editable text field.
 *
 * @param onQuantityChange The action the gets executed when the quantity in this composable changes.
 * @param modifier The modifier to be applied to this layout.
 * @param defaultValue The default value of this composable,when no other value has been provided.
 * @param maxLength The maximum number of characters that the user can type in the editable text of
 *   this composable.
 * @param initialQuantity The quantity shown when this composable is first displayed.
 */
@Composable
fun QuantityRow(
  onQuantityChange: (String?) -> Unit,
  modifier: Modifier = Modifier,
  defaultValue: Int = 1,
  maxLength: Int = 4,
  initialQuantity: Int? = 1,
) {
  // Held as a nullable String rather than an Int so the field can be cleared while typing. It is
  // saved across configuration changes.
  var quantity by rememberSaveable { mutableStateOf<String?>(initialQuantity.toString()) }
  val softwareKeyboard = LocalSoftwareKeyboardController.current
  val isKeyBoardVisible by keyboardVisibilityAsState()
  // "0" and "00" count as empty as well as blank text, so a zero quantity is always replaced by
  // the default once editing ends.
  val isTextFieldEmpty = quantity.isNullOrBlank() || quantity?.toIntOrNull() == 0

  // When the keyboard is hidden,and the editable text is empty,assign an initial value in the text
  // field
  if (!isKeyBoardVisible && isTextFieldEmpty) {
    // This runs during composition, so every recomposition with the keyboard hidden and an empty
    // field resets the value and notifies the caller.
    quantity = defaultValue.toString()
    onQuantityChange(quantity)
  }

  Row(
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Center,
    modifier = modifier,
  ) {
    // Decrementing never goes below 1. "5" becomes "4", but "1" becomes 0, which fails the check
    // and falls back to the default. A null quantity also yields the default.
    IconButton(
      onClick = {
        // Validate text field input
        quantity = quantity?.let { (it.toIntOrNull() ?: defaultValue).dec() }?.takeIf { it > 0 }?.toString()
          ?: defaultValue.toString()
        onQuantityChange(quantity)
      },
      modifier =
        Modifier
          .padding(end = 10.dp),
    ) {
      Text(text = "-")
    }
    TextField(
      value = quantity.toString(),
      onValueChange = { amount ->
        if (TextUtils.isDigitsOnly(amount)) {
          // An empty string passes the digits check, so the user may clear the field. Pasted or
          // typed input longer than maxLength is cut to its first maxLength characters.
          quantity = amount.take(maxLength)
          onQuantityChange(quantity)
        }
      },
      textStyle = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
      keyboardOptions =
        KeyboardOptions(
          keyboardType = KeyboardType.Number,
        ),
      keyboardActions =
        KeyboardActions(
          onDone = {
            // When the keyboard action button is tapped,validate the input
            if (isTextFieldEmpty) {
              // Only empty or zero input is replaced here. Any other digits are left as typed
              // before the keyboard is hidden.
              quantity = defaultValue.toString()
              onQuantityChange(quantity)
            }
            softwareKeyboard?.hide()
          },
        ),
      singleLine = true,
      shape = AppTheme.shapes.small,
      colors =
        TextFieldDefaults.colors(
          focusedIndicatorColor = LocalAppColors.current.primary,
          unfocusedIndicatorColor = LocalAppColors.current.border,
          cursorColor = LocalAppColors.current.textPrimary,
          focusedTextColor = LocalAppColors.current.textPrimary,
          unfocusedTextColor = LocalAppColors.current.textPrimary,
          focusedPlaceholderColor = LocalAppColors.current.textSecondary,
          unfocusedPlaceholderColor = LocalAppColors.current.textSecondary,
        ),
      modifier =
        Modifier
          // Leaving the field while it is empty restores the default value
          .onFocusChanged {
            // The same rule as the keyboard check, applied when focus moves away without the Done
            // action.
            if (!it.isFocused && isTextFieldEmpty) {
              quantity = defaultValue.toString()
              onQuantityChange(quantity)
            }
          }
          .imePadding()
          .wrapContentHeight()
          .weight(2f),
    )
    // Text that does not parse counts as the default before adding one, so with the default of 1,
    // "abc" becomes "2" and "3" becomes "4". The result is then cut to maxLength characters.
    IconButton(
      onClick = {
        val newQuantity = quantity?.let { (it.toIntOrNull() ?: defaultValue).inc() } ?: defaultValue
        quantity = newQuantity.toString().take(maxLength)
        onQuantityChange(quantity)
      },
      modifier =
        Modifier
          .padding(start = 10.dp),
    ) {
      Text(text = "+")
    }
  }
}
