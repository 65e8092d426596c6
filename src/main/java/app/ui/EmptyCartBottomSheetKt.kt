/*
 * Shows an empty-cart message in a modal bottom sheet. EmptyCartBottomSheet hosts the sheet and
 * passes its flag and callbacks through showEmptyCartContent to the private EmptyCartContent,
 * which lays out the icon, title, subtitle and buttons. The buttons only invoke their callbacks.
 * The sheet stays open until onDismiss fires or the caller stops composing it, so closing it after
 * a click is the caller's job.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.res.DrawableRes
import ui.res.DrawableRes2
import ui.theme.AppTheme
import ui.theme.ThemeAccessor
import ui.theme.ThemeDefaults

/**
 * Empty Cart Bottom Sheet Component
 *
 * - Bottom sheet with rounded top corners (10dp)
 * - Icon, title and subtitle
 * - "View my List" button - optional, shown only when [showViewMyList] is true
 * - "Keep shopping" text button - always visible
 */
@ExperimentalMaterial3Api
@Composable
fun EmptyCartBottomSheet(
    showViewMyList: Boolean,
    onDismiss: () -> Unit,
    onViewMyListClick: () -> Unit,
    onKeepShoppingClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // skipPartiallyExpanded opens the sheet straight to full height, with no half-expanded stop.
    // The state is remembered across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The caller's modifier comes first and wrapContentWidth is appended after it.
    // onDismissRequest fires on a swipe down, a tap outside or a back press.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.wrapContentWidth(),
        sheetState = sheetState,
        // Rounded top corners
        shape = RoundedCornerShape(
            topStart = 10.dp,
            topEnd = 10.dp
        ),
        containerColor = Color.White,
        dragHandle = { BottomSheetDefaults.DragHandle() }
    ) {
        // The public wrapper forwards the arguments unchanged to EmptyCartContent.
        showEmptyCartContent(
            showViewMyList = showViewMyList,
            onViewMyListClick = onViewMyListClick,
            onKeepShoppingClick = onKeepShoppingClick
        )
    }
}

/**
 * Public entry to the private content composable. It forwards all three arguments unchanged and
 * adds no layout of its own.
 */
@ExperimentalMaterial3Api
@Composable
fun showEmptyCartContent(
    showViewMyList: Boolean,
    onViewMyListClick: () -> Unit,
    onKeepShoppingClick: () -> Unit
){
    EmptyCartContent(
        showViewMyList = showViewMyList,
        onViewMyListClick = onViewMyListClick,
        onKeepShoppingClick = onKeepShoppingClick
    )
}
/**
 * Empty Cart Content - Main content composable for empty cart bottom sheet
 */
@ExperimentalMaterial3Api
@Composable
private fun EmptyCartContent(
    showViewMyList: Boolean,
    onViewMyListClick: () -> Unit,
    onKeepShoppingClick: () -> Unit
) {
    // Text style shared by the title and both buttons
    val emptyCartTextStyle = TextStyle(
        fontSize = 18.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = ThemeDefaults.getLightScheme()
    )

    // Children are centred in a column inset 40dp on each side. Full-width texts and buttons fill
    // the width left inside that inset.
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        // Empty cart icon
        Image(
            painter = painterResource(DrawableRes.emptyCartIcon),
            contentDescription = stringResource(DrawableRes2.emptyCartTitle)
        )

        // Title
        Text(
            text = stringResource(DrawableRes2.emptyCartTitle),
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = emptyCartTextStyle
        )

        // Subtitle
        Text(
            text = stringResource(DrawableRes2.emptyCartSubtitle),
            modifier = Modifier
                .padding(top = 3.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = ThemeDefaults.getTypographyLocal().current.subhead
        )



        // "View my List" button - only shown when requested
        if (showViewMyList) {
            // This button sits 20dp below the subtitle. When showViewMyList is false it is absent,
            // and Keep shopping sits only 8dp below the subtitle.
            Button(
                onClick = onViewMyListClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                shape = AppTheme.shapes.buttonShape(),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.accentColor())
            ) {
                Text(
                    text = stringResource(DrawableRes2.viewMyListLabel),
                    style = emptyCartTextStyle
                )
            }
        }

        // "Keep shopping" button - always visible
        TextButton(
            onClick = onKeepShoppingClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 20.dp)
        ) {
            // The colour is set to the accent colour, the same one used as the container colour of
            // the View my List button. This button's 20dp bottom padding ends the column.
            Text(
                text = stringResource(DrawableRes2.keepShoppingLabel),
                color = AppTheme.accentColor(),
                style = emptyCartTextStyle
            )
        }

    }
}
