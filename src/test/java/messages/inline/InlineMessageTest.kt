/*
 * Renders ImageVectorInlineMessage in a ComponentActivity and reads its text from the Compose
 * semantics tree, without a Compose test rule. The ComposeView is found under the content frame,
 * and its root exposes the semantics owner.
 */
package messages.inline

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InlineMessageTest {

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    @Test
    fun messageWithIconShowsItsTextInTheDefaultFrame() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ImageVectorInlineMessage(message = "Delivery is delayed", imageVector = Icons.Filled.Info, isError = true)
        }
        // Idling the main looper runs the first composition, so the semantics exist before they
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        // setContent puts the ComposeView as the content frame's first child, and that view's
        // first child is the Compose root.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = composeView.getChildAt(0) as ViewRootForTest
        // Only the message text is found, because the icon adds no Text semantics.
        assertEquals(listOf("Delivery is delayed"), texts(root.semanticsOwner.unmergedRootSemanticsNode))
    }
}
