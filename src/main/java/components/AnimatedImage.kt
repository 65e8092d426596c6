/*
 * Draws a drawable resource as a still image, passing the modifier and content description through
 * unchanged; a null description marks the image as decorative for accessibility.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** A page illustration of the onboarding, drawn from its drawable resource. */
@Composable
fun AnimatedImage(
    @DrawableRes imageRes: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    Image(painter = painterResource(imageRes), contentDescription = contentDescription, modifier = modifier)
}
