// Stand-in for the survey SDK's entry point (the SDK is not served here). It does what the app's
// SurveyPresenter and SurveySdk ask of it: it loads the workspace's surveys from the survey service
// (base URLs from app.survey.url.RemoteUrlProvider, i.e. the application meta-data
// "com.talsano.surveys.surveyBaseUrl" / "com.talsano.surveys.respondentBaseUrl"; without them it
// loads nothing, as the real service is not for tests), shows the first
// survey that targets an entered screen or an invoked event in SurveyActivity, once per survey, and
// sends the answer, with the user traits the app set, to the respondent service. The service's stand-in is stubs/server's SurveyServer.
package com.talsano.surveys

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import config.SurveyConfig
import app.model.KeyValue
import app.survey.common.Logger
import app.survey.common.OverrideReader
import app.survey.url.RemoteUrlProvider
import app.survey.url.UrlProvider
import events.SurveyClosedByUserEvent
import events.SurveyClosedEvent
import events.SurveyDisplayedEvent
import events.SurveyEventAdapter
import org.json.JSONObject
import survey.ui.SurveyLauncher
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

object Talsano {
    class Answer(val id: Long, val text: String)

    class Survey(
        val id: String,
        val screens: List<String>,
        val events: List<String>,
        val questionId: Long,
        val question: String,
        val answers: List<Answer>,
    )

    private val logger = Logger()
    private val listeners = CopyOnWriteArrayList<SurveyEventAdapter>()
    private val enteredScreens = mutableSetOf<String>()
    private val shownSurveys = mutableSetOf<String>()
    private val worker = Executors.newSingleThreadExecutor()
    private val mainThread get() = Handler(Looper.getMainLooper())
    private val visitorUuid = UUID.randomUUID().toString()
    private var workspaceKey: String? = null
    private var application: Application? = null
    private var urls: UrlProvider? = null
    private var config = SurveyConfig()
    private var userTraits: List<KeyValue> = emptyList()

    /** The survey SurveyActivity shows; null when none is up. */
    @Volatile
    var displayedSurvey: Survey? = null
        private set

    fun setWorkspaceKey(key: String) {
        workspaceKey = key
    }

    fun init(context: Context) {
        application = context.applicationContext as Application
        urls = RemoteUrlProvider(context.applicationContext, logger)
    }

    fun setConfig(config: SurveyConfig) {
        this.config = config
    }

    /** The respondent's traits, sent along with each answer. */
    fun setUserTraits(traits: List<KeyValue>) {
        userTraits = traits
    }

    fun addEventListener(listener: SurveyEventAdapter) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: SurveyEventAdapter) {
        listeners.remove(listener)
    }

    fun enterScreen(screenName: String) {
        enteredScreens.add(screenName)
        findSurvey { survey -> screenName in survey.screens && screenName in enteredScreens }
    }

    fun leaveScreen(screenName: String) {
        enteredScreens.remove(screenName)
    }

    fun invokeEvent(eventName: String, eventProperties: Map<String, Any>) {
        logger.log("Event $eventName $eventProperties")
        findSurvey { survey -> eventName in survey.events }
    }

    /** Loads the workspace's surveys off the main thread and shows the first one [matches] picks. */
    private fun findSurvey(matches: (Survey) -> Boolean) {
        val key = workspaceKey
        val urls = urls
        if (key == null || urls == null) {
            logger.log("Surveys are off until init and setWorkspaceKey have been called")
            return
        }
        // The real service is never called: without the setting that points at one, nothing is loaded.
        if (OverrideReader.read("com.talsano.surveys.surveyBaseUrl", checkNotNull(application)) == null) {
            logger.log("No survey service set (application meta-data com.talsano.surveys.surveyBaseUrl)")
            return
        }
        worker.execute {
            val surveys = try {
                loadSurveys(urls.getSurveyBaseUrl(), key)
            } catch (e: Exception) {
                logger.log("Could not load surveys: $e")
                return@execute
            }
            mainThread.post {
                if (displayedSurvey != null) return@post
                val survey = surveys.firstOrNull { it.id !in shownSurveys && matches(it) } ?: return@post
                show(survey)
            }
        }
    }

    private fun show(survey: Survey) {
        shownSurveys.add(survey.id)
        displayedSurvey = survey
        listeners.forEach { it.onSurveyDisplayed(SurveyDisplayedEvent(survey.id)) }
        SurveyLauncher(WeakReference(checkNotNull(application))).launch()
    }

    private fun loadSurveys(baseUrl: String, key: String): List<Survey> {
        val connection = URL("${baseUrl}workspaces/$key/surveys").openConnection() as HttpURLConnection
        try {
            check(connection.responseCode == 200) { "survey service answered ${connection.responseCode}" }
            val body = JSONObject(connection.inputStream.bufferedReader().readText())
            val surveys = body.getJSONArray("surveys")
            return (0 until surveys.length()).map { i ->
                val s = surveys.getJSONObject(i)
                val q = s.getJSONObject("question")
                val answers = q.getJSONArray("answers")
                Survey(
                    s.getString("id"),
                    s.optJSONArray("screens").strings(),
                    s.optJSONArray("events").strings(),
                    q.getLong("id"),
                    q.getString("text"),
                    (0 until answers.length()).map { j ->
                        val a = answers.getJSONObject(j)
                        Answer(a.getLong("id"), a.getString("text"))
                    },
                )
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun org.json.JSONArray?.strings(): List<String> =
        if (this == null) emptyList() else (0 until length()).map { getString(it) }

    /**
     * Sends the chosen answer of the displayed survey; [done] runs on the main thread with whether
     * the respondent service took it. A taken answer closes the survey.
     */
    internal fun submitAnswer(answer: Answer, done: (Boolean) -> Unit) {
        val survey = displayedSurvey ?: return
        val key = workspaceKey ?: return
        val baseUrl = urls?.getRespondentBaseUrl() ?: return
        worker.execute {
            val sent = try {
                val connection = URL("${baseUrl}workspaces/$key/surveys/${survey.id}/responses")
                    .openConnection() as HttpURLConnection
                try {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    val body = JSONObject()
                        .put("question_id", survey.questionId)
                        .put("answer_id", answer.id)
                        .put("visitor_uuid", visitorUuid)
                        .put("traits", JSONObject().apply { userTraits.forEach { put(it.key, it.value) } })
                    connection.outputStream.use { it.write(body.toString().toByteArray()) }
                    connection.responseCode in 200..299
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                logger.log("Could not send the answer: $e")
                false
            }
            mainThread.post {
                if (sent) {
                    displayedSurvey = null
                    listeners.forEach { it.onSurveyClosed(SurveyClosedEvent(survey.id)) }
                }
                done(sent)
            }
        }
    }

    /** The user closed the displayed survey without answering. */
    internal fun closeByUser() {
        val survey = displayedSurvey ?: return
        displayedSurvey = null
        listeners.forEach { it.onSurveyClosedByUser(SurveyClosedByUserEvent(survey.id)) }
    }
}
