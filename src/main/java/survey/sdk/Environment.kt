/*
 * Holds one shared set of survey SDK services and gives them out through getters. Most services
 * are built eagerly when the object is constructed. The session store, analytics, answer sender,
 * screenshot source and survey engine are built on first use and then reused. getSurveyEngine ties
 * them together by passing the eager services and the lazy ones into a single DefaultSurveyEngine,
 * so the engine and the getters share the same instances.
 */
package survey.sdk

import app.flutter.DefaultFlutterChannel
import app.flutter.FlutterChannel
import app.screenshot.ScreenshotCapturer
import app.screenshot.ScreenshotSource
import app.data.store.DataStore
import app.data.store.ItemListSource
import app.data.store.ScreenList
import app.data.store.ScreenRegistry
import device.info.FlutterDetector
import device.info.LayoutScaler
import survey.api.DefaultSurveyApi
import survey.api.SurveyApi
import survey.engine.Analytics
import survey.engine.DefaultSurveyEngine
import survey.engine.SurveyEngine
import survey.events.DefaultEventSink
import survey.events.EventSink
import survey.network.DefaultNetworkClient
import survey.network.NetworkClient
import survey.responses.DefaultResponseStore
import survey.responses.ResponseStore
import survey.rules.DefaultSurveyRules
import survey.rules.SurveyRules
import survey.submit.AnswerSender
import survey.submit.DefaultAnswerSender
import survey.submit.DefaultSubmissionQueue
import survey.submit.SubmissionLogger
import survey.submit.SubmissionQueue
import ui.occlusion.DebugRectRenderer
import ui.occlusion.DefaultOcclusionFactory
import ui.occlusion.OcclusionCollector
import ui.occlusion.OcclusionFactory
import ui.occlusion.OverlayRenderer
import ui.occlusion.ViewOcclusionCollector
import ui.occlusion.WebViewOcclusionCollector

class Environment {

    private val networkClient: NetworkClient = DefaultNetworkClient()
    private val surveyApi: SurveyApi = DefaultSurveyApi()
    private val responseStore: ResponseStore = DefaultResponseStore()
    private val occlusionCollector: OcclusionCollector = WebViewOcclusionCollector()
    private val overlayRenderer: OverlayRenderer = DebugRectRenderer()
    private val occlusionFactory: OcclusionFactory = DefaultOcclusionFactory(ViewOcclusionCollector())
    private val eventSink: EventSink = DefaultEventSink()
    private val flutterChannel: FlutterChannel = DefaultFlutterChannel()
    private val submissionQueue: SubmissionQueue = DefaultSubmissionQueue()
    private val surveyRules: SurveyRules = DefaultSurveyRules()
    /**
     * Stays null until getSessionStore is first called. After that, every caller, including the
     * engine, gets the same ScreenList.
     */
    private var sessionStore: ItemListSource? = null
    private val eventLog: DataStore = ScreenRegistry()
    private val submissionLogger: SubmissionLogger = SubmissionLogger()

    private var answerSender: AnswerSender? = null
    /**
     * Created only inside getSurveyEngine. The first call decides the engine's constructor
     * arguments for the rest of this object's life.
     */
    private var surveyEngine: SurveyEngine? = null
    private var userProvider: ScreenshotSource? = null
    private var analytics: Analytics? = null

    fun getSessionStore(): ItemListSource {
        if (sessionStore == null) {
            sessionStore = ScreenList()
        }
        return sessionStore!!
    }

    fun getEventLog(): DataStore = eventLog

    fun getFormLoader(): OcclusionFactory = occlusionFactory

    fun getSurveyRules(): SurveyRules = surveyRules

    fun getAnalytics(): Analytics {
        if (analytics == null) {
            analytics = Analytics()
        }
        return analytics!!
    }

    /**
     * Building the engine also triggers the lazy creation of the answer sender, session store,
     * screenshot source and analytics if they do not exist yet. Their later getters return those
     * same objects.
     */
    fun getSurveyEngine(): SurveyEngine {
        if (surveyEngine == null) {
            surveyEngine = DefaultSurveyEngine(
                surveyRules,
                createAnswerSender(),
                occlusionFactory,
                eventSink,
                flutterChannel,
                responseStore,
                overlayRenderer,
                occlusionCollector,
                LayoutScaler.getInstance(),
                getSessionStore(),
                eventLog,
                createUserProvider(),
                FlutterDetector.isFlutter(),
                getAnalytics()
            )
        }
        return surveyEngine!!
    }

    /**
     * Wraps LayoutScaler.getInstance() in a ScreenshotCapturer on the first call. Later calls
     * return that capturer without reading the scaler again.
     */
    private fun createUserProvider(): ScreenshotSource {
        if (userProvider == null) {
            val layoutScaler = LayoutScaler.getInstance()
            userProvider = ScreenshotCapturer(layoutScaler)
        }
        return userProvider!!
    }

    /**
     * The sender shares surveyApi, networkClient, submissionQueue, surveyRules and
     * submissionLogger with this object. surveyRules is the same instance that getSurveyRules
     * returns and that the engine receives.
     */
    private fun createAnswerSender(): AnswerSender {
        if (answerSender == null) {
            answerSender = DefaultAnswerSender(
                surveyApi,
                networkClient,
                submissionQueue,
                surveyRules,
                submissionLogger
            )
        }
        return answerSender!!
    }

    companion object {
        /**
         * Set by the first getSharedInstance call and never cleared afterwards.
         */
        private var instance: Environment? = null

        /**
         * Each call after the first returns the same Environment, so all callers share the single
         * set of services above.
         */
        @JvmStatic
        fun getSharedInstance(): Environment {
            if (instance == null) {
                instance = Environment()
            }
            return instance!!
        }
    }
}
