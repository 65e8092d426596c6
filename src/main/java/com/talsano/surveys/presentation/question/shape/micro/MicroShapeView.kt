/*
 * Shows the answers of a shape-rating question either as a vertical list or as a horizontal row
 * with a label on each side, inside a RecyclerView inflated from a layout. `bind` picks the
 * orientation from the answer count and the landscape flag, builds the matching adapter, restores
 * the selection and shows or hides the side labels. `applyColorScheme` must run before `bind`,
 * because `bind` passes the `lateinit` scheme to the adapter. `setOnShapeItemClickListener` and
 * `selectedAnswer` both work on whichever adapter the last `bind` created.
 */
package com.talsano.surveys.presentation.question.shape.micro

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.questions.question.QuestionPointAnswer
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.rating.shape.SurveyPointShapeSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import model.CreateListResult
import model.GridAdapter
import model.ShapeSpacingDecoration
import model.VerticalShapeAdapter
import survey.submission.DimenIds
import survey.submission.LayoutIds
import survey.submission.ViewIds2
import util.SpacingCalculator

class MicroShapeView @JvmOverloads constructor(
    context: Context,
    attrsSet: AttributeSet? = null,
    defStyleAttrs: Int = 0,
) : FrameLayout(context, attrsSet, defStyleAttrs) {
    private val recyclerView: RecyclerView
    private val leftLabel: TextView
    private val rightLabel: TextView
    private var adapter: CreateListResult? = null
    /**
     * Reading this before `applyColorScheme` throws UninitializedPropertyAccessException, so the
     * first `bind` depends on that call.
     */
    private lateinit var colorScheme: MicroColorScheme

    init {
        inflate(context, LayoutIds.micro_shape_view, this)
        recyclerView = findViewById(ViewIds2.micro_shape_recycler)
        leftLabel = findViewById(ViewIds2.micro_shape_left_text)
        rightLabel = findViewById(ViewIds2.micro_shape_right_text)
    }

    /**
     * Stays null until the first `bind` creates an adapter.
     */
    val selectedAnswer: QuestionPointAnswer? get() = adapter?.selectedAnswer()

    fun applyColorScheme(colorScheme: MicroColorScheme) {
        this.colorScheme = colorScheme
        leftLabel.setTextColor(colorScheme.answer)
        rightLabel.setTextColor(colorScheme.answer)
    }

    fun bind(
        isLandscape: Boolean,
        surveyPoint: SurveyQuestionSurveyPoint?,
        selectedAnswer: QuestionPointAnswer?,
        screenWidth: Int,
        pagePadding: Int,
    ) {
        val answersCount = surveyPoint?.answers?.size ?: 0
        // For example, six answers in portrait give a vertical list, while six in landscape or
        // five anywhere give a horizontal row. A null survey point counts as zero answers and so
        // is horizontal.
        val isStandardLayoutNeeded = answersCount > 5
        val orientation =
            if (isStandardLayoutNeeded && !isLandscape) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL
        recyclerView.layoutManager =
            LinearLayoutManager(context, orientation, orientation == LinearLayoutManager.VERTICAL)
        // A safe cast, so settings of any other type become null and the shape and both labels
        // fall back to their defaults.
        val settings = surveyPoint?.settings as? SurveyPointShapeSettings
        val answers = surveyPoint?.answers ?: emptyList()
        if (orientation == LinearLayoutManager.VERTICAL) {
            adapter = VerticalShapeAdapter(answers, colorScheme, settings?.shape, settings = settings)
        } else {
            // The dimension resources are truncated to whole pixels by `toInt` before the item
            // size and spacing are computed from them.
            val spacingResult = SpacingCalculator.calculate(
                screenWidth,
                pagePadding,
                context.resources.getDimension(DimenIds.micro_shape_item_size).toInt(),
                context.resources.getDimension(DimenIds.micro_shape_item_spacing).toInt(),
                itemsNumber = answersCount
            )
            adapter = GridAdapter(answers, colorScheme, settings?.shape, spacingResult.itemSize)
            // Removes old spacing decorations so that repeated binds do not add offsets on top of
            // each other. Going from the highest index down keeps the remaining indices valid
            // while items are removed.
            for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
                if (recyclerView.getItemDecorationAt(i) is ShapeSpacingDecoration) recyclerView.removeItemDecorationAt(i)
            }
            recyclerView.addItemDecoration(
                ShapeSpacingDecoration(
                    answersCount,
                    spacingResult
                )
            )
        }
        // Both branches assign `adapter`, so it is never null here. The selection is set before
        // the adapter is attached.
        adapter!!.selectAnswer(selectedAnswer)
        recyclerView.adapter = adapter

        // Both labels are hidden in the vertical list, but their texts are still updated.
        leftLabel.visibility = if (orientation == LinearLayoutManager.VERTICAL) GONE else VISIBLE
        leftLabel.text = settings?.leftText ?: ""
        rightLabel.visibility = if (orientation == LinearLayoutManager.VERTICAL) GONE else VISIBLE
        rightLabel.text = settings?.rightText ?: ""
    }

    /**
     * Only the current adapter gets the listener. Calling this before `bind` does nothing, and
     * each later `bind` creates an adapter without it, so it must be set again after every `bind`.
     */
    fun setOnShapeItemClickListener(listener: CreateListResult.ItemClickListener?) {
        adapter?.onItemClickListener = listener
    }
}
