package app.specials

import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import ui.theme.ThemeDefaults
import ud.StringIds
import w0.IconSetOutlined
import x0.toolbarIcon

/**
 * Holds composable lambdas stored as vals, so the same instances are reused wherever they are
 * passed.
 */
object SpecialsComposables {
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringIds.specials_toolbar_title),
            color = Color.White,
            style = ThemeDefaults.typographyLocal.current.toolbarStyle,
        )
    }

    /**
     * contentDescription is null, so accessibility services announce nothing for this icon.
     */
    val buttonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = IconSetOutlined.toolbarIcon,
            contentDescription = null,
            tint = Color.White,
        )
    }

    /**
     * Renders the screen content with fixed inputs: an empty specials list, loading off, a fresh
     * SnackbarHostState built on each composition, and callbacks that do nothing.
     */
    val listLambda: @Composable () -> Unit = {
        showSpecialsScreenContent(
            uiState = SpecialsUiState(
                specials = emptyList(),
                isLoading = false,
            ),
            checkoutSource = SnackbarHostState(),
            onRetryClick = {},
            onNeverShowSpecialClicked = {},
            onSpecialDetailsDismissed = {},
        )
    }
}
