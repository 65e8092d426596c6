/*
 * Lays out numerical answers in one of two styles. The first is a horizontal row of cards with
 * separate left and right end labels. The second is a vertical list whose first and last rows
 * carry those label texts. bind picks the style from the orientation and the answer count,
 * reshapes the RecyclerView's constraints and layout manager to match, and builds the matching
 * adapter. applyColorScheme must run before bind, because bind reads the stored colorScheme.
 */
package com.talsano.surveys.presentation.question.numerical.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import survey.submission.DimenIds
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.numerical.SurveyPointNumericalSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroNumericalView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrsSet, defStyle) {
    private val recyclerView: RecyclerView
    private val leftLabel: TextView
    private val rightLabel: TextView
    private var adapter: NumericalAnswerAdapter? = null
    /**
     * Only applyColorScheme sets this, so reading it in bind earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var colorScheme: MicroColorScheme

    init {
        val view = View.inflate(context, LayoutIds.microNumerical, this)
        recyclerView = view.findViewById(ViewIds2.recyclerView)
        leftLabel = view.findViewById(ViewIds2.leftLabel)
        rightLabel = view.findViewById(ViewIds2.rightLabel)
    }

    private fun bindLabels(settings: SurveyPointNumericalSettings?, isVisible: Boolean) {
        // The separate labels show only in single-line style, because the vertical list puts these
        // texts into its end rows instead.
        leftLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        leftLabel.text = settings?.leftText ?: ""
        rightLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
        rightLabel.text = settings?.rightText ?: ""
    }

    private fun setupRecyclerView(isSingleLineStyle: Boolean) {
        // The cast requires the RecyclerView's parent in the inflated layout to be a
        // ConstraintLayout, or it throws ClassCastException.
        val params = recyclerView.layoutParams as ConstraintLayout.LayoutParams

        params.width = if (isSingleLineStyle) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // A width of 0 makes the list fill the space between its constraints. The single-line
            // row wraps its content instead, and constrainedWidth keeps it within those
            // constraints.
            0
        }
        params.constrainedWidth = isSingleLineStyle
        params.constrainedHeight = !isSingleLineStyle
        params.bottomMargin = if (isSingleLineStyle) {
            resources.getDimensionPixelSize(DimenIds.recyclerBottomMargin)
        } else {
            0
        }

        recyclerView.layoutParams = params

        // In the vertical style reverseLayout is true, so the first answer appears at the bottom.
        recyclerView.layoutManager = LinearLayoutManager(context, if (isSingleLineStyle) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, !isSingleLineStyle)
    }

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
        leftLabel.setTextColor(colorScheme.answer)
        rightLabel.setTextColor(colorScheme.answer)
    }

    fun getSelectedAnswer(): QuestionPointAnswer? {
        return adapter?.selectedAnswer
    }

    fun bind(isLandscape: Boolean, surveyPoint: SurveyQuestionSurveyPoint, selectedAnswer: QuestionPointAnswer?) {

        val answers = surveyPoint.answers.orEmpty()
        // In landscape, or with at most five answers, all answers go into one horizontal row
        val isSingleLineStyle = isLandscape || answers.size <= 5

        setupRecyclerView(isSingleLineStyle)

        val settings = surveyPoint.settings as? SurveyPointNumericalSettings
        // Example: portrait with 11 answers gives the slider adapter. Each bind builds a new
        // adapter, so any listener set on an earlier adapter must be set again.
        val adapter = if (isSingleLineStyle) {
            SingleLineAnswerAdapter(answers, colorScheme)
        } else {
            SliderAnswerAdapter(answers, colorScheme, settings)
        }
        this.adapter = adapter
        // The choice is applied before the adapter is attached, so the first layout already draws
        // it as selected.
        selectedAnswer?.let { adapter.selectAnswer(it) }
        recyclerView.adapter = adapter

        bindLabels(settings, isSingleLineStyle)
    }

    fun setOnItemClickListener(listener: NumericalAnswerAdapter.OnItemClickListener?) {
        adapter?.setOnItemClickListener(listener)
    }
}
