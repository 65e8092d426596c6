/*
 * Renders a recent-posts block in Compose: a header, then the first two posts in one row and every
 * later post in a second row. Each post becomes a clickable tile showing its image, title and
 * summary. The section keeps no state; it hands its click callback unchanged to every tile, which
 * calls it with its own post.
 */
package hub.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import hub.model.HubPost
import ui.theme.AppTheme
import ui.theme.LocalTypography
import common.R as UiR
import hub.R as HubR

/**
 * One post tile; tapping anywhere on the light gray column reports this tile's post, not a copy
 * chosen elsewhere.
 */
@Composable
fun RecentPostItem(
    hubPost: HubPost,
    onItemClick: (HubPost) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(Color.LightGray)
            .clickable {
                onItemClick(hubPost)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is the post's picture and its description the title; the same placeholder is
        // drawn while loading and on failure.
        AsyncImage(
            model = hubPost.imageUrl,
            contentDescription = hubPost.title,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .height(91.dp),
            placeholder = painterResource(UiR.drawable.ic_circle_placeholder),
            error = painterResource(UiR.drawable.ic_circle_placeholder),
            contentScale = ContentScale.Crop,
        )

        // The title is capped at two lines and cut with an ellipsis, so long titles cannot push
        // the summary down.
        Text(
            text = hubPost.title,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            color = AppTheme.primaryFont,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.footnote2,
        )

        Spacer(modifier = Modifier.height(5.dp))

        // The summary has no line limit, so a long summary makes its tile taller than its
        // neighbours.
        Text(
            text = hubPost.summary,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Start),
            color = AppTheme.secondaryFont,
            style = LocalTypography.current.footnote,
        )
    }
}

/**
 * Any list size is accepted; an empty list still draws the header, spacers and two empty rows.
 */
@Composable
fun RecentPostSection(
    hubPosts: List<HubPost>,
    onItemClick: (HubPost) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(Color.LightGray),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(HubR.string.header_recent_posts),
            modifier = Modifier.align(Alignment.Start),
            color = AppTheme.tertiaryFont,
            style = LocalTypography.current.settingsLabel,
        )
        Spacer(modifier = Modifier.height(20.dp))
        // First row: the first two posts
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // With fewer than two posts, take returns only those present, so a single post gets
            // the whole weighted share of row one.
            hubPosts.take(2).forEach {
                RecentPostItem(
                    hubPost = it,
                    onItemClick = onItemClick,
                    modifier = Modifier.weight(1f),
                )
                // A spacer follows every tile, including the last, so each row ends with a 10 dp
                // gap.
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
        Spacer(modifier = Modifier.height(21.dp))
        // Second row: all remaining posts
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // Items in both rows share the width left after the fixed spacers equally, so with
            // five posts the first row splits it in two and this row in three, making lower tiles
            // narrower.
            hubPosts.drop(2).forEach {
                RecentPostItem(
                    hubPost = it,
                    onItemClick = onItemClick,
                    modifier = Modifier.weight(1f),
                )
                Spacer(modifier = Modifier.width(10.dp))
            }
        }
    }
}
