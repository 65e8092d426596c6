/*
 * Nothing is carried here; toBundle always returns a new empty Bundle.
 */
package filters

import android.os.Bundle

/** Arguments of the filter screen (filterFragment); it opens with its defaults, so the bundle is empty. */
class NavBuilder private constructor() {
    fun toBundle(): Bundle = Bundle()

    class Builder {
        fun build() = NavBuilder()
    }
}
