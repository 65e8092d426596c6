/*
 * Holds ready-made composable blocks for the create-offer screen: a title, a navigation icon,
 * body, secondary and button texts, and a button row with an icon. Each block is built once as a
 * field, so callers reuse the same lambda instance on every composition. Text comes from string
 * resources, and colors and type styles come from theme locals read when the block is composed.
 * lambda2 and lambda7 take lambda1 and lambda6 as content and wrap them in the onboarding message
 * style.
 */
package ixnoria.offer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ixnoria.res.ErrorCodes
import ixnoria.res.StringResources
import ui.theme.AppTheme
import ui.theme.ThemeDefaults
import y0.a

object CreateOfferUiSingletons {

    @JvmField
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(ErrorCodes.screenTitle),
            color = AppTheme.getLocalColorScheme().current.contentColor
        )

    }

    /**
     * Title block: lambda1 rendered under the onboarding message style.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        ProvideTextStyle(
            value = ThemeDefaults.getTypographyLocal()
                .current.onboardingMessageStyle,
            content = lambda1
        )
    }

    /**
     * Navigation icon with a spoken description, tinted with the same content color as the title.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.a,
            contentDescription = stringResource(ErrorCodes.navigationIconDescription),
            tint = AppTheme.getLocalColorScheme().current.contentColor
        )
    }

    @JvmField
    val lambda4: @Composable () -> Unit = {
        Text(text = stringResource(ErrorCodes.bodyText))
    }

    @JvmField
    val lambda5: @Composable () -> Unit = {
        Text(stringResource(ErrorCodes.secondaryText))

    }

    @JvmField
    val lambda6: @Composable () -> Unit = {

        Text(text = stringResource(ErrorCodes.buttonText))
    }
    /**
     * Button content with a RowScope receiver. The icon is decorative, so its contentDescription
     * is null, and its 10.dp end padding separates it from the label.
     */
    @JvmField
    val lambda7: @Composable RowScope.() -> Unit = {

        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Icon(
            painter = painterResource(StringResources.buttonIcon),
                contentDescription = null,
                modifier = Modifier.padding(end = 10.dp)
            )
            // Gives the button label from lambda6 the same onboarding style as the title.
            ProvideTextStyle(
                value = ThemeDefaults.getTypographyLocal().current.onboardingMessageStyle,
                content = lambda6
            )


        }
    }
}
