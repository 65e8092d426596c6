/*
 * Builds survey question fragments for the theme held in one mutable field, so setTheme must be
 * called before any create method. Every create method checks that field at call time. Only
 * ThemeType.MICRO is handled, by delegating to a fragment factory or constructor. Any other theme,
 * including null before setTheme or after clearTheme, throws IllegalArgumentException with the
 * theme in its message. All calls on one instance share this theme, so a change affects every
 * later create call until the theme is replaced or cleared.
 */
package app.survey.factory

import app.survey.single.SingleSelectQuestionFragment
import app.survey.single.base.BaseSingleSelectFragment
import app.survey.multi.MultiSelectQuestionFragment
import app.survey.multi.base.BaseMultiSelectFragment
import app.survey.form.FormQuestionFragment
import app.survey.fileupload.FileUploadQuestionFragment
import app.survey.fileupload.base.BaseFileUploadFragment
import app.survey.date.DateQuestionFragment
import app.survey.date.base.BaseDateQuestionFragment
import app.survey.image.ImageChoiceQuestionFragment
import app.survey.image.base.BaseImageChoiceFragment
import app.survey.numerical.BaseNumericalQuestionFragment
import app.survey.rating.RatingQuestionFragment
import app.survey.rating.base.BaseRatingFragment
import app.survey.recall.BaseRecallFragment
import survey.SurveyPointQuestionFragment
import app.survey.slider.base.BaseSliderFragment
import app.survey3.SurveyQuestionFragment
import app.survey3.MicroQuestionFragment
import app.survey.ui.BaseSubmitFragment
import app.survey.ui.OrientationSource
import survey.ui2.ThemedSurveyBase
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.theme.ThemeType
import com.talsano.surveys.presentation.question.numerical.micro.b_2
import nps.NpsQuestionFragment
import survey.BaseSurveyQuestionFragment
import talsano.survey.display.MicroSubmitFragment
import talsano.survey.display.ShowConfig
import app.survey.display.SurveyMatrixFragment
import talsano.survey.display.SurveyPageFragment
import matrix.SurveyPointFragment

/** A [QuestionFactory] which determines final instances to build in runtime based on configured theme */
class ThemedQuestionFactory : QuestionFactory {

    /**
     * The theme is read fresh by each create call. A change affects only fragments created
     * afterwards, and fragments already returned keep their concrete type.
     */
    private var theme: ThemeType? = null

    /**
     * This replaces any earlier theme, and later create calls follow the new value.
     */
    override fun setTheme(themeType: ThemeType) {
        theme = themeType
    }

    /**
     * After this, every create method throws until setTheme is called again.
     */
    override fun clearTheme() {
        theme = null
    }

    /**
     * With no theme set, the exception text ends in "null", because the message interpolates the
     * field as it stands.
     */
    override fun createFormQuestion(surveyPoint: SurveyFormSurveyPoint): ThemedSurveyBase =
        when (theme) {
            ThemeType.MICRO -> FormQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createNps(surveyPoint: SurveyNpsSurveyPoint): BaseSurveyQuestionFragment =
        when (theme) {
            // The NPS survey point is handed to NpsQuestionFragment's own factory object, which is
            // named differently from the Factory used by the other question types.
            ThemeType.MICRO -> NpsQuestionFragment.NpsFragmentFactory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createImageChoice(surveyPoint: SurveyQuestionSurveyPoint): BaseImageChoiceFragment =
        when (theme) {
            ThemeType.MICRO -> ImageChoiceQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createFileUpload(surveyPoint: SurveyQuestionSurveyPoint): BaseFileUploadFragment =
        when (theme) {
            ThemeType.MICRO -> FileUploadQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createSingleSelect(surveyPoint: SurveyQuestionSurveyPoint): BaseSingleSelectFragment =
        when (theme) {
            ThemeType.MICRO -> SingleSelectQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createMultiSelect(surveyPoint: SurveyQuestionSurveyPoint): BaseMultiSelectFragment =
        when (theme) {
            ThemeType.MICRO -> MultiSelectQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createDateQuestion(surveyPoint: SurveyQuestionSurveyPoint): BaseDateQuestionFragment =
        when (theme) {
            ThemeType.MICRO -> DateQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createSlider(surveyPoint: SurveyQuestionSurveyPoint): BaseSliderFragment =
        when (theme) {
            // Slider questions are built by SurveyPointQuestionFragment's factory, and its result
            // must satisfy BaseSliderFragment.
            ThemeType.MICRO -> SurveyPointQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createNumericalMicro(surveyPoint: SurveyQuestionSurveyPoint): BaseNumericalQuestionFragment =
        when (theme) {
            // This follows the same MICRO-only rule, and the fragment comes from b_2.b_3.a, with
            // the survey point as its only argument.
            ThemeType.MICRO -> b_2.b_3.a(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    /**
     * The three strings go by name to the recall fragment's factory along with the survey point.
     * They are not checked here, so empty strings pass through as they are.
     */
    override fun createRecallQuestion(
        surveyPoint: SurveyQuestionSurveyPoint,
        introductionAfterRecalling: String,
        titleAfterRecalling: String,
        answerRequiredLabel: String
    ): BaseRecallFragment =
        when (theme) {
            ThemeType.MICRO -> SurveyPointFragment.Factory.newInstance(
                surveyPoint = surveyPoint,
                introductionAfterRecalling = introductionAfterRecalling,
                titleAfterRecalling = titleAfterRecalling,
                answerRequiredLabel = answerRequiredLabel
            )
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    /**
     * Unlike the other methods, this one tests theme != MICRO instead of matching on the theme,
     * with the same effect: null or any other theme throws.
     */
    override fun createAnswerInput(answerType: String): OrientationSource =
        when (theme != ThemeType.MICRO) {
            true -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
            // Only an exact, case-sensitive "matrix" yields a SurveyMatrixFragment. Any other
            // string, including "Matrix" or an empty one, yields a SurveyPageFragment, and both
            // use no-argument constructors.
            false -> if (answerType == "matrix") SurveyMatrixFragment() else SurveyPageFragment()
        }

    override fun createRating(surveyPoint: SurveyQuestionSurveyPoint): BaseRatingFragment =
        when (theme) {
            ThemeType.MICRO -> RatingQuestionFragment.Factory.newInstance(surveyPoint)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createHeader(): SurveyQuestionFragment =
        when (theme) {
            // This takes no input. It returns a new MicroQuestionFragment from its no-argument
            // constructor, so no survey point is attached here.
            ThemeType.MICRO -> MicroQuestionFragment()
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }

    override fun createConfiguredInput(config: ShowConfig): BaseSubmitFragment =
        when (theme) {
            // The ShowConfig goes to the submit fragment's factory. Outside MICRO this throws with
            // the same "question type" wording as the question builders.
            ThemeType.MICRO -> MicroSubmitFragment.Factory.newInstance(config)
            else -> throw IllegalArgumentException("No support for this question type in current theme: $theme")
        }
}
