/*
 * Shows the favorites lists as a vertically scrolling column of clickable cards.
 * FavoritesListContent owns the scroll state and passes the list to addFavoritesItems. That
 * function emits one keyed row per entry and draws each one through FavoritesListItem. A click
 * sends the tapped FavoritesList back up through onItemClick. Each card shows the name, an
 * optional formatted total and a pluralized item count.
 */
package app.mylists.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.flow.first
import app.favorites.FavoritesList
import app.math.CurrencyFormat
import com.elteren.teldevik.R
import ui.theme.AppTheme
import ui.theme.LocalColors
import ui.theme.ThemeDefaults

@Composable
fun FavoritesListContent(
    favorites: List<FavoritesList>,
    onItemClick: (FavoritesList) -> Unit,
    modifier: Modifier = Modifier
) {
    // The state is remembered across recompositions, so the effect below reads and moves the same
    // scroll position the column uses.
    val listState = rememberLazyListState()

    // While one of the first items is at the top, snap the list back to the very top
    LaunchedEffect(favorites) {
        // Restarted whenever the favorites list changes, so the position is checked once against
        // the fresh data. An index of 0 or 1 means the user is near the top; jumping to item 0 there keeps
        // newly inserted first rows visible instead of leaving them scrolled off above.
        val firstVisible = snapshotFlow { listState.firstVisibleItemIndex }.first()
        if (firstVisible <= 1) listState.scrollToItem(0)
    }

    Box(modifier) {
        LazyColumn(
            contentPadding = PaddingValues(15.dp),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(15.dp),
        ) {
            addFavoritesItems(favorites, onItemClick)
        }
    }
}

/**
 * Items are keyed by favoriteKey so a row keeps its state when entries move; LazyColumn rejects
 * duplicate keys, so ids must be unique within the list. A null content type puts every row in one
 * reuse pool.
 */
private fun LazyListScope.addFavoritesItems(
    favorites: List<FavoritesList>,
    onItemClick: (FavoritesList) -> Unit
) =
    items(
        favorites.size,
        key = { favoriteKey(favorites[it]) },
        contentType = { null }
    ) { index ->
        val favoritesList = favorites[index]
        FavoritesListItem(favoritesList, onClick = { onItemClick(favoritesList) })
    }

private fun favoriteKey(favoritesList: FavoritesList) = favoritesList.id

@Composable
fun FavoritesListItem(
    favoritesList: FavoritesList,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = ThemeDefaults.lightScheme,
    )
    val cardColors = CardDefaults.cardColors().copy(
        containerColor = Color.White
    )
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = LocalColors.current.medium,
        colors = cardColors
    ) {
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so a count of 1 selects the singular text and fills in 1.
        val itemsNumString =
            pluralStringResource(R.plurals.favorites_count, favoritesList.count, favoritesList.count)
        // Only a multiplier of exactly 0.0 uses the secondary color; any other value, including
        // negative ones, uses the accent.
        val priceColor =
            if (favoritesList.markupMultiplier == 0.0) AppTheme.colors.secondary
            else AppTheme.accent

        // There is no bottom padding here because the count text below adds 15dp on every side.
        Row(
            Modifier.run {
                padding(
                    start = 15.dp,
                    top = 15.dp,
                    end = 15.dp
                )
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1 gives the name all the width left after the price, which pushes the price
            // to the row's end.
            Text(
                favoritesList.name,
                color = AppTheme.colors.onSurface,
                modifier = Modifier.weight(1f),
                style = textStyle
            )
            // When the price is hidden, the row holds only the name.
            if (!favoritesList.isPriceHidden) Text(
                CurrencyFormat.formatMoney(favoritesList.finalTotal),
                color = priceColor,
                style = textStyle
            )
        }
        Text(
            itemsNumString,
            color = AppTheme.secondaryText,
            modifier = Modifier.padding(15.dp),
            style = ThemeDefaults.typographyLocal.current.callout,
        )
    }
}
