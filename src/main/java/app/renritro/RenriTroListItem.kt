/*
 * Renders one feed row of a lazy list: looks up the request at the given index, then draws it with
 * FeedItemUi between two 7.5 dp spacers, passing the four click callbacks through unchanged.
 */
package app.renritro

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feed.StockRequest
import feeditem.FeedItemUi

class RenriTroListItem(
    private val items: List<StockRequest>,
    private val onItemClick: (StockRequest) -> Unit,
    private val onOfferClick: (StockRequest) -> Unit,
    private val onSendClick: (StockRequest) -> Unit,
    private val onDeleteClick: (StockRequest) -> Unit
) {
    @Composable
    fun LazyItemScope.renderListItem(index: Int) {
        // Index must lie within items, or the list lookup throws.
        val item = items[index]
        // With a spacer above and below each row, neighbouring rows end up 15 dp apart.
        Spacer(modifier = Modifier.height(7.5.dp))
        FeedItemUi(
            item = item,
            onItemClick = onItemClick,
            onOfferClick = onOfferClick,
            onSendClick = onSendClick,
            onDeleteClick = onDeleteClick,
        )
        Spacer(modifier = Modifier.height(7.5.dp))
    }
}
