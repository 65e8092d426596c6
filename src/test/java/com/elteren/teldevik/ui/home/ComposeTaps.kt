/*
 * Finds composables in a view hierarchy by walking Compose semantics trees, then acts on them. It
 * either invokes a node's OnClick action or dispatches real touch events to its ComposeView. Every
 * entry point starts from roots, which descends through ViewGroups to each ComposeView and takes
 * the unmerged semantics root of its ViewRootForTest child; tree then flattens that root. Invoking
 * the action skips hit-testing and enabled checks, while touch goes through the view's own touch
 * dispatch, so only touch behaves as a finger would.
 */
package com.elteren.teldevik.ui.home

import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/** Taps on the composables of a screen, as a finger would: through their click actions. */
object ComposeTaps {

    /**
     * A ComposeView whose first child is not a ViewRootForTest contributes no root. The unmerged
     * tree keeps each child's own text and actions instead of folding them into the parent.
     */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ComposeView -> listOfNotNull((view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first with each parent before its children, so firstOrNull picks the outermost match
     * in document order.
     */
    private fun SemanticsNode.tree(): List<SemanticsNode> = listOf(this) + children.flatMap { it.tree() }

    /**
     * A node may hold several text pieces; a node without the Text property gives an empty list.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /**
     * Gives false when the node has no OnClick action or the action itself returns false.
     */
    private fun SemanticsNode.click(): Boolean = config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false

    /** Taps the nearest clickable composable holding [text]; false when no such text is shown. */
    fun tapText(view: View, text: String): Boolean {
        var node = roots(view).flatMap { it.tree() }.firstOrNull { text in it.texts() }
        // Text is often a child of the clickable row, so this climbs from the text's node to the
        // nearest ancestor with a click action. Reaching the root without one leaves node null,
        // and the method returns false.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node?.click() ?: false
    }

    /** Taps the clickable composable holding a picture described as [description]; false when none is shown. */
    fun tapDescribed(view: View, description: String): Boolean = roots(view).flatMap { it.tree() }.firstOrNull { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            node.tree().any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }?.click() ?: false

    /**
     * Touches the first composable on screen showing [label] (its text or test tag) as a finger does,
     * down and up at its middle, so a disabled control ignores it; false when none is on screen.
     */
    fun touch(view: View, label: String): Boolean {
        for (compose in composeViews(view)) {
            // The bounds check skips nodes laid out with no area, such as items outside a list's
            // or pager's visible part.
            val node = roots(compose).flatMap { it.tree() }.firstOrNull {
                (label in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == label) && !it.boundsInRoot.isEmpty
            } ?: continue
            // The centre in root coordinates is used as the event position within this
            // ComposeView.
            val at = node.boundsInRoot.center
            val time = SystemClock.uptimeMillis()
            // Down then up at the same time and place, a tap with no movement.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                compose.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN })
            // Returns after the first ComposeView with a match; later ComposeViews are not
            // searched.
            return true
        }
        return false
    }

    /** Whether a composable showing [text] is on screen (not outside its list or pager). */
    fun shown(view: View, text: String): Boolean = roots(view).flatMap { it.tree() }.any { text in it.texts() && !it.boundsInRoot.isEmpty }

    /**
     * Same descent as roots, but keeps the views themselves, because touch must dispatch to the
     * ComposeView that owns the node.
     */
    private fun composeViews(view: View): List<ComposeView> = when (view) {
        is ComposeView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps, in order, each clickable item without text of the lazy list under [view]. */
    fun tapListItems(view: View) {
        // first throws when no node carries CollectionInfo, that is, when no lazy list is shown.
        // Only the first such list is used.
        val list = roots(view).flatMap { it.tree() }.first { it.config.getOrNull(SemanticsProperties.CollectionInfo) != null }
        // Picks clickable nodes whose whole subtree has no text, such as picture-only items. They
        // are clicked in tree order, outer nodes before nested ones.
        list.tree().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.tree().all { n -> n.texts().isEmpty() } }
            .forEach { it.click() }
    }
}
