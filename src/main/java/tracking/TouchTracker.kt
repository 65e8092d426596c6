/*
 * Records every touch event a view receives as a TouchInfo, stores it in a ViewMap keyed by the
 * view and appends it to MessageEvent's pending touches, after telling MessageEvent whether the
 * view counts as a root child. The delegate decides the result only when the stack check passes;
 * otherwise the event is reported as unconsumed.
 */
package tracking

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import views.ViewMap
import window.TouchInfo

class TouchTracker(

    private val delegate : View.OnTouchListener?,

    private val touchSlop : Int
): View.OnTouchListener {

    private val viewMap = ViewMap()

    override fun onTouch(view: View, event : MotionEvent) : Boolean {
        try {
            if (event.action != MotionEvent.ACTION_CANCEL) {
                if (MessageEvent.isActive()) {
                    // Any action except CANCEL starts a fresh pending list while MessageEvent is
                    // active, so the touch added below replaces earlier entries.
                    MessageEvent.setPendingList(ArrayList())
                }
            }

            val rootChild = when {
                (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) -> true
                (view is ViewGroup) -> {
                    // A root child has exactly one View among its ancestors
                    var parent: ViewParent? = view.parent
                    var parentCount = 0
                    // Example: a view whose parent is a View, whose own parent is not a View,
                    // gives a count of 1, so true.
                    while (parent is View) {
                        parent = parent.parent
                        parentCount++
                    }
                    parentCount == 1
                }
                else -> false
            }
            MessageEvent.setRootChild(rootChild)
            val touchInfo = TouchInfo(view, Rect())
            touchInfo.touchSlop = touchSlop
            viewMap.put(view, touchInfo)
            MessageEvent.getPendingTouches().add(touchInfo)

            // Forward to the wrapped listener only when called directly from View
            if (delegate != null && Thread.currentThread().stackTrace[3].className == View::class.java.name) {
                return delegate.onTouch(view, event)
            }
        } catch (e : Exception) {

        }
        // Also returned when no delegate is set.
        return false
    }

}
