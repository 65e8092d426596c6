/*
 * Opens the My lists Compose screen in HomeActivity after SignedInHome signs in, and works it
 * through Compose semantics rather than views. nodes walks the view tree down to each Compose root
 * and flattens that root's unmerged semantics tree. texts reads the Text property of those nodes,
 * and click runs the OnClick action of the matching node. Dialog content is reached the same way,
 * through the latest dialog's decor view. The test checks the list total the backend reports, sees
 * an existing name rejected while it is typed, then creates a new list and confirms the backend
 * now stores two.
 */
package app.mylists

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.favorites.ListNameError
import app.math.CurrencyFormat
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHomeTest
import com.elteren.teldevik.ui.invoice_details.standInResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** My lists (the Compose screen at R.id.myListsFragment) opened from home after log-in. */
@RunWith(RobolectricTestRunner::class)
class MyListsScreenTest : SignedInHomeTest() {

    private lateinit var activity: HomeActivity

    /**
     * Moves the clock on (the screen fades its lists in) and measures the screen at each turn: the
     * lists are a lazy column, whose rows are only composed when measured.
     */
    private fun waitFor(check: () -> Boolean) = ComposeScreens.waitFor(activity) { runCatching(check).getOrDefault(false) }

    /**
     * A view that is a ViewRootForTest is a Compose root, so its semantics tree is read in place
     * of child views.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Lists the node and all its descendants in pre-order, parents before children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The clickable node that holds [text]. */
    private fun click(nodes: List<SemanticsNode>, text: String) =
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(all(it)).contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun dialogNodes() = nodes(ShadowDialog.getLatestDialog().window!!.decorView)

    /** The lists of the logged-in customer as the stand-in keeps them. */
    private fun storedLists() = standInResult("CartService/voltexmobileapi/cart/favouriteslistv2")

    @Test
    fun myListsShowTheirTotalsAndANewListMayNotTakeAnExistingName() {
        activity = SignedInHome.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains the activities recorded as started during launch, one per loop pass, so none are
        // left queued.
        while (app.nextStartedActivity != null) Unit
        // Navigates straight to the destination instead of going through the home UI.
        SignedInHome.navHost(activity).navController.navigate(R.id.myListsFragment)
        waitFor { SignedInHome.current(activity) is MyListsFragment }
        val screen = { nodes(SignedInHome.current(activity)!!.requireView()) }

        // The customer's one list, with the total the stand-in works out for it.
        val van = storedLists()[0]
        waitFor { texts(screen()).contains("Van stock") }
        // The expected text is the stored Total formatted by CurrencyFormat.formatMoney; on
        // failure the message lists every text on the screen.
        assertTrue(texts(screen()).toString(), texts(screen()).contains(CurrencyFormat.formatMoney(van.path("Total").asDouble())))

        // A new list under the name of the existing one is refused as it is typed.
        click(screen(), activity.getString(R.string.my_lists_new_list))
        // Waits until the dialog is showing and has an editable node, found by its SetText action.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // A lambda, so each use reads the current dialog tree rather than a node captured earlier.
        val field = { dialogNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // "van stock" differs from the existing "Van stock" only in case, and the error is
        // expected without pressing confirm.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("van stock"))
        val taken = activity.getString(ListNameError.ListNameExists.code)
        waitFor { texts(dialogNodes()).contains(taken) }

        // Another name is created and shown.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Switchboard"))
        // Confirming only after the error has cleared ensures the new name was taken in before the
        // click.
        waitFor { !texts(dialogNodes()).contains(taken) }
        click(dialogNodes(), activity.getString(R.string.list_name_confirm))
        waitFor { texts(screen()).contains("Switchboard") }
        // storedLists reads the backend again: "Van stock" plus "Switchboard" make two.
        assertEquals(2, storedLists().size())
    }
}
