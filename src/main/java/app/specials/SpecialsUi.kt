package app.specials

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import app.catalog.MonthlySpecial
import app.home.ui.MonthlySpecialItem
import app.snackbar.AppSnackbar
import app.snackbar.HandleMessages
import compose.components.LoadingOverlay
import ui.theme.AppTheme
import ui.theme.ThemeDefaults

/**
 * SpecialsUi.kt
 *
 * Compose UI composables for the Specials screen
 */

/**
 * Empty state shown when there are no monthly specials.
 */
@Composable
private fun EmptySpecialsList(
    onContactUsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Monthly specials title
        Text(
            text = stringResource(id = R.string.monthly_specials_title),
            color = AppTheme.titleColor(),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = ThemeDefaults.defaultFontFamily()
            )
        )

        // Monthly specials message
        Text(
            text = stringResource(id = R.string.monthly_specials_message),
            modifier = Modifier.padding(top = 10.dp),
            color = AppTheme.bodyColor(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = ThemeDefaults.defaultFontFamily()
            )
        )

        // Contact us link
        Text(
            text = stringResource(id = R.string.monthly_specials_contact_us_link),
            modifier = Modifier
                .padding(top = 30.dp)
                .clickable { onContactUsClick() },
            color = AppTheme.subtitleColor(),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = ThemeDefaults.defaultFontFamily()
            )
        )
    }
}

/**
 * Lazy list of monthly special banner cards.
 * The first and last cards get extra vertical spacing.
 */
@Composable
private fun SpecialsListContent(
    monthlySpecials: List<MonthlySpecial>,
    onMonthlySpecialClick: (MonthlySpecial) -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll position is remembered across recompositions but is lost when the list leaves
    // composition, e.g. when switching to the empty state.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()
    LazyColumn(
        modifier = modifier.background(Color.White),
        state = listState
    ) {
        // One item per special; items carry no key, so the lazy list identifies them by position,
        // and reordering the list moves remembered item state with the slot, not with the special.
        monthlySpecials.forEachIndexed { index, monthlySpecial ->
            item {
                // The first card is pushed 30.dp below the list top, and each later card sits
                // 18.dp below the previous one.
                val topPadding = if (index == 0) 30.dp else 18.dp
                // Only the last card gets bottom padding, so the list ends 30.dp above its bottom
                // edge; with one special, index 0 is also the last and gets 30.dp on both sides.
                val bottomPadding = if (index == monthlySpecials.size - 1) 30.dp else 0.dp
                MonthlySpecialItem(
                    title = monthlySpecial.bannerURL,
                    style = RectangleShape,
                    modifier = Modifier
                        .padding(
                            start = 22.dp,
                            top = topPadding,
                            end = 22.dp,
                            bottom = bottomPadding
                        )
                        .clickable {
                            // Passes the captured special itself, so the callback gets the object
                            // shown on this card, not a lookup by index.
                            onMonthlySpecialClick(monthlySpecial)
                        }
                )
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SpecialsScreen(
    uiState: SpecialsUiState,
    snackbarHostState: SnackbarHostState,
    onNavigationIconClick: () -> Unit,
    onMonthlySpecialClicked: (MonthlySpecial) -> Unit,
    onContactUsClick: () -> Unit
) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = SpecialsComposables.getTextLambda(),
                navigationIcon = {
                    IconButton(
                        onClick = onNavigationIconClick,
                        content = SpecialsComposables.getButtonLambda()
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppTheme.topBarColor())
            )
        },
        snackbarHost = {
            AppSnackbar(hostState = snackbarHostState)
        },
        content = { paddingValues ->
            LoadingOverlay(
                isLoading = uiState.isLoading,
                modifier = Modifier.padding(paddingValues),
                backgroundColor = Color.White
            ) {
                // An empty list while loading still shows the empty state underneath the overlay,
                // so the contact link is composed before the first load finishes.
                if (uiState.monthlySpecials.isNotEmpty()) {
                    SpecialsListContent(
                        monthlySpecials = uiState.monthlySpecials,
                        onMonthlySpecialClick = onMonthlySpecialClicked,
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    // Reached whenever monthlySpecials is empty, including after a load that
                    // returned nothing.
                    EmptySpecialsList(onContactUsClick = onContactUsClick)
                }
            }
        }
    )
}

@Composable
fun SpecialsScreen(
    viewModel: SpecialsViewModel,
    onNavigationIconClick: () -> Unit,
    onMonthlySpecialClicked: (MonthlySpecial) -> Unit,
    onPushSettingsClick: () -> Unit
) {
    // Runs on every recomposition, not once per entry; launchSurvey receives the current lifecycle
    // each time, so any single-shot behaviour has to be enforced inside it.
    viewModel.launchSurvey(LocalLifecycleOwner.current.lifecycle)

    // Collection stops while the lifecycle is below STARTED, so state updates made in the
    // background show up only on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered so the same host, and any snackbar on it, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }

    // Events from the view model are shown through the shared snackbar host; the trailing lambda
    // does nothing.
    HandleMessages(viewModel.events, snackbarHostState) {}

    SpecialsScreen(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onNavigationIconClick = onNavigationIconClick,
        onMonthlySpecialClicked = onMonthlySpecialClicked,
        onContactUsClick = onPushSettingsClick
    )
}
