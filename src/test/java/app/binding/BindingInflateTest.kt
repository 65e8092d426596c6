/*
 * Checks generated view bindings on a bare AppCompatActivity. The frame binding's root becomes the
 * content view, and its nested toolbar binding exposes the search field. A second binding keeps
 * the ids it was given.
 */
package app.binding

import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun activityOnTheAppThemeInflatesItsLayoutThroughBindings() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The theme is set after setup but before inflating, so the inflater resolves the app
        // theme's attributes.
        activity.setTheme(com.elteren.teldevik.R.style.Theme_App)

        // Named layout with a nested binding for its included search bar.
        val frame = FrameContainerBinding.inflate(activity.layoutInflater, null, false)
        activity.setContentView(frame.root)
        assertTrue(frame.toolbarBinding.searchField is AutoCompleteTextView)
        // The content frame's first child is the inflated root itself, so setContentView used it
        // as it was.
        assertSame(frame.root, activity.findViewById<android.view.View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })

        // Layout and view ids written as numbers in the binding keep their values.
        val pair = TextPairBinding.inflate(activity.layoutInflater)
        assertEquals(2131363320, pair.textViewFirst.id)
        assertEquals(2131363321, pair.textViewSecond.id)
    }
}
