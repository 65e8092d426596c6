/*
 * Nav arguments holding only a display mode, written under the displayMode key. The Builder always
 * yields mode 0, so any other mode has to be put into the bundle directly.
 */
package displaymode

import android.os.Bundle

/**
 * Arguments of the product list (display_mode_screen_graph): the display mode it opens in,
 * 0 unless set; callers put another mode into the bundle (the search screens 0 and 2, home 1).
 */
class DisplayModeFragmentArgs private constructor(val displayMode: Int) {
    fun toBundle(): Bundle = Bundle().apply { putInt("displayMode", displayMode) }

    class Builder {
        fun build(): DisplayModeFragmentArgs = DisplayModeFragmentArgs(0)
    }
}
