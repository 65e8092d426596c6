package theme

import androidx.compose.ui.graphics.Color

/** Background of the my lists and rewards screens, below their header. */
val ScreenBackground = Color(0xFFF2F2F2)

/** The my lists header row and top bar. */
val HeaderBackground = PrimaryColor

/** The new list button on the my lists header: dark, so its default white label reads on it. */
val ButtonBackground = IconTint
