/*
 * Stacks an image, a title and a message, centred horizontally. The caller supplies every resource
 * and style, and the column wraps its content with no padding of its own.
 */
package compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** An illustration above a title and a message, all centred. */
@Composable
fun ImageWithMessage(
    @DrawableRes imageRes: Int,
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    titleStyle: TextStyle,
    messageStyle: TextStyle
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The image reuses the message text as its content description, so the picture is
        // announced with the message's words.
        Image(painterResource(imageRes), contentDescription = stringResource(messageRes))
        // Top padding of 16 dp, then 8 dp, separates the three parts.
        Text(stringResource(titleRes), Modifier.padding(top = 16.dp), style = titleStyle, textAlign = TextAlign.Center)
        Text(stringResource(messageRes), Modifier.padding(top = 8.dp), style = messageStyle, textAlign = TextAlign.Center)
    }
}
