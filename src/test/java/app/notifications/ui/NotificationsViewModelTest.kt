/*
 * Drives NotificationsViewModel against the local backend that BackendStandIn starts, using the
 * real fetch and batch-read use cases over a NotificationsService built by
 * NotificationsServiceProvider. setUp starts the server and publishes its URL before the service
 * is built, and tearDown undoes both, so each test gets its own server. Each test calls selectTab,
 * retryCurrentPage or refreshAll, then polls the view model's state with SignedInHome.waitFor
 * because loading runs asynchronously. Some tests then query the service directly, so they check
 * what the server holds and not only what the view model shows.
 */
package app.notifications.ui

import analytics.ScreenName
import app.data.notifications.NotificationsRemoteDataSource
import app.domain.notifications.BatchReadNotificationsUseCase
import app.domain.notifications.FetchNotificationsUseCase
import app.notification.pages.NotificationCategory
import appconfig.AppConfig
import backend.BackendStandIn
import com.elteren.teldevik.feature.NoSurveys
import com.elteren.teldevik.feature.screenRecorder
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.invoice_details.standInClient
import kotlinx.coroutines.runBlocking
import notificationsdi.NotificationsServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The notifications inbox against the backend stand-in: tabs page by ten, leaving a tab marks it read. */
@RunWith(RobolectricTestRunner::class)
class NotificationsViewModelTest {

    private lateinit var service: com.elteren.teldevik.data.notifications.api.NotificationsService
    /**
     * Screen names reported through analytics are appended here in order, so a test can assert
     * exactly how often a screen was tracked.
     */
    private val screens = mutableListOf<ScreenName>()
    private val analytics = screenRecorder(screens)

    @Before
    fun setUp() {
        val url = BackendStandIn.start()
        val client = standInClient(url)
        // Set before the service is built and cleared in tearDown, so the backend URL is published
        // only while this test's server runs.
        System.setProperty(AppConfig.BACKEND_URL_PROPERTY, url)
        service = NotificationsServiceProvider.provide(client, AppConfig(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() {
        BackendStandIn.stop()
        System.clearProperty(AppConfig.BACKEND_URL_PROPERTY)
    }

    /**
     * A fresh view model per call. Fetching and batch-reading share one remote data source, so
     * reads and read-marks reach the same server.
     */
    private fun viewModel(): NotificationsViewModel {
        val source = NotificationsRemoteDataSource(service)
        return NotificationsViewModel(FetchNotificationsUseCase(source), BatchReadNotificationsUseCase(source), analytics, NoSurveys)
    }

    @Test
    fun productTabPagesByTenUntilTheLastPage() {
        val vm = viewModel()
        // State lists are indexed by a category's position in NotificationCategory.entries, so the
        // index comes from there and is not hard-coded.
        val product = NotificationCategory.entries.indexOf(NotificationCategory.Product)

        vm.selectTab(product)
        // currentPage turning 1 is the signal that the first page has arrived.
        SignedInHome.waitFor { vm.state.value.notifications[product].currentPage == 1 }
        assertEquals(10, vm.state.value.notifications[product].notifications.size)
        // With ten per page, a maxPage of 2 means the product tab holds 11 to 20 items. The second
        // page below brings the total to 11.
        assertEquals(2, vm.state.value.notifications[product].maxPage)

        // retryCurrentPage fetches the next page here. currentPage moves to 2 and the list grows
        // from 10 to 11, so pages are appended, not replaced.
        vm.retryCurrentPage()
        SignedInHome.waitFor { vm.state.value.notifications[product].currentPage == 2 }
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
        SignedInHome.waitFor { vm.state.value.notifications[order].currentPage == 1 }
        // The order tab starts with exactly one notification, and it is unread.
        assertEquals(listOf(false), vm.state.value.notifications[order].notifications.map { it.hasRead })

        // Switching to tab 0 leaves the order tab, and leaving is what triggers the batch read.
        vm.selectTab(0)
        SignedInHome.waitFor { vm.state.value.notifications[order].notifications.all { it.hasRead == true } }
        // Asks the service directly, so an empty result shows that the read-mark reached the
        // backend and not only local state.
        val unreadOrders = runBlocking { service.getNotifications(10, 1, true, "Order") }
        assertEquals(emptyList<Any>(), unreadOrders.result?.notifications.orEmpty())
        // Other tabs keep their unread notifications.
        assertEquals(11, runBlocking { service.getNotifications(20, 1, true, "Product") }.result?.notifications?.size)
    }

    @Test
    fun leavingATabDropsAllItsNotificationsFromTheNewListOfAll() {
        val vm = viewModel()
        val all = NotificationCategory.entries.indexOf(NotificationCategory.All)
        val product = NotificationCategory.entries.indexOf(NotificationCategory.Product)

        vm.refreshAll()
        // refreshAll loads every tab, so the test waits until none is loading and the All tab has
        // its first page.
        SignedInHome.waitFor { vm.state.value.newNotifications.none { it.isLoading } && vm.state.value.newNotifications[all].currentPage == 1 }
        assertTrue(vm.state.value.newNotifications[all].notifications.count { it.notificationType == "PRODUCT" } > 1)

        // Selecting product and then moving away from it is what drops the product items from the
        // new lists.
        vm.selectTab(product)
        vm.selectTab(all)
        SignedInHome.waitFor { vm.state.value.newNotifications[product].notifications.isEmpty() }
        assertEquals(emptyList<Any>(), vm.state.value.newNotifications[all].notifications.filter { it.notificationType == "PRODUCT" })
    }

    @Test
    fun refreshAllLoadsUnreadPerTabAndTracksTheScreen() {
        val vm = viewModel()
        val news = NotificationCategory.entries.indexOf(NotificationCategory.News)

        vm.refreshAll()
        SignedInHome.waitFor { vm.state.value.newNotifications.none { it.isLoading } && vm.state.value.newNotifications[news].currentPage == 1 }
        // A single NOTIFICATIONS entry shows that refreshAll tracks the screen once.
        assertEquals(listOf(ScreenName.NOTIFICATIONS), screens)
        assertEquals(listOf("NTF-0003"), vm.state.value.newNotifications[news].notifications.map { it.notificationCode })
        assertTrue(vm.state.value.hasUnseenNotifications(news))
        // A category with nothing unread on the server loads as an empty list.
        assertEquals(emptyList<Any>(), vm.state.value.newNotifications[NotificationCategory.entries.indexOf(NotificationCategory.Account)].notifications)
    }
}
