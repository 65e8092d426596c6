/*
 * Draws a 24 dp radio-style toggle that holds no state of its own: icon and tint follow the
 * caller's selected flag, so the caller must update that flag from onCheckChange.
 */
package compose.components

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import theme.OutlineColor
import theme.PrimaryColor

/**
 * Because the callback always receives true, tapping a button that is already selected reports
 * selection again rather than clearing it.
 */
@Composable
fun AppRadioButton(
    selected: Boolean,
    modifier: Modifier = Modifier,
    onCheckChange: (Boolean) -> Unit
) {
    // タップ時は常に選択 (true) を通知する
    IconToggleButton(
        checked = selected,
        onCheckedChange = { onCheckChange(true) },
        modifier = modifier.size(24.dp)
    ) {
        // Selected shows ic_radio_selected in PrimaryColor, otherwise ic_radio_unselected in
        // OutlineColor.
        Icon(
            imageVector = ImageVector.vectorResource(
                if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected
            ),
            contentDescription = null,
            tint = if (selected) PrimaryColor else OutlineColor
        )
    }
}
