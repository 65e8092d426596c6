package loyalty.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.models.RewardItem
import loyalty.R
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * The rewards landing's "My offers" part: the offer categories as chips (a tap gives the category)
 * and the running offers (a tap gives the offer's id). Nothing is listed while the offers are not
 * loaded.
 */
@Composable
fun MyOffersSection(
    myOffers: List<RewardItem>?,
    offerCategories: List<String>?,
    onCategoryClick: (String) -> Unit,
    onOfferClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(
            text = stringResource(R.string.my_offers),
            color = AppTheme.textPrimary,
            style = ThemeDefaults.typographyLocal.current.loyaltyHeader,
        )
        if (!offerCategories.isNullOrEmpty()) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()).padding(top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                offerCategories.forEach { category ->
                    AssistChip(onClick = { onCategoryClick(category) }, label = { Text(category) })
                }
            }
        }
        myOffers.orEmpty().forEach { offer ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOfferClick(offer.id.toString()) }
                    .padding(vertical = 8.dp),
            ) {
                Text(text = offer.title.ifEmpty { offer.productCode }, color = AppTheme.textPrimary,
                    style = ThemeDefaults.typographyLocal.current.subhead)
                if (offer.message.isNotEmpty()) {
                    Text(text = offer.message, color = AppTheme.textSecondary,
                        style = ThemeDefaults.typographyLocal.current.footnote)
                }
            }
        }
    }
}
