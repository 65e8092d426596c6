/*
 * Shows a five-smiley satisfaction scale whose views are tied to fixed answer strings, and shows a
 * chosen smiley by enlarging it. `bind` maps the answers by their string, sets the side labels,
 * and may hide the two extreme smileys and swap the inner drawables. It then attaches debounced
 * click listeners and highlights any preselected answer. A click looks up its answer in the map
 * from the last `bind`, highlights it and reports it through `onAnswerSelected`.
 */
package com.talsano.surveys.presentation.question.smileyscale.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.smileyScale.SurveyPointSmileyScaleSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import mapper.SmileyScaleMapper
import survey.submission.DimenIds
import submission.DrawableIds
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import survey.ui.ClickGuard
import util.isTablet

class MicroSmileyScaleView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrsSet, defStyleAttrs) {

    private val extremelyUnsatisfiedView: ImageView
    private val unsatisfiedView: ImageView
    private val neutralView: ImageView
    private val happyView: ImageView
    private val extremelyHappyView: ImageView
    private val leftLabel: TextView
    private val rightLabel: TextView

    /**
     * Smiley views paired with the possible answer each one stands for.
     */
    private val optionViews: List<Pair<ImageView, String>>

    /**
     * Changed only by `highlightAnswer`. A `bind` with a null selection leaves the earlier value
     * and its enlarged smiley as they were.
     */
    var selectedAnswer: QuestionPointAnswer? = null
        private set

    /**
     * Called after the highlight, and only for clicks whose answer string is in the map from the
     * last `bind`; highlighting done by `bind` does not call it.
     */
    var onAnswerSelected: ((QuestionPointAnswer) -> Unit)? = null

    init {
        inflate(context, LayoutIds.micro_smiley_scale_view, this)
        extremelyUnsatisfiedView = findViewById(ViewIds2.micro_smiley_extremely_unsatisfied)
        unsatisfiedView = findViewById(ViewIds2.micro_smiley_unsatisfied)
        neutralView = findViewById(ViewIds2.micro_smiley_neutral)
        happyView = findViewById(ViewIds2.micro_smiley_happy)
        extremelyHappyView = findViewById(ViewIds2.micro_smiley_extremely_happy)
        leftLabel = findViewById(ViewIds2.micro_smiley_left_text)
        rightLabel = findViewById(ViewIds2.micro_smiley_right_text)

        // The lookups in `highlightAnswer` and in the click handlers compare these strings exactly
        // with `possibleAnswer`.
        optionViews = listOf(
            extremelyUnsatisfiedView to POSSIBLE_ANSWER_EXTREMELY_UNSATISFIED,
            unsatisfiedView to POSSIBLE_ANSWER_UNSATISFIED,
            neutralView to POSSIBLE_ANSWER_NEUTRAL,
            happyView to POSSIBLE_ANSWER_HAPPY,
            extremelyHappyView to POSSIBLE_ANSWER_EXTREMELY_HAPPY
        )
    }

    /**
     * Adjusts the layout of the remaining smileys when extreme options are hidden.
     * On tablets the original layout spacing is retained.
     *
     * @param extremeOptionsVisible true if the extremely happy and unhappy smileys are shown
     */
    private fun updateMargins(extremeOptionsVisible: Boolean) {
        // Nothing is changed when the extremes are shown or the device is a tablet.
        if (extremeOptionsVisible) return
        if (isTablet(resources)) return

        val layoutParams = extremelyUnsatisfiedView.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout takes the chain style from the chain's head, which this code treats as
        // the first smiley even while it is GONE. Packing keeps the remaining three grouped
        // together.
        layoutParams.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        extremelyUnsatisfiedView.layoutParams = layoutParams

        neutralView.apply {
            val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
            // Converts to whole pixels and sets the same margin on both sides of the middle
            // smiley.
            val widthOffset = resources.getDimensionPixelSize(DimenIds.micro_smiley_neutral_margin)
            layoutParams.apply {
                marginStart = widthOffset
                marginEnd = widthOffset
            }
            // Assigning the params back is what asks the view to lay out again; changing the
            // object alone would not.
            this.layoutParams = layoutParams
        }
    }

