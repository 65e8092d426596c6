/*
 * Lays out one product as a horizontal row, with a remotely loaded image on the left and a column
 * of name, description and formatted quantity on the right. After the fixed 15 dp spacer, the
 * image and the column split the remaining width 1:2 through their weights. All text takes the
 * theme's subhead style, and each line picks a primary or secondary color from the theme.
 */
package feeditem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import app.ixnoria.R

/**
 * The title is used as the image model, and the same placeholder drawable is shown while the image
 * loads and if loading fails.
 */
@Composable
fun FeedProductRow(
    title:String?,
    itemName:String,
    itemDescription:String,
    quantity:Int,
    modifier:Modifier=Modifier
){
    // The caller's modifier applies only to this outer Row. For example, a 335 dp wide row leaves
    // 320 dp after the spacer, giving the image about 107 dp and the text column about 213 dp.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Product image
        AsyncImage(
            model = title,
            contentDescription = itemName,
            modifier = Modifier
                .size(80.dp)
                .weight(1f), // Allow flexible width allocation
            placeholder = painterResource(R.drawable.product_placeholder),
            error = painterResource(R.drawable.product_placeholder),
        )

        // Spacer between columns
        Spacer(modifier = Modifier.width(15.dp))

        // Item name and description column
        Column(
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(2f) // Proportionally larger width
        ) {
            // All three Text lines inherit the subhead style, while each one's own color overrides
            // the style's color.
            ProvideTextStyle(LocalAppTypography.current.subhead) {
                Text(
                    text = itemName,
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Start,
                )
                // A 5 dp gap separates the name from the description.
                Spacer(modifier = Modifier.height(5.dp))
                Text(
                    text = itemDescription,
                    color = LocalAppColors.current.textSecondary,
                    textAlign = TextAlign.Start,
                )
                // Another 5 dp gap separates the description from the quantity line.
                Spacer(modifier = Modifier.height(5.dp))
                // The quantity is passed as a format argument to the quantity_format string
                // resource, which decides how it appears.
                Text(
                    text = stringResource(R.string.quantity_format,quantity),
                    color = LocalAppColors.current.textPrimary,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
