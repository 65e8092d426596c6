/*
 * Drives the stock-sharing view models end to end against the server at url. Each model is built
 * by hand around a logged-in StandInUser. Shared pieces are an analytics proxy that ignores every
 * call, a data store that always reports the user as joined, and helpers that build the feed
 * model, the account repository and a request model. Tests wait on each view model's state flow
 * rather than on a fixed time. The chat test points Firebase Remote Config at a temporary settings
 * file, which is removed afterwards.
 */
package app.ixnoria

import accountdi.AccountServiceProvider
import accountdi.AccountServiceV2Provider
import account.data.AccountRepository
import analytics.Analytics
import android.app.Activity
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.chat.ui.ChatViewModel
import app.config.FirebaseRemoteConfigModule
import app.dranoro.DranoRoViewModel
import app.feed.MessageStatus2
import app.feed.StockRequest
import app.renritro.FeedTabVariant
import app.renritro.IxnoRiaViewModel
import app.torrevan.MarkAsCompleteUiEvent
import app.torrevan.IxnoRiaViewModel as MarkAsCompleteViewModel
import app.result.DataResult
import com.elteren.teldevik.common.networking.models.response.GetOffersResponse
import com.elteren.teldevik.common.networking.models.response.GetPostResponse
import app.mapper.toPostRequestModel
import app.searchproduct.SearchProductsViewModel
import appconfig.AppConfig
import backend.BackendStandIn
import baseurl.BaseUrlProvider
import com.elteren.teldevik.common.networking.models.response.CreateOfferResponse
import com.elteren.teldevik.common.networking.models.response.GetPostsResponse
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.feature.NoSurveys
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.SignedInHome.waitFor
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import createpost.CreatePostResult
import createpost.CreatePostViewModel
import deeplink.LinkLauncher
import ixnoria.offer.CreateOfferEvent
import ixnoria.offer.ShareOfferViewModel
import ixnoria.repository.ChatMessageRepository
import ixnoria.repository.MessageMerger
import ixnoria.repository.OfferRepository
import ixnoria.repository.SendChatMessageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** The stock-sharing jobs through their view models, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StockSharingJobsTest : StandInTest() {

    /**
     * Every analytics call returns null and has no effect.
     */
    private val analytics = Proxy.newProxyInstance(Analytics::class.java.classLoader, arrayOf(Analytics::class.java)) { _, _, _ -> null } as Analytics

    /** The user has joined stock sharing. */
    private val joined = object : IxnoRiaDataStore {
        // Always reports joined, and setShouldShare below ignores any change.
        override val dataFlow: Flow<Boolean> = MutableStateFlow(true)
        override suspend fun setShouldShare(shouldShare: Boolean) = Unit
    }

    /** The feed's view model for [user], as the feed screen gets it. */
    private fun feed(user: StandInUser): IxnoRiaViewModel {
        // Only observeSelectedCountry is answered, with Australia. Every other call returns null.
        val country = Proxy.newProxyInstance(CommonDataStore::class.java.classLoader, arrayOf(CommonDataStore::class.java)) { _, method, _ ->
            if (method.name == "observeSelectedCountry") flowOf("Australia") else null
        } as CommonDataStore
        // Opening a link does nothing here.
        val links = object : LinkLauncher {
            override fun openLink(activity: Activity, link: String) = Unit
        }
        return IxnoRiaViewModel(
            user.repository, links, joined, analytics, BaseUrlProvider(country, AppConfig(RuntimeEnvironment.getApplication())), NoSurveys,
        )
    }

    @Test
    fun theFeedShowsOtherCustomersRequestsAfterTheCreditCheck() {
        val viewModel = feed(standInUser(url, "sam@carter-electrical.example", "Sparky#2026"))
        // Either outcome of the credit check ends the wait, so a failed check shows up as an
        // assertion rather than a timeout.
        waitFor { viewModel.uiState.value.event != null || viewModel.uiState.value.showErrorUi }
        // A passed check selects FeedTabVariantSecond and leaves no inline message.
        assertEquals(FeedTabVariant.FeedTabVariantSecond, viewModel.uiState.value.event)
        assertEquals(null, viewModel.uiState.value.inlineMessage)

        // The all tab is what lists other customers' requests.
        viewModel.selectAllTab()
        waitFor { !viewModel.uiState.value.isContentLoading }
        val requests = viewModel.uiState.value.selectedPage.items!!.map { it as StockRequest }
        assertEquals(listOf("PST-0001"), requests.map { it.postId })
        // This user has no part in the request, so it counts as uninvolved.
        assertTrue(requests.single().getIsUninvolved())
    }

    @Test
    fun theCreditCheckTellsAnAccountWithoutOrdersWhyItCannotShareYet() {
        // Jo's account has placed no order: the service counts it as a prospect.
        val viewModel = feed(standInUser(url, "jo@bright-wiring.example", "Bright#2026"))
        waitFor { viewModel.uiState.value.event != null || viewModel.uiState.value.showErrorUi }
        // The credit check's reason reaches the screen as inlineMessage.
        assertEquals("Place an order before sharing stock.", viewModel.uiState.value.inlineMessage)
    }

    @Test
    fun theFeedIsNotLoadedWhenTheCreditCheckFails() {
        val viewModel = feed(standInUser(url, "sam@carter-electrical.example", "Sparky#2026"))
        // Stopping the server right after the model is built makes the credit check fail.
        BackendStandIn.stop()
        waitFor { viewModel.uiState.value.showErrorUi }
        // After the failure, no variant is chosen and no feed items are loaded.
        assertEquals(null, viewModel.uiState.value.event)
        assertEquals(null, viewModel.uiState.value.selectedPage.items)
    }

    @Test
    fun aRequestIsShownInDetail() {
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        // The owner opens their own post, so isRequestor must come back true.
        val viewModel = DranoRoViewModel(jo.repository, analytics, joined, NoSurveys)
        viewModel.loadPost("PST-0001")
        waitFor { viewModel.stateFlow.value.stockRequest != null }
        val request = viewModel.stateFlow.value.stockRequest!!
        assertEquals("PST-0001", request.postId)
        assertTrue(request.isRequestor)
    }

    @Test
    fun aProductToShareIsFoundByName() {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val viewModel = SearchProductsViewModel(sam.repository, SavedStateHandle())

        viewModel.onQueryChanged("cat6")
        // The search waits for typing to stop.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor { viewModel.uiStateFlow.value.searchResults != null }

        // Exactly one product matches cat6.
        val product = viewModel.uiStateFlow.value.searchResults!!.single()
        assertEquals("CAB-CAT6-305", product.id)
        assertEquals("Cat6 cable 305m box", product.name)
    }

    /**
     * Account services on the user's own client, for the screens that read the account address.
     */
    private fun accounts(user: StandInUser): AccountRepository {
        val config = AppConfig(RuntimeEnvironment.getApplication())
        return AccountRepository(AccountServiceProvider.provide(user.client, config), AccountServiceV2Provider.provide(user.client, config))
    }

    /**
     * Loads a post through the user's repository and maps it to the request model the screens
     * take.
     */
    private fun request(user: StandInUser, postId: String) = runBlocking {
        ((user.repository.getPost(postId) as DataResult<*>).data as GetPostResponse).operationSuccess?.data!!.toPostRequestModel()
    }

    @Test
    fun aRequestPostedAtTheAccountAddressGetsAnOfferAndIsMarkedComplete() {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        // The posting screen loads the account address first, so the test waits for it before
        // choosing a product.
        val post = CreatePostViewModel(accounts(sam), sam.repository, sam.prefs, joined, analytics, NoSurveys)
        waitFor { post.uiState.value.stockRequestAddress != null }
        // Choosing a product starts a check for an existing request on it, which must finish
        // before the submit.
        post.selectProduct(StockProduct("GPO-DBL-WH", "Double power point white", null, null))
        waitFor { post.uiState.value.hasExistingRequest != null }
        // The quantity, 3, is entered as the search text.
        post.setSearchText("3")
        post.validateAndSubmit()
        waitFor { post.uiState.value.event != null || post.uiState.value.errorMessage != null }
        assertTrue(post.uiState.value.event is CreatePostResult.PostSuccess)
        // The poster's own posts hold exactly the new request, with its item, quantity 3 and the
        // suburb of the account address.
        val mine = runBlocking { (sam.repository.getPosts(PostScope.MY_POSTS.code, null, 1, 10) as DataResult<*>).data as GetPostsResponse }
        val posted = mine.success?.data?.postRequests!!.single()
        assertEquals(listOf("GPO-DBL-WH", 3, "Parramatta"), listOf(posted.itemCode, posted.quantity, posted.suburb))

        // Jo offers two from the account address.
        val offer = ShareOfferViewModel(accounts(jo), jo.repository, jo.prefs, analytics, NoSurveys)
        waitFor { offer.state.value.stockRequestAddress != null }
        // The offer is tied to the new request by passing its model to setAddress.
        offer.setAddress(request(jo, posted.postId!!))
        // The text 2 comes back below as the offer quantity.
        offer.setNote("2")
        offer.sendOffer()
        waitFor { offer.state.value.event != null || offer.state.value.errorMessage != null }
        assertTrue(offer.state.value.event is CreateOfferEvent.OfferSent)

        // Sam sees the offer and marks the request complete with it.
        val complete = MarkAsCompleteViewModel(sam.repository)
        // Selecting the request loads its offers, so the test waits for loading to end.
        complete.selectRequest(request(sam, posted.postId!!))
        waitFor { !complete.state.value.isLoading }
        val offered = complete.state.value.offers!!.single()
        assertEquals(2, offered.offerQuantity)
        // Marking the helper's offer as helpful is what completes the request.
        complete.setHelpfulOffers(listOf(offered.offerId))
        waitFor { complete.state.value.event != null || complete.state.value.showErrorUi }
        assertTrue(complete.state.value.event is MarkAsCompleteUiEvent.MarkAsCompleteSuccess)
        // A fresh read of the post shows the Completed status.
        assertEquals("Completed", request(sam, posted.postId!!).status.label)
    }

    @Test
    fun theHelperChatsWithTheRequesterAboutTheOffer() {
        val sam = standInUser(url, "sam@carter-electrical.example", "Sparky#2026")
        val jo = standInUser(url, "jo@bright-wiring.example", "Bright#2026")
        // The offer, quantity 2, is created directly through the repository, skipping the offer
        // screen.
        val offerId = runBlocking {
            ((sam.repository.createOffer("PST-0001", 2, -33.8, 151.0, "Ryde", "2112", null, null, null) as DataResult<*>)
                .data as CreateOfferResponse).operationSuccess?.data?.offerID!!
        }
        // Remote Config is given a fresh temporary settings file through the system property set
        // below.
        val settings = File.createTempFile("remote-config", ".properties")
        System.setProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY, settings.path)
        try {
            val remoteConfig = FirebaseRemoteConfigModule.provideRemoteConfigManager(FirebaseRemoteConfigModule.provideFirebaseRemoteConfig())
            // The chat's event source is built from the user's repository, Remote Config, the
            // joined store and a new cache.
            val events = IxnoRiaRepository2(sam.repository, remoteConfig, joined, ixnoria.IxnoRiaCache())
            val viewModel = ChatViewModel(
                events, OfferRepository(sam.repository, sam.prefs), ChatMessageRepository(sam.repository, sam.prefs),
                SendChatMessageUseCase(sam.repository, sam.prefs), MessageMerger(), analytics, NoSurveys,
            )
            // Selecting the offer loads its messages or shows the error screen.
            viewModel.selectOffer(offerId)
            waitFor { viewModel.uiState.value.messages != null || viewModel.uiState.value.showErrorUi }

            viewModel.sendNewMessage("I have two rolls")
            // Waits until the newest message, the one just sent, reaches SENT.
            waitFor { viewModel.uiState.value.messages?.lastOrNull()?.status == MessageStatus2.SENT }

            // The requester reads the message through their own repository.
            val received = runBlocking { ChatMessageRepository(jo.repository, jo.prefs).getChatMessages(offerId, null, null, null) }
            val theirs = (received as app.result2.Result2.Success).data!!.chatMessages!!.single()
            assertEquals("I have two rolls", theirs.message)
            // Stops the view model's jobs before the property and the file go away.
            viewModel.stopAllJobs()
        } finally {
            // Cleared even when the test fails, so the property does not leak into other tests.
            System.clearProperty(FirebaseRemoteConfig.SETTINGS_FILE_PROPERTY)
            settings.delete()
        }
    }
}
