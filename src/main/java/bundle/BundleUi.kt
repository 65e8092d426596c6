/*
 * Shows a titled list of bundle products as outlined cards, each with an image, a name, an
 * optional stock badge, a description and a formatted price, followed by a divider. BundleSection
 * takes the list, one enabled flag and a click callback, and builds one BundleItem per product
 * with its click bound to that product. The single enabled flag turns clicks on or off for every
 * card at once.
 */
package bundle

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import bundlemodel.BundleProduct
import coil3.compose.AsyncImage
import designsystem.R as DesignR
import product.R
import stock.StockStatusBadge
import theme.LocalAppShapes
import theme.LocalAppTypography
import theme.cardBackgroundColor
import theme.dividerColor
import theme.textPrimaryColor
import theme.textSecondaryColor

/**
 * Private, so it is used only by BundleSection, which supplies its click lambda and outer spacing.
 */
@Composable
private fun BundleItem(
    item: BundleProduct,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The disabled container color matches the normal one, so a disabled card keeps the same
    // background.
    OutlinedCard(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = LocalAppShapes.current.medium,
        colors = CardDefaults.outlinedCardColors(
            containerColor = cardBackgroundColor,
            disabledContainerColor = cardBackgroundColor,
        ),
        border = BorderStroke(1.dp, dividerColor)
    ) {
        Row(
            modifier = Modifier.padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The placeholder shows while loading, and the error painter uses the same drawable,
            // so a failed load looks like one still in progress.
            AsyncImage(
                model = item.imageUrl,
                contentDescription = item.description,
                modifier = Modifier.size(60.dp),
                placeholder = painterResource(DesignR.drawable.product_placeholder),
                error = painterResource(DesignR.drawable.product_placeholder),
            )
            // weight(1f) gives the text column all the width left after the 60dp image. The 15dp
            // start padding sits inside that width.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With weight(1f) on the name, the badge keeps its natural width and a long
                    // name wraps instead of pushing the badge out of the row.
                    Text(
                        text = item.name,
                        modifier = Modifier.weight(1f),
                        color = textPrimaryColor,
                        style = LocalAppTypography.current.body,
                    )
                    // The badge appears only when both stockStatus and its label are non-null;
                    // stockLevel is passed through unchanged.
                    item.stockStatus?.label?.let { stockStatus ->
                        StockStatusBadge(stockStatus, item.stockLevel)
                    }
                }
                Text(
                    text = item.description,
                    modifier = Modifier
                        .padding(vertical = 5.dp)
                        .fillMaxWidth(),
                    color = textSecondaryColor,
                    style = LocalAppTypography.current.body,
                )
                // The price goes into the pack_price_format resource as its format argument.
                Text(
                    text = stringResource(DesignR.string.pack_price_format, item.price),
                    modifier = Modifier.fillMaxWidth(),
                    color = textPrimaryColor,
                    style = LocalAppTypography.current.caption.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

@Composable
fun BundleSection(
    bundleItems: List<BundleProduct>,
    enabled: Boolean,
    onBundleItemClick: (BundleProduct) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier) {
        // Clearing lineHeight drops the title style's fixed line height, so the text uses its
        // default spacing.
        Text(
            text = stringResource(R.string.bundle_section_title),
            modifier = Modifier
                .padding(bottom = 15.dp)
                .fillMaxWidth(),
            color = textSecondaryColor,
            style = LocalAppTypography.current.title.copy(lineHeight = TextUnit.Unspecified),
        )
        // An empty list renders only the title and the divider. Each lambda captures its own item,
        // so a click reports the product on that card.
        bundleItems.forEach { item ->
            BundleItem(
                item = item,
                enabled = enabled,
                onClick = { onBundleItemClick(item) },
                modifier = Modifier
                    .padding(bottom = 15.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            )
        }

        // Every card has 15dp bottom padding, so the gap above the divider is 15 + 30 = 45dp. With
        // no cards, the gap is 30dp below the title's own 15dp padding.
        HorizontalDivider(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            color = dividerColor,
        )
    }
}
