/*
 * Holds two composable lambdas that render fixed localized text: a white toolbar title and a
 * new-list label laid out inside a button's row, each styled from the app typography read at
 * composition.
 */
package app.mylists.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import lists.ListsStrings
import ui.theme.LocalAppTypography

object MyListsComposables {
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(ListsStrings.myListsTitle),
            color = Color.White,
            style = LocalAppTypography.current.toolbarStyle
        )
    }

    val buttonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(ListsStrings.newList),
            style = LocalAppTypography.current.title4
        )
    }
}
