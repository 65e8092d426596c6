/*
 * Renders an error screen: an illustration with a title and description, a tappable "try again"
 * link, and, when given, a footnote with error details. ErrorMessageUi stacks these in a column
 * aligned to the top and centred horizontally; tapping the link runs the caller's callback.
 */
package compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import resources.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * The default text styles are read from the theme's composition local when this is called, so they
 * follow whatever typography is provided above it.
 */
@Composable
fun ErrorMessageUi(
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
    message: String? = null,
    contentDescriptionRes: Int? = null,
    titleStyle: TextStyle = ThemeDefaults.typographyLocal.current.headline,
    messageStyle: TextStyle = ThemeDefaults.typographyLocal.current.body
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Illustration with a title and a description; the caller may replace the default description
        ImageWithMessage(
            R.drawable.error_illustration,
            R.string.error_title,
            contentDescriptionRes ?: R.string.error_description,
            titleStyle = titleStyle,
            messageStyle = messageStyle
        )
        ProvideTextStyle(ThemeDefaults.typographyLocal.current.title2) {
            Text(
                text = stringResource(R.string.try_again),
                modifier = Modifier
                    .padding(top = 21.dp)
                    .clickable(
                        onClick = onTryAgainClick
                    ),
                color = AppTheme.colorSchemeLocal.current.linkColor,
                textAlign = TextAlign.Center
            )
        }
        // A null message draws nothing, while any other message is passed as the argument of the
        // error_details string resource.
        message?.let {
            ProvideTextStyle(ThemeDefaults.typographyLocal.current.footnote) {
                Text(
                    text = stringResource(R.string.error_details, it),
                    modifier = Modifier.padding(top = 22.dp),
                    color = AppTheme.secondaryTextColor,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
