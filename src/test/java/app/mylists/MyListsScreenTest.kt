package app.mylists

import android.os.Looper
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
import backend.BackendStandIn
import com.elteren.teldevik.R
import com.elteren.teldevik.feature.ComposeScreens
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.feature.lists.ui.mylists.MyListsFragment
import com.elteren.teldevik.ui.home.SignedInHome
import com.orhanobut.hawk.Hawk
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** My lists (the Compose screen at R.id.myListsFragment) opened from home after log-in. */
@RunWith(RobolectricTestRunner::class)
class MyListsScreenTest {

    companion object {
        /** Started before the app is created, which reads the stand-in's URL when it starts; each test restarts it on that port. */
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendStandIn.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            BackendStandIn.stop()
        }
    }

    private lateinit var url: String

    @Before
    fun setUp() {
        url = BackendStandIn.start()
        Hawk.deleteAll()
        SignedInHome.logIn()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private lateinit var activity: HomeActivity

    /**
     * Moves the clock on (the screen fades its lists in) and measures the screen at each turn: the
     * lists are a lazy column, whose rows are only composed when measured.
     */
    private fun waitFor(check: () -> Boolean) = ComposeScreens.waitFor(activity) { runCatching(check).getOrDefault(false) }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(nodes: List<SemanticsNode>) =
        nodes.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }

    /** The clickable node that holds [text]. */
    private fun click(nodes: List<SemanticsNode>, text: String) =
        nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(all(it)).contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    private fun dialogNodes() = nodes(ShadowDialog.getLatestDialog().window!!.decorView)

    /** The lists of the logged-in customer as the stand-in keeps them. */
    private fun storedLists(): JSONArray {
        val token = app.shared.UserSession.getAuthToken()
        val body = OkHttpClient().newCall(
            Request.Builder().url(url + "CartService/voltexmobileapi/cart/favouriteslistv2").header("Authorization", "Bearer $token").build()
        ).execute().body!!.string()
        return org.json.JSONObject(body).getJSONArray("Result")
    }

    @Test
    fun myListsShowTheirTotalsAndANewListMayNotTakeAnExistingName() {
        activity = SignedInHome.launch()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        SignedInHome.navHost(activity).navController.navigate(R.id.myListsFragment)
        waitFor { SignedInHome.current(activity) is MyListsFragment }
        val screen = { nodes(SignedInHome.current(activity)!!.requireView()) }

        // The customer's one list, with the total the stand-in works out for it.
        val van = storedLists().getJSONObject(0)
        waitFor { texts(screen()).contains("Van stock") }
        assertTrue(texts(screen()).toString(), texts(screen()).contains(CurrencyFormat.formatMoney(van.getDouble("Total"))))

        // A new list under the name of the existing one is refused as it is typed.
        click(screen(), activity.getString(R.string.my_lists_new_list))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && dialogNodes().any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        val field = { dialogNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("van stock"))
        val taken = activity.getString(ListNameError.ListNameExists.code)
        waitFor { texts(dialogNodes()).contains(taken) }

        // Another name is created and shown.
        field().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Switchboard"))
        waitFor { !texts(dialogNodes()).contains(taken) }
        click(dialogNodes(), activity.getString(R.string.list_name_confirm))
        waitFor { texts(screen()).contains("Switchboard") }
        assertEquals(2, storedLists().length())
    }
}
