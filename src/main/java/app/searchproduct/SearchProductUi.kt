/*
 * Shows a product search screen. It collects the view model's UI state and query flows and passes
 * their values into a stateless screen. That screen stacks a search bar over the results area, and
 * the area shows an error, a prompt, a no-results message, a result list or an initial loader
 * depending on the state flags. Query edits, retries and end-of-list paging all go back to the
 * view model as callbacks. The bar is drawn after the content, so space at the top of the content
 * is kept clear so that no results sit hidden under it.
 */
package app.searchproduct

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import android.widget.Toast
import app.ixnoria.R
import app.ixnoria.StockProduct
import app.ui.R as UiR
import components.EmptyState
import compose.components.ErrorMessageUi
import compose.components.LoadingIndicator
import ui.theme.LocalAppColors
import ui.theme.LocalAppTypography
import ui.theme.AppTheme
import coil3.compose.AsyncImage

/**
 * Public entry point that owns the view model. Everything below it gets plain values and lambdas,
 * so it can be previewed or tested without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchProductScreen(
  viewModel: SearchProductsViewModel,
  onNavigationIconClick: () -> Unit,
  onSearchResultClick : (StockProduct) -> Unit
) {
  // Both flows are collected only while the lifecycle is at least started. Reading `.value` inside
  // composition makes this function recompose whenever either flow emits.
  val searchState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
  val queryState = viewModel.searchQuery.collectAsStateWithLifecycle()

  val context = LocalContext.current
  // The effect is keyed on the message, so it reruns only when the message changes. The same
  // message emitted twice in a row does not show a second toast, and a null message shows nothing.
  LaunchedEffect(searchState.value.toastMessage) {
    searchState.value.toastMessage?.let { message ->
      Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
  }

  // The system back gesture calls the same callback as the app bar's arrow.
  BackHandler(onBack = onNavigationIconClick)

  Scaffold(
    topBar = {
      TopAppBar(
        title = { Text(text = stringResource(R.string.search_product_title)) },
        navigationIcon = {
          IconButton(onClick = onNavigationIconClick) {
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        colors = TopAppBarDefaults.topAppBarColors(
          containerColor = LocalAppColors.current.containerColor
        )
      )
    }
  ) { paddingValues ->
    SearchProductScreen(
      items = searchState.value.searchResults,
      isLoading = searchState.value.isLoading,
      isError = searchState.value.showErrorUi,
      errorMessage = searchState.value.errorIdentifier,
      query = queryState.value,
      onProductClick = { onSearchResultClick(it) },
      onQueryChange = viewModel::onQueryChanged,
      onBottomReached = viewModel::loadNextPage,
      onTryAgain = viewModel::refresh,
      modifier = Modifier.padding(paddingValues)
    )
  }
}

@Composable
private fun SearchProductScreen(
  items: List<StockProduct>?,
  isLoading: Boolean,
  isError: Boolean,
  errorMessage: String?,
  query: String,
  onProductClick: (StockProduct) -> Unit,
  onQueryChange: (String) -> Unit,
  onBottomReached: () -> Unit,
  onTryAgain: () -> Unit,
  modifier: Modifier = Modifier
) {
  // Both children set their own alignment, so the Box's centre alignment does not place them.
  Box(
    modifier = modifier
      .fillMaxSize()
      .background(LocalAppColors.current.background),
    contentAlignment = Alignment.Center
  ) {
    // Composed first so that the search bar, composed next, is drawn over it.
    SearchProductContent(
      items = items,
      isLoading = isLoading,
      isError = isError,
      errorMessage = errorMessage,
      onProductClick = onProductClick,
      onBottomReached = onBottomReached,
      onTryAgain = onTryAgain,
      modifier = Modifier.align(Alignment.TopCenter)
    )
    // Drawn on top of the content
    SearchProductBar(
      query = query,
      onQueryChange = onQueryChange,
      modifier = Modifier.align(Alignment.TopStart)
    )
  }
}

@Composable
private fun SearchProductBar(
  query : String,
  onQueryChange: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  // Gets the same minimum size as the spacer in the list's sticky header and the box in
  // `InitialLoader`. Those two reserve room under this bar.
  Box(
    modifier = modifier
      .background(LocalAppColors.current.background)
      .defaultMinSize(
        minWidth = OutlinedTextFieldDefaults.MinWidth,
        minHeight = OutlinedTextFieldDefaults.MinHeight
      )
  ) {
    // Each keystroke only goes to `onQueryChange`. The field shows whatever `query` the view model
    // emits back, so the text does not change unless that flow updates.
    TextField(
      value = query,
      onValueChange = { newValue -> onQueryChange(newValue) },
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 10.dp),
      textStyle = LocalAppTypography.current.body,
      placeholder = { Text(text = stringResource(R.string.search_product_hint)) },
      leadingIcon = { Icon(imageVector = Icons.Default.Search, contentDescription = null) },
      singleLine = true,
      shape = AppTheme.shapes.card,
      colors = TextFieldDefaults.colors(
        focusedIndicatorColor = LocalAppColors.current.accent,
        unfocusedIndicatorColor = LocalAppColors.current.divider,
        cursorColor = LocalAppColors.current.secondaryText,
        focusedTextColor = LocalAppColors.current.secondaryText,
        unfocusedTextColor = LocalAppColors.current.secondaryText,
        focusedPlaceholderColor = LocalAppColors.current.hint,
        unfocusedPlaceholderColor = LocalAppColors.current.hint,
        focusedContainerColor = LocalAppColors.current.containerColor,
        unfocusedContainerColor = LocalAppColors.current.containerColor
      ))
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SearchProductContent(
  items: List<StockProduct>?,
  isLoading: Boolean,
  isError: Boolean,
  errorMessage: String?,
  onProductClick: (StockProduct) -> Unit,
  onBottomReached: () -> Unit,
  onTryAgain: () -> Unit,
  modifier: Modifier = Modifier
) {
  // The effect at the end of the list is keyed on `true` and never restarts, so it reads this
  // holder to call the latest callback, not the one captured when it first launched.
  val currentOnBottomReached by rememberUpdatedState(onBottomReached)
  Column(modifier = modifier) {
    // Order of checks: an error wins over everything else. Next come "no search yet" (null items,
    // not loading) and "no results" (empty list, not loading). Then comes the list, and the loader
    // handles what is left. For example, items null with loading true fails every test and reaches
    // `InitialLoader`, while a one-item list with loading true shows the list with a spinner at
    // the end.
    if (isError) {
      ErrorMessageUi(
        onTryAgainClick = onTryAgain,
        modifier = Modifier.fillMaxSize(),
        message = errorMessage
      )
    } else if (items == null && !isLoading) {
      EmptyState(
        R.drawable.search_products,
        R.string.search_products_title,
        R.string.search_products_message,
        Modifier
          .fillMaxSize()
          .background(LocalAppColors.current.background)
      )
    } else if (items != null && items.isEmpty() && !isLoading) {
      EmptyState(
        R.drawable.no_results,
        R.string.no_results_title,
        R.string.no_results_message,
        Modifier
          .fillMaxSize()
          .background(LocalAppColors.current.background)
      )
    } else if (!items.isNullOrEmpty() || !isLoading) {
      LazyColumn(
        contentPadding = PaddingValues(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
      ) {
        // The header sticks at the top while scrolling, so the first row always starts below the
        // overlaid search bar.
        stickyHeader {
          Spacer(modifier = Modifier.height(OutlinedTextFieldDefaults.MinHeight))
        }
        // Keys are positions, not product identities. If the list changes, item state held by
        // Compose follows the index, not the product.
        itemsIndexed(
          items = items!!,
          key = { index, _ -> index }
        ) { _, ixnoRiaProduct ->
          SearchResultItem(
            product = ixnoRiaProduct,
            onClick = { onProductClick(it) },
          )
        }
        // A trailing item after the products. It shows a spinner while loading and asks for the
        // next page.
        item {
          if (isLoading) {
            LoadingIndicator(
              UiR.string.loading,
              Modifier
                .padding(15.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.background)
            )
          }
          // Runs once the end of the list is composed
          LaunchedEffect(true) {
            currentOnBottomReached()
          }
        }
      }
    } else {
      // Reached only while loading with null or empty items, so no list is shown yet.
      InitialLoader()
    }
  }
}

@Composable
private fun InitialLoader() {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(color = LocalAppColors.current.background),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top
  ) {
    // Same size as the search bar drawn over this content
    Box(
      modifier = Modifier
        .background(LocalAppColors.current.background)
        .defaultMinSize(
          minWidth = OutlinedTextFieldDefaults.MinWidth,
          minHeight = OutlinedTextFieldDefaults.MinHeight
        )
    )
    // The "searching" text sits 20dp below the space kept for the search bar.
    Spacer(modifier = Modifier.height(20.dp))
    ProvideTextStyle(LocalAppTypography.current.subhead) {
      Text(text = stringResource(R.string.searching_products))
    }
  }
}

/**
 * One result row. The image and the text column share the row's width at a 1:2 weight ratio, and
 * clicking anywhere on the row passes this product to `onClick`.
 */
