/*
 * Tests HubViewModel and LanbeRaViewModel against BackendStandIn, through a real ContentRepository
 * built on Retrofit with a lenient JSON converter. setUp starts the backend and publishes its url
 * as a system property, and tearDown stops it and clears the property. State is read from the view
 * models' state flows and polled with SignedInHome.waitFor, because loading finishes off the test
 * thread. screenRecorder collects the analytics screen names the view models report.
 */
package hub.ui

import analytics.ScreenName
import app.content.ContentRepository
import app.hub.CategoriesRepository
import app.hub.PostsRepository
import app.lanbera.LanbeRaViewModel
import appconfig.AppConfig
import backend.BackendStandIn
import baseurl.BaseUrlProvider
import com.elteren.teldevik.common.preferences.di.DataStoreModule
import com.elteren.teldevik.data.content.api.ContentService
import com.elteren.teldevik.data.content.api.DropInBlogService
import com.elteren.teldevik.feature.NoSurveys
import com.elteren.teldevik.feature.screenRecorder
import com.elteren.teldevik.ui.home.SignedInHome
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** The blog hub and the topic page against the backend stand-in's blog and topic paths. */
@RunWith(RobolectricTestRunner::class)
class HubAndTopicViewModelTest {

    private lateinit var content: ContentRepository
    private val screens = mutableListOf<ScreenName>()
    /**
     * Shared by every view model in a test, so screens lists every screen that was reported.
     */
    private val analytics = screenRecorder(screens)

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        // Set before any AppConfig is created, so one built later sees the started backend's url.
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, url)
        val retrofit = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType())).build()
        content = ContentRepository(retrofit.create(DropInBlogService::class.java), retrofit.create(ContentService::class.java))
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    @Test
    fun hubOpensOnTheAskedCategoryAndPagesItsPosts() {
        val vm = HubViewModel(CategoriesRepository(content), PostsRepository(content), analytics, NoSurveys)

        // The slug how-to selects its category's tab. It lands on index 2, after Recent and News.
        vm.loadCategories("how-to")
        // Waits until loading has ended and the categories have arrived.
        SignedInHome.waitFor { !vm.state.value.isLoading && vm.state.value.pages.size > 1 }
        assertEquals(listOf("Recent", "News", "How to"), vm.state.value.pages.map { it.category.title })
        assertEquals(2, vm.state.value.selectedCategoryIndex)

        vm.reloadPosts()
        // currentPage reaches 1 once the first page of posts for that tab has loaded.
        SignedInHome.waitFor { vm.state.value.pages[2].currentPage == 1 }
        assertEquals(listOf("safe-isolation"), vm.state.value.pages[2].posts.map { it.slug })
        // One post and isLastPage true mean the category has no second page.
        assertTrue(vm.state.value.pages[2].isLastPage)

        // The first tab lists every category's posts.
        vm.selectCategory(0)
        SignedInHome.waitFor { vm.state.value.pages[0].currentPage == 1 }
        assertEquals(2, vm.state.value.pages[0].posts.size)
        // There is only one HUB_PAGE entry, despite a reload and a tab change.
        assertEquals(listOf(ScreenName.HUB_PAGE), screens)
    }

    @Test
    fun unknownCategoryFallsBackToTheFirstTab() {
        val vm = HubViewModel(CategoriesRepository(content), PostsRepository(content), analytics, NoSurveys)

        vm.loadCategories("no-such-category")
        SignedInHome.waitFor { !vm.state.value.isLoading && vm.state.value.pages.isNotEmpty() }
        // An unknown slug keeps the first tab selected and raises no event.
        assertEquals(0, vm.state.value.selectedCategoryIndex)
        assertNull(vm.state.value.event)
    }

    private fun topicViewModel(): LanbeRaViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The app's DataStore chain from DataStoreModule, so BaseUrlProvider reads the same
        // preferences the app would.
        val store = DataStoreModule().let { it.provideCommonDataStore(it.provideDataStore(context)) }
        val urls = BaseUrlProvider(store, AppConfig(context))
        return LanbeRaViewModel(topic.TopicContentRepository(content, urls), analytics, NoSurveys)
    }

    @Test
    fun topicPageShowsTheCmsHtmlWithTheSiteBaseUrl() {
        val vm = topicViewModel()

        // The key picks the topic, and the second argument becomes the page title.
        vm.selectTopic("FreeShipping", "Free shipping")
        SignedInHome.waitFor { !vm.uiState.value.isLoading }
        val state = vm.uiState.value
        assertEquals("Free shipping", state.title)
        assertTrue(state.content!!.contains("Free delivery"))
        // baseUrl comes from BaseUrlProvider and lets the HTML's relative links resolve.
        assertFalse(state.baseUrl.isNullOrEmpty())
        assertNull(state.errorMessage)
    }

    @Test
    fun unknownTopicLeavesThePageEmpty() {
        val vm = topicViewModel()

        // A null title is accepted.
        vm.selectTopic("Nothing", null)
        SignedInHome.waitFor { !vm.uiState.value.isLoading }
        // The stand-in answers 404; the page stays without content and stops loading.
        assertNull(vm.uiState.value.content)
        assertNull(vm.uiState.value.htmlContent)
    }
}
