/*
 * Holds three prebuilt composable lambdas for the specials feature: a white toolbar title, a white
 * back-arrow icon, and a specials screen rendered with fixed empty data and do-nothing callbacks.
 */
package app.specials

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.R
import ui.theme.ThemeDefaults

object SpecialsComposables {
    /**
     * Reads the toolbar text style from the theme's composition local, so it only resolves when
     * invoked inside a composition.
     */
    val textLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.specials_toolbar_title),
            color = Color.White,
            style = ThemeDefaults.typographyLocal.current.toolbarStyle,
        )
    }

    /**
     * With a null content description, accessibility services do not announce this icon.
     */
    val buttonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = null,
            tint = Color.White,
        )
    }

    /**
     * An empty list with isLoading false renders the screen's not-loading state with no specials,
     * and every click callback ignores its input.
     */
    val listLambda: @Composable () -> Unit = {
        SpecialsScreen(
            uiState = SpecialsUiState(
                monthlySpecials = emptyList(),
                isLoading = false,
            ),
            snackbarHostState = SnackbarHostState(),
            onNavigationIconClick = {},
            onMonthlySpecialClicked = {},
            onContactUsClick = {},
        )
    }
}
