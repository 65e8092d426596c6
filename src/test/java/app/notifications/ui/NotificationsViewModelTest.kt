package app.notifications.ui

import analytics.Analytics
import analytics.ScreenName
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.data.notifications.NotificationsRemoteDataSource
import app.domain.notifications.BatchReadNotificationsUseCase
import app.domain.notifications.FetchNotificationsUseCase
import app.notification.pages.NotificationCategory
import app.survey.MessageEvent
import app.survey.SurveyEvent
import app.survey.SurveyLauncher
import appconfig.AppConfig
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import notificationsdi.NotificationsServiceProvider
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The notifications inbox against the backend stand-in: tabs page by ten, leaving a tab marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    private lateinit var service: com.elteren.teldevik.data.notifications.api.NotificationsService
    private val screens = mutableListOf<ScreenName>()

    /** Records the screens tracked; every other analytics call does nothing. */
    private val analytics = java.lang.reflect.Proxy.newProxyInstance(
        Analytics::class.java.classLoader, arrayOf(Analytics::class.java),
    ) { _, method, args ->
        if (method.name == "trackScreen") screens += args[0] as ScreenName
        null
    } as Analytics

    private val surveys = object : SurveyLauncher {
        override fun attach(surveyScreen: ScreenName, lifecycle: Lifecycle) = Unit
        override fun trackEvent(event: SurveyEvent, eventProperties: Map<String, Any>, listener: (MessageEvent) -> Unit) = Unit
    }

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        val login = url + "AuthenticationService/voltexmobileapi/authentication/loginv2?UserName=sam@carter-electrical.example&Password=Sparky%232026"
        val token = OkHttpClient().newCall(Request.Builder().url(login).post(FormBody.Builder().build()).build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("Result").getString("access_token") }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, url)
        service = NotificationsServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    private fun viewModel(): NotificationsViewModel {
        val source = NotificationsRemoteDataSource(service)
        return NotificationsViewModel(FetchNotificationsUseCase(source), BatchReadNotificationsUseCase(source), analytics, surveys)
    }

    private fun awaitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun productTabPagesByTenUntilTheLastPage() {
        val vm = viewModel()
        val product = NotificationCategory.entries.indexOf(NotificationCategory.Product)

        vm.selectTab(product)
        awaitUntil { vm.state.value.notifications[product].currentPage == 1 }
        assertEquals(10, vm.state.value.notifications[product].notifications.size)
        assertEquals(2, vm.state.value.notifications[product].maxPage)

        vm.retryCurrentPage()
        awaitUntil { vm.state.value.notifications[product].currentPage == 2 }
        val page = vm.state.value.notifications[product]
        assertEquals(11, page.notifications.size)
        assertTrue(page.isLastPage)
        assertTrue(page.notifications.all { it.notificationType == "PRODUCT" })
    }

    @Test
    fun leavingATabMarksItsUnreadNotificationsReadOnTheServer() {
        val vm = viewModel()
        val order = NotificationCategory.entries.indexOf(NotificationCategory.Order)

        vm.selectTab(order)
        awaitUntil { vm.state.value.notifications[order].currentPage == 1 }
        assertEquals(listOf(false), vm.state.value.notifications[order].notifications.map { it.hasRead })

        vm.selectTab(0)
        awaitUntil { vm.state.value.notifications[order].notifications.all { it.hasRead == true } }
        val unreadOrders = runBlocking { service.getNotifications(10, 1, true, "Order") }
        assertEquals(emptyList<Any>(), unreadOrders.result?.notifications.orEmpty())
        // Other tabs keep their unread notifications.
        assertEquals(11, runBlocking { service.getNotifications(20, 1, true, "Product") }.result?.notifications?.size)
    }

    @Test
    fun refreshAllLoadsUnreadPerTabAndTracksTheScreen() {
        val vm = viewModel()
        val news = NotificationCategory.entries.indexOf(NotificationCategory.News)

        vm.refreshAll()
        awaitUntil { vm.state.value.newNotifications.none { it.isLoading } && vm.state.value.newNotifications[news].currentPage == 1 }
        assertEquals(listOf(ScreenName.NOTIFICATIONS), screens)
        assertEquals(listOf("NTF-0003"), vm.state.value.newNotifications[news].notifications.map { it.notificationCode })
        assertTrue(vm.state.value.hasUnseenNotifications(news))
        assertEquals(emptyList<Any>(), vm.state.value.newNotifications[NotificationCategory.entries.indexOf(NotificationCategory.Account)].notifications)
    }
}