    private fun setScale(view: ImageView, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Highlights given answer by scaling the corresponding view and resets previous selection.
     *
     * @param answer answer to highlight
     */
    private fun highlightAnswer(answer: QuestionPointAnswer) {
        // Resets the previous choice first. Choosing the same answer again sets it to 1f and then
        // back to 1.2f, so it stays enlarged.
        selectedAnswer?.let { previous -> // reset previous scale
            optionViews.firstOrNull { it.second == previous.possibleAnswer }?.first
                ?.let { setScale(it, SCALE_NORMAL) }
        }
        // highlight selected
        optionViews.firstOrNull { it.second == answer.possibleAnswer }?.first
            ?.let { setScale(it, SCALE_HIGHLIGHTED) }
        selectedAnswer = answer
    }

    private fun setDescriptionTexts(settings: SurveyPointSmileyScaleSettings?) {
        leftLabel.text = settings?.leftText ?: ""
        rightLabel.text = settings?.rightText ?: ""
    }

    private fun setExtremeOptionsVisibility(hideExtremeOptions: Boolean) {
        val visibility = if (hideExtremeOptions) GONE else VISIBLE
        extremelyUnsatisfiedView.visibility = visibility
        extremelyHappyView.visibility = visibility

        // The inner smileys switch to separate drawables when the extremes are hidden.
        unsatisfiedView.setImageResource(
            if (hideExtremeOptions) DrawableIds.smiley_unsatisfied_without_extremes else DrawableIds.smiley_unsatisfied
        )
        happyView.setImageResource(
            if (hideExtremeOptions) DrawableIds.smiley_happy_without_extremes else DrawableIds.smiley_happy
        )

        // The flag is inverted because `updateMargins` expects visibility, not hiding.
        updateMargins(!hideExtremeOptions)
    }

    private fun setListeners(questionPointMap: Map<String, QuestionPointAnswer>) {
        // Each `bind` replaces all five listeners, so only the map from the latest call is used.
        optionViews.forEach { (view, possibleAnswer) ->
            view.setOnClickListener(object : ClickGuard() {
                override fun onDebouncedClick(v: View?) {
                    // Clicks on a smiley with no matching answer are ignored.
                    val answer = questionPointMap[possibleAnswer] ?: return
                    highlightAnswer(answer)
                    onAnswerSelected?.invoke(answer)
                }
            })
        }
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        leftLabel.setTextColor(colorScheme.answer)
        rightLabel.setTextColor(colorScheme.answer)
    }

    fun bind(
        answers: List<QuestionPointAnswer>,
        selectedAnswer: QuestionPointAnswer?,
        settings: SurveyPointSmileyScaleSettings?
    ) {
        val questionPointMap = SmileyScaleMapper.mapAnswers(answers)
        setDescriptionTexts(settings)
        // The map size, not the raw list size, decides whether the extremes are hidden, so
        // duplicate strings count only once.
        setExtremeOptionsVisibility(SmileyScaleMapper.shouldHideExtremes(questionPointMap.size))
        setListeners(questionPointMap)
        // Runs after the listeners are set and does not call `onAnswerSelected`.
        selectedAnswer?.let { highlightAnswer(it) }
    }

    companion object {
        private const val POSSIBLE_ANSWER_EXTREMELY_UNSATISFIED = "Extremely unsatisfied"
        private const val POSSIBLE_ANSWER_UNSATISFIED = "Unsatisfied"
        private const val POSSIBLE_ANSWER_NEUTRAL = "Neutral"
        private const val POSSIBLE_ANSWER_HAPPY = "Happy"
        private const val POSSIBLE_ANSWER_EXTREMELY_HAPPY = "Extremely happy"
        private const val SCALE_NORMAL = 1f
        /**
         * Selected smileys are drawn 20% larger than the normal scale of 1f.
         */
        private const val SCALE_HIGHLIGHTED = 1.2f
    }
}
