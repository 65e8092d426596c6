/*
 * Runs the stored callback with the given coordinates, then calls notifyCallback again on the node
 * z0_2.b returns for it, if any.
 */
package compose.ui

import androidx.compose.ui.Modifier
import q1.y0_2
import q1.z0_2

class CallbackNode(
    private var callback: ((coordinates: o1.s_2?) -> Unit)
) : Modifier.Node(), y0_2 {
    companion object

    private val traverseKey: Any = Companion

    override fun Q(): Any = traverseKey

    fun notifyCallback(coordinates: o1.s_2?) {
        callback(coordinates)
        z0_2.b(this)?.notifyCallback(coordinates)
    }
}
