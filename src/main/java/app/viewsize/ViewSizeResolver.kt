/*
 * Gives a default resolveSize for resolvers backed by a view. It first tries to read the size at
 * once. If that fails, it suspends and adds a pre-draw listener that checks again on each pass. It
 * resumes once both sides resolve. The listener is removed on success or when the coroutine is
 * cancelled.
 */
package app.viewsize

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Resolves the size of a [View], waiting for a pre-draw pass while it is not known yet. */
interface ViewSizeResolver : SizeResolver {

    /** The view that [resolveSize] uses to calculate the dimensions. */
    val view: View

    /** If true, use the view's padding to subtract from the layout bounds. */
    val subtractPadding: Boolean

    override suspend fun resolveSize(): Size {
        // Fast path: if the view already has a usable size, no listener is added.
        getSize()?.let { return it }

        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {

                // Guards against resuming the continuation twice, which would throw.
                private var isResumed = false

                override fun onPreDraw(): Boolean {

                    val size = getSize()
                    if (size != null) {
                        removePreDrawListener(viewTreeObserver, this)
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(size)
                        }
                    }
                    // Always true, so the pending draw goes ahead even while the size is still
                    // unknown.
                    return true
                }
            }

            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Without this, a cancelled wait would leave the listener on the view's observer.
            continuation.invokeOnCancellation {
                removePreDrawListener(viewTreeObserver, preDrawListener)
            }
        }
    }

    // WRAP_CONTENT is undefined; otherwise the layout size, then the current view size, less padding.
    private fun resolveDimension(layoutSize: Int, viewSize: Int, padding: Int): Dimension? {
        // For example, a layout width of 300 with padding 20 gives Px(280). MATCH_PARENT is
        // negative, so it falls through to the laid-out width. A view not yet laid out has width
        // 0, which gives null and keeps the wait going.
        return when {
            layoutSize == ViewGroup.LayoutParams.WRAP_CONTENT -> Dimension.Undefined
            layoutSize - padding > 0 -> dimensionOf(layoutSize - padding)
            viewSize - padding > 0 -> dimensionOf(viewSize - padding)
            else -> null
        }
    }

    private fun removePreDrawListener(observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
        // A captured observer can stop being alive; then the listener is removed from the view's
        // current observer.
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(listener)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(listener)
        }
    }

    private fun getSize(): Size? {
        // Both width and height must resolve, otherwise null is returned.
        return getWidth()?.let { width ->
            getHeight()?.let { height -> Size(width, height) }
        }
    }

    private fun getWidth(): Dimension? {
        val layoutParams = view.layoutParams
        val paddingX = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        return resolveDimension(
            layoutSize = layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            viewSize = view.width,
            padding = paddingX
        )
    }

    private fun getHeight(): Dimension? {
        val layoutParams = view.layoutParams
        val paddingY = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        return resolveDimension(
            layoutSize = layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            viewSize = view.height,
            padding = paddingY
        )
    }
}