@Composable
fun SearchResultItem(
  product: StockProduct,
  onClick: (StockProduct) -> Unit,
  modifier: Modifier = Modifier
) {
  Row(
    modifier = modifier
      .fillMaxWidth()
      .background(
        color = LocalAppColors.current.containerColor,
        shape = AppTheme.shapes.card
      )
      .clickable { onClick(product) },
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The same placeholder drawable is shown while the image loads and if loading fails. The
    // product name doubles as the image's content description.
    AsyncImage(
      model = product.imageUrl,
      contentDescription = product.name,
      modifier = Modifier
        .padding(start = 15.dp)
        .size(60.dp)
        .weight(1f),
      placeholder = painterResource(UiR.drawable.product_placeholder),
      error = painterResource(UiR.drawable.product_placeholder)
    )
    Column(
      modifier = Modifier
        .padding(15.dp)
        .weight(2f),
      horizontalAlignment = Alignment.Start
    ) {
      // Both the name and the description get the headline style and differ only in colour. A null
      // name or description is shown as empty text.
      ProvideTextStyle(LocalAppTypography.current.headline) {
        Text(
          text = product.name.orEmpty(),
          color = LocalAppColors.current.primaryText,
          textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(5.dp))
        Text(
          text = product.description.orEmpty(),
          color = LocalAppColors.current.secondaryText,
          textAlign = TextAlign.Start
        )
      }
    }
  }
}
