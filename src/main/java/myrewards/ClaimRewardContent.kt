package myrewards

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import loyalty.R
import ui.theme.ThemeDefaults

/** The label of [ClaimRewardButton]. */
fun claimRewardContent(): @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.claim_reward),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        style = ThemeDefaults.typographyLocal.current.footnote
    )
}
