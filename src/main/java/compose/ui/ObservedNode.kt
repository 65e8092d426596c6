/*
 * Keeps the handle returned by calling b() on the o1.N_2 that findObserver reads. a() is called on
 * the current handle before it is dropped, in setObserving(false), f2 and m1.
 */
package compose.ui

import androidx.compose.ui.Modifier
import q1.f0_2
import q1.g0_2

internal class ObservedNode :
    Modifier.Node(),
    q1.h_2,
    f0_2 {
    private var observer: o1.N_2.a_2? = null
    private var observing = false
    private var tracking = false

    override fun Y1(): Boolean = tracking

    override fun f2() {
        observer?.a()
        observer = null
    }

    override fun m1() {
        val oldObserver = findObserver()
        // Only while observing is the old handle given a() and replaced by one from the freshly
        // found value; otherwise m1 changes nothing.
        if (observing) {
            observer?.a()
            observer = oldObserver?.b()
        }
    }

    fun setObserving(observing: Boolean) {
        if (observing) {
            val oldObserver = findObserver()
            observer = oldObserver?.b()
        } else {
            observer?.a()
            observer = null
        }
        this.observing = observing
    }

    private fun findObserver(): o1.N_2? {
        var result: o1.N_2? = null
        g0_2.a(this) {
            result = q1.i_2.a(this, o1.O_2.a())
        }
        return result
    }
}
