package com.elteren.teldevik.feature

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor

/** Compose screens of the home shell under test: their frames come with the main looper's clock. */
object ComposeScreens {

    /**
     * Runs the main looper and its clock (Compose recomposes on frame callbacks) until [check]
     * holds. Nothing draws here, and lazy lists and pagers compose their items when measured on
     * drawing, so the activity's Compose views are measured and laid out at each turn.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun waitFor(activity: Activity, check: () -> Boolean) {
        resumeComposeDispatchers()
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            views(activity.window.decorView).filterIsInstance<ComposeView>()
                .forEach { (it.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest() }
            Thread.sleep(10)
        }
    }

    /**
     * Robolectric empties the main looper's queue between tests, while Compose keeps its main-thread
     * dispatchers for the whole JVM: one whose dispatch an earlier test posted and left pending
     * stays marked as scheduled with its callback gone, and nothing it is handed runs again (state
     * reaches the view model but the screen never recomposes). Posting its callback anew runs what
     * it holds; with nothing pending the callback does nothing.
     */
    private fun resumeComposeDispatchers() {
        val type = AndroidUiDispatcher::class.java
        for (context in listOf(AndroidUiDispatcher.Main, AndroidUiDispatcher.CurrentThread)) {
            val dispatcher = context[ContinuationInterceptor] as AndroidUiDispatcher
            val callback = type.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
            (type.getDeclaredField("handler").apply { isAccessible = true }.get(dispatcher) as Handler).post(callback as Runnable)
            dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
        }
    }

    /** Taps the composable showing [text] (or the nearest clickable one around it). */
    fun click(root: View, text: String) {
        var node: SemanticsNode? = nodes(root).first { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The HTML last given to the screen's WebView, if any. */
    fun webHtml(root: View): String? = views(root).filterIsInstance<WebView>().firstNotNullOfOrNull { web ->
        shadowOf(web).lastLoadDataWithBaseURL?.data ?: shadowOf(web).lastLoadData?.data
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Every semantics node of the Compose views under [root]. */
    fun nodes(root: View): List<SemanticsNode> = views(root).filterIsInstance<ComposeView>().flatMap { compose ->
        (compose.getChildAt(0) as? ViewRootForTest)?.let { all(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
}
