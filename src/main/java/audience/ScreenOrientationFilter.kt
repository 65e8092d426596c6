/*
 * Matches when the current screen orientation is among the configured values, each converted
 * through ScreenOrientation.from before comparison, then optionally inverts the result.
 */
package audience

import app.talsano.events.ScreenOrientation
import screen.ScreenOrientationProvider

internal class ScreenOrientationFilter(
    private val values: List<String>,
    private val negate: Boolean,
    private val screenOrientationProvider: ScreenOrientationProvider
) : Filter2 {

    override fun matches(): Boolean {
        val currentOrientation = screenOrientationProvider.screenOrientation()
        val expectedOrientations = values.map { ScreenOrientation.from(it) }

        // An empty value list never matches unless negated.
        val result = expectedOrientations.contains(currentOrientation)
        return if (negate) !result else result
    }
}
