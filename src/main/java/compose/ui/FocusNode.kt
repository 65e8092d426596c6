/*
 * Keeps the latest coordinates and, while active, reports them to the CallbackNode that z0_2.a
 * returns for Companion; on deactivation, or when coordinates.M() is false, that node gets null
 * instead.
 */
package compose.ui

import androidx.compose.ui.Modifier
import q1.t_2
import q1.y0_2
import q1.z0_2

class FocusNode :
    Modifier.Node(),
    y0_2,
    t_2 {
    companion object

    override fun Y1(): Boolean = focused

    private var layoutNode: o1.s_2? = null
    private var attached = false
    private var focused = false

    override fun Q(): Any = Companion

    override fun K(coordinates: o1.s_2) {
        layoutNode = coordinates
        // Coordinates are stored even while inactive, so a later setActive(true) can report them
        // at once.
        if (!attached) return
        if (coordinates.M()) {
            propagateToParent()
        } else {
            findParentNode()?.notifyCallback(coordinates = null)
        }
    }

    fun setActive(active: Boolean) {
        if (active != attached) {
            if (!active) {
                findParentNode()?.notifyCallback(coordinates = null)
            } else {
                propagateToParent()
            }
            // Updated only on a change and after the notification, so repeated calls with the same
            // value send nothing.
            attached = active
        }
    }

    private fun findParentNode(): CallbackNode? = if (a2()) {
        z0_2.a(this, CallbackNode) as? CallbackNode
    } else {
        null
    }

    private fun propagateToParent() {
        val thisNode = layoutNode ?: return
        if (thisNode.M()) {
            findParentNode()?.notifyCallback(coordinates = thisNode)
        }
    }
}
