package app.mylists.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.common.resources.DrawableRes2
import app.mylists.resources.MyListsResources
import ui.theme.LocalAppTypography

/**
 * Held as vals so every screen reuses the same composable lambda instances for the toolbar title
 * and button label.
 */
object MyListsComposables {
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(MyListsResources.myListsTitle),
            color = Color.g,
            style = LocalAppTypography.current.toolbarStyle
        )
    }

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(DrawableRes2.buttonLabel),
            style = LocalAppTypography.current.title4
        )
    }
}
