/*
 * Keeps survey session state in memory behind four contract interfaces. It holds results keyed by
 * survey id, answers keyed by survey point id, the current active event, the set of screen names,
 * an active flag and the workspace. Each put or set overwrites the earlier value for its key or
 * field.
 */
package app.survey2

import app.contracts.ActiveState
import app.contracts.EventState
import app.contracts.ResultsState
import app.contracts.ScreenState
import app.talsano.events.ActiveEvent
import app.events.SurveyResult
import com.talsano.surveys.entities.survey.AnsweredSurveyPoint
import com.talsano.surveys.entities.survey.Workspace

class SurveyState : ActiveState, ResultsState, EventState, ScreenState {
    private val resultsBySurveyId = mutableMapOf<String, SurveyResult>()
    private val answersByPointId = mutableMapOf<Long, AnsweredSurveyPoint>()
    private var activeEvent: ActiveEvent? = null
    private var screens: Set<String> = emptySet()
    private var active = false

    /**
     * Public and nullable, and stays null until a caller assigns a workspace.
     */
    var workspace: Workspace? = null

    override fun getResult(surveyId: String) = resultsBySurveyId[surveyId]

    override fun putResult(
        surveyId: String,
        result: SurveyResult,
    ) {
        resultsBySurveyId[surveyId] = result
    }

    fun getAnswer(pointId: Long) = answersByPointId[pointId]

    fun putAnswer(answer: AnsweredSurveyPoint) {
        // Throws IllegalStateException when the answer has no surveyPointId. The id is converted
        // to Long so that getAnswer looks it up under the same key.
        answersByPointId[checkNotNull(answer.surveyPointId).toLong()] = answer
    }

    override fun getActiveEvent() = activeEvent

    override fun setActiveEvent(event: ActiveEvent?) {
        activeEvent = event
    }

    override fun isActive() = active

    override fun setActive(active: Boolean) {
        this.active = active
    }

    override fun getScreens() = screens

    override fun setScreens(screens: Set<String>) {
        this.screens = screens
    }
}
