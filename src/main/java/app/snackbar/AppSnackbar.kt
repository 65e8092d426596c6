/*
 * Renders the app's snackbars. AppSnackbar turns each snackbar shown by a SnackbarHostState into
 * text, an icon and a colour, and passes them to SnackbarUi, which draws the icon and text in a
 * row. Visuals that are a SnackbarMessage get a resolved string and an error or success style. Any
 * other visuals show only their plain message, with the default colour and no icon.
 */
package app.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDefaults
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import ui.theme.appFontFamily
import ui.theme.errorColor
import ui.theme.successColor

@Composable
fun SnackbarUi(
    message: String,
    @DrawableRes icon: Int? = null,
    containerColor: Color = SnackbarDefaults.color,
    maxLines: Int = 5
) {
    Snackbar(containerColor = containerColor) {
        // The content is always laid out left to right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is optional; when it is null, only the text appears, still with its 8dp
                // start padding.
                icon?.let {
                    Icon(painterResource(icon), contentDescription = null)
                }
                // Text longer than maxLines is cut off, and maxLines defaults to 5.
                Text(
                    text = message,
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 14.sp,
                    fontFamily = appFontFamily,
                    maxLines = maxLines,
                )
            }
        }
    }
}

@Composable
fun AppSnackbar(hostState: SnackbarHostState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    SnackbarHost(
        hostState = hostState,
        modifier = modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 32.dp
        )
    ) { snackbarData ->
        val message = snackbarData.visuals
        if (message is SnackbarMessage) {
            // A string resource id takes precedence, and the literal message is used only when
            // messageRes is null.
            val stringRes = message.messageRes?.let { context.getString(it) } ?: message.message
            // Any type other than ERROR, including a null messageType, gets the success icon and
            // colour.
            if (message.messageType == SnackbarType.ERROR) {
                SnackbarUi(
                    stringRes,
                    R.drawable.ic_error,
                    containerColor = errorColor()
                )
            } else {
                SnackbarUi(
                    stringRes,
                    R.drawable.ic_success,
                    containerColor = successColor()
                )
            }
        } else {
            SnackbarUi(snackbarData.visuals.message)
        }
    }
}
