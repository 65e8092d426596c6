/*
 * Draws a centred empty-list message in two layers. The resource overload loads the picture, adds
 * 24 dp of padding inside the caller's modifier and forces a bold title, then hands off to the
 * painter overload, which lays everything out. A title style set to FontWeight.Light therefore
 * still comes out bold.
 */
package components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * What a screen shows when it has nothing to list: a picture, a title in bold and a message, centred; the
 * texts take the given styles (the surrounding text style by default).
 */
@Composable
fun EmptyState(
    @DrawableRes image: Int,
    @StringRes title: Int,
    @StringRes message: Int,
    modifier: Modifier = Modifier,
    titleStyle: TextStyle = LocalTextStyle.current,
    messageStyle: TextStyle = LocalTextStyle.current,
) = EmptyState(painterResource(image), title, message, modifier.padding(24.dp), titleStyle.copy(fontWeight = FontWeight.Bold), messageStyle)

/** The same with any picture (a vector through `rememberVectorPainter`), the caller's padding and the caller's text styles. */
@Composable
fun EmptyState(
    image: Painter,
    @StringRes title: Int,
    @StringRes message: Int,
    modifier: Modifier,
    titleStyle: TextStyle,
    messageStyle: TextStyle,
) {
    // Arrangement.Center only has an effect when the modifier gives the column more height than
    // its content needs.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture has no content description; the title and message carry the meaning.
        Image(image, contentDescription = null)
        // TextAlign.Center centres the lines inside wrapped text, while the column only centres
        // each Text as a block; the gaps are 16 dp above the title and 8 dp above the message.
        Text(stringResource(title), modifier = Modifier.padding(top = 16.dp), textAlign = TextAlign.Center, style = titleStyle)
        Text(stringResource(message), modifier = Modifier.padding(top = 8.dp), textAlign = TextAlign.Center, style = messageStyle)
    }
}
