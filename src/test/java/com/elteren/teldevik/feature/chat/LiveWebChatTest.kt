/*
 * Robolectric tests of the live support chat, opened through HomeActivity with the support-chat
 * intent. A ChatServer serves as the chat SDK's host. Its URL goes into SdkModule.HOST_PROPERTY in
 * a @BeforeClass that runs after StandInTest's, so both servers exist before any test's app. The
 * tests then inspect what the server received: contact lines and typed messages. Robolectric only
 * records started services, so each test that needs the chat socket builds JivoWebSocketService
 * itself and drives it through create and startCommand.
 */
package com.elteren.teldevik.feature.chat

import android.content.Intent
import chatstub.ChatServer
import com.elteren.teldevik.R
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.home.SignedInHome
import com.elteren.teldevik.ui.home.SignedInHome.waitFor
import app.shared.FileIntentUtils
import app.survey.SurveyPresenter
import analytics.ScreenName
import com.talsano.surveys.SurveyActivity
import org.json.JSONArray
import org.json.JSONObject
import surveyservice.SurveyServer
import com.elteren.teldevik.ui.settings.SettingsState
import com.elteren.teldevik.ui.settings.SettingsViewModel
import com.fensanix.sdk.Jivo
import com.fensanix.sdk.di.modules.SdkModule
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.ui.chat.JivoChatFragment
import com.squareup.picasso.PicassoProvider
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The live support chat as the program opens it: the support-chat link into the home shell. */
@RunWith(RobolectricTestRunner::class)
class LiveWebChatTest : StandInTest() {

    companion object {
        private lateinit var chat: ChatServer

        /** The app starts the chat SDK (and its Dagger services) with the hosts it meets at start. */
        @BeforeClass
        @JvmStatic
        fun startServers() {
            chat = ChatServer()
            System.setProperty(SdkModule.HOST_PROPERTY, chat.url())
        }

        @AfterClass
        @JvmStatic
        fun stopChat() {
            // The server closes and the property is cleared, so later classes in this JVM do not
            // reach a closed host.
            chat.close()
            System.clearProperty(SdkModule.HOST_PROPERTY)
        }
    }

    @Test
    fun theSupportChatLinkOpensTheChatAndTellsTheAgentWhoTheCustomerIs() {
        SignedInHome.logIn()
        // The customer's details as the settings screen caches them when it opens.
        TeldevikApp.getInstance().getRepositoryProvider().userRepository.refreshAccountDetails().blockingAwait()
        val app = RuntimeEnvironment.getApplication()
        // Registers Picasso's provider under this authority, because Robolectric does not start
        // content providers by itself.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        val activity = Robolectric.buildActivity(HomeActivity::class.java, FileIntentUtils.supportChatIntent(app)).setup().get()

        // Compared by class name only, since the test does not reference the fragment class.
        waitFor { SignedInHome.current(activity)?.javaClass?.simpleName == "LiveWebChatFragment" }
        val host = SignedInHome.current(activity)!!
        waitFor { host.childFragmentManager.fragments.any { it is JivoChatFragment } }

        // The chat's socket runs in the service the SDK starts; Robolectric does not run started services itself.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .firstOrNull { it.component?.className == JivoWebSocketService::class.java.name }
        // startCommand(0, 1) means no flags and a start id of 1.
        Robolectric.buildService(JivoWebSocketService::class.java, started ?: Intent(app, JivoWebSocketService::class.java))
            .create().startCommand(0, 1)

        waitFor { chat.contacts.any { "customer code: CUS-NZ-0001" in it } }
        waitFor { chat.received.any { it["type"] == "atom/user.custom_data" } }
        // last picks the most recent custom-data message, in case several were sent.
        val customData = chat.received.last { it["type"] == "atom/user.custom_data" }["data"].toString()
        // On failure, the assertion message shows the data that was actually sent.
        assertTrue(customData, "contact?ContactCode=" in customData)
    }

    @Test
    fun loggingOutFromSettingsForgetsTheChatIdentity() {
        SignedInHome.logIn()
        val app = RuntimeEnvironment.getApplication()
        // Built directly, because this test does not open the chat screen.
        val service = Robolectric.buildService(JivoWebSocketService::class.java, Intent(app, JivoWebSocketService::class.java))
            .create().startCommand(0, 1).get()
        waitFor { Jivo.component.storage().clientId.isNotEmpty() }
        // Empties the recorded service starts, so the check after logout only sees starts made by
        // the logout.
        while (shadowOf(app).nextStartedService != null) Unit

        val teldevik = TeldevikApp.getInstance()
        // Built with the app's own repositories and stores, so logoutUser acts on the same state
        // that the chat SDK reads.
        SettingsViewModel(
            SettingsState(), teldevik.getRepositoryProvider().stockRepository, teldevik.getRepositoryProvider().userRepository,
            teldevik.featureFlagManager, teldevik.settingsDataStore, teldevik.analyticsManager, teldevik.accountRepository, SurveyPresenter()
        ).logoutUser()

        waitFor { Jivo.component.storage().clientId.isEmpty() }
        // The chat's socket is told to stop.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.action == JivoWebSocketService.ACTION_STOP })
        // onDestroy is called by hand, because Robolectric does not act on the stop request
        // itself.
        service.onDestroy()
    }

    @Test
    fun theChatScreenShowsItsSurvey() {
        val surveys = SurveyServer()
        val app = RuntimeEnvironment.getApplication()
        // These entries replace any metadata the application already had.
        app.applicationInfo.metaData = android.os.Bundle().apply {
            putString("com.talsano.surveys.surveyBaseUrl", surveys.baseUrl())
            putString("com.talsano.surveys.respondentBaseUrl", surveys.baseUrl())
        }
        // The survey targets the chat screen by its ScreenName title, under the app's workspace
        // key.
        surveys.addSurvey(app.getString(R.string.survey_workspace_key), JSONObject().put("id", "live-chat-survey").put("screens", JSONArray().put(ScreenName.CHAT.title))
            .put("question", JSONObject().put("id", 7).put("text", "How was the chat?")
                .put("answers", JSONArray().put(JSONObject().put("id", 1).put("text", "Good")))))
        SignedInHome.logIn()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.elteren.teldevik.com.squareup.picasso")
        Robolectric.buildActivity(HomeActivity::class.java, FileIntentUtils.supportChatIntent(app)).setup()

        var survey: Intent? = null
        waitFor {
            // Each turn drains the recorded activity starts. The survey intent is kept once found,
            // so later turns do not need to find it again.
            survey = survey ?: generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == SurveyActivity::class.java.name }
            survey != null
        }
        surveys.close()
    }
}
