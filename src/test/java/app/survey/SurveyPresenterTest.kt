/*
 * Runs SurveyPresenter and SurveySdk end to end against a local SurveyServer. setUp writes the
 * server URL into application metadata and only then initializes the SDK for "ws1", so the
 * metadata must be in place first. Each test registers a survey on the server and triggers it by a
 * screen lifecycle or a tracked event. The presenter then starts SurveyActivity, which the test
 * builds with Robolectric and clicks through. Results are read from the server's recorded
 * responses or from the MessageEvents the presenter reports.
 */
package app.survey

import analytics.ScreenName
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.talsano.surveys.SurveyActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import surveyservice.SurveyServer

@RunWith(RobolectricTestRunner::class)
class SurveyPresenterTest {
    private lateinit var server: SurveyServer
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = SurveyServer()
        app.applicationInfo.metaData = Bundle().apply {
            putString("com.talsano.surveys.surveyBaseUrl", server.baseUrl())
            putString("com.talsano.surveys.respondentBaseUrl", server.baseUrl())
        }
        SurveySdk.initialize(app, "ws1")
    }

    @After
    fun tearDown() = server.close()

    /**
     * Polls for up to five seconds, sleeping and idling the main looper between checks so posted
     * callbacks run. The final assert makes a timeout fail the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }

    @Test
    fun chatScreenSurveyIsShownAnsweredAndSubmitted() {
        // Targeted at the CHAT screen by its title. The question and answer ids are what the
        // submitted response must echo back.
        server.addSurvey(
            "ws1",
            JSONObject()
                .put("id", "chat-1")
                .put("screens", JSONArray().put(ScreenName.CHAT.title))
                .put("question", JSONObject().put("id", 7).put("text", "How was the chat?")
                    .put("answers", JSONArray()
                        .put(JSONObject().put("id", 1).put("text", "Good"))
                        .put(JSONObject().put("id", 2).put("text", "Bad")))),
        )
        // createUnsafe skips the main-thread check, so the test can move the lifecycle state
        // directly.
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }

        // Sent before the screen starts. The response later carries these traits, checked through
        // contact_code.
        SurveySdk.sendUserTraits(
            SurveySdk.UserTraits("Plumbing", "C42", "AU", "CU7", "Ann", false, 5, "NSW", "U1", "Admin"),
        )
        SurveyPresenter().attach(ScreenName.CHAT, owner.lifecycle)
        // Moving to STARTED is what makes the attached presenter fetch and launch a survey for the
        // screen.
        owner.lifecycle.currentState = Lifecycle.State.STARTED

        // peekNextStartedActivity leaves the intent queued, and nextStartedActivity on the next
        // line takes it.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(SurveyActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, intent).setup().get()
        // The survey UI is one view group under the content root, and its children include one
        // button per answer.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val bad = (0 until content.childCount).map { content.getChildAt(it) }
            .filterIsInstance<Button>().first { it.text == "Bad" }

        // Bad is answer id 2. Clicking it submits the answer and finishes the activity.
        bad.performClick()

        waitFor { activity.isFinishing }
        val response = server.responses().single()
        assertEquals("chat-1", response.getString("survey_id"))
        assertEquals(7, response.getLong("question_id"))
        assertEquals(2, response.getLong("answer_id"))
        // optString with a null fallback gives null only when the key is missing, so this checks
        // that a visitor id was sent.
        assertNotNull(response.optString("visitor_uuid", null))
        assertEquals("C42", response.getJSONObject("traits").getString("contact_code"))
    }

    @Test
    fun eventSurveyReportsDisplayedAndClosedWhenTheUserClosesIt() {
        server.addSurvey(
            "ws1",
            JSONObject()
                .put("id", "order-1")
                .put("events", JSONArray().put("order_placed"))
                .put("question", JSONObject().put("id", 9).put("text", "Easy to order?")
                    .put("answers", JSONArray().put(JSONObject().put("id", 1).put("text", "Yes")))),
        )
        val reported = mutableListOf<MessageEvent>()
        // Matched by name against the survey's events list.
        val orderPlaced = object : SurveyEvent {
            override val eventName = "order_placed"
        }

        // The trailing lambda receives each MessageEvent the presenter reports for this survey.
        SurveyPresenter().trackEvent(orderPlaced, mapOf("total" to 10)) { reported.add(it) }

        waitFor { reported == listOf(MessageEvent.SURVEY_DISPLAYED) }
        val activity = Robolectric.buildActivity(SurveyActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (content.getChildAt(content.childCount - 1) as Button).performClick()

        // The closed event is expected right after the click, without polling.
        assertEquals(listOf(MessageEvent.SURVEY_DISPLAYED, MessageEvent.SURVEY_CLOSED), reported)
        assertTrue(activity.isFinishing)
        assertTrue(server.responses().isEmpty())
    }
}
