/*
 * Holds fixed composable lambdas for the product search screen's slots: the title, back icon,
 * placeholder, search icon, sticky header and empty state. Each lambda is stored once in an object
 * property, so callers pass the same instance on every recomposition instead of creating a new
 * one. Colours and text styles are read from the app's composition locals when the lambda runs, so
 * they follow whatever theme wraps them.
 */
package app.searchproduct

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ixnoria.R
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import common.R as CommonR

internal object SearchProductComposables {

    val titleTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_product_title),
            color = LocalAppColors.current.text
        )
    }

    /**
     * Wraps the title text in the title1 style, so the Text takes it as its default style while
     * its colour still comes from titleTextLambda.
     */
    val titleLambda: @Composable () -> Unit = {
        ProvideTextStyle(
            value = LocalAppTypography.current.title1
        ) {
            titleTextLambda()
        }
    }

    /**
     * The auto-mirrored back arrow flips in right-to-left layouts and carries a description for
     * accessibility.
     */
    val leadingIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(CommonR.string.navigation_icon_description),
            tint = LocalAppColors.current.text
        )
    }

    val helperTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_product_placeholder),
            style = LocalAppTypography.current.body
        )
    }

    /**
     * With no content description, accessibility services skip this icon.
     */
    val trailingIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = LocalAppColors.current.icon
        )
    }

    /**
     * Reserves at least a text field's minimum size, filled with the surface colour, and then adds
     * 10 dp of space below it. This keeps a backdrop above the list items as they scroll.
     */
    val stickyHeaderLambda: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier
                .background(LocalAppColors.current.surface)
                .defaultMinSize(
                    minWidth = TextFieldDefaults.MinWidth,
                    minHeight = TextFieldDefaults.MinHeight,
                )
        )
        Spacer(Modifier.height(10.dp))
    }

    /**
     * The 31 dp side padding keeps the centred lines of a wrapped message away from the screen
     * edges.
     */
    val emptyStateLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.search_product_empty_message),
            modifier = Modifier.padding(
                horizontal = 31.dp
            ),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
    }
}
