/*
 * Picks one of three answer presentations for an NPS question and installs it into a RecyclerView,
 * together with the two end-label text views. bind resolves a layout type from the configured
 * answer layout and the orientation. From that type it creates the matching adapter and layout
 * manager, restores any saved selection, and derives the label text and visibility. Only the
 * staggered two-row grid sizes its cells from the screen width, through calculateGridSizes, and
 * adds a SpacingItemDecoration.
 */
package nps

import display.DisplayUtils
import android.content.Context
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import res.DimenIds
import res.StringIds
import com.talsano.surveys.entities.models.TalsanoNpsAnswerOption
import com.talsano.surveys.entities.survey.questions.nps.AnswerLayout
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsPointSettings
import com.talsano.surveys.entities.survey.theme.MicroColorScheme
import answers.AnswerAdapter
import answers.AnswerAdapter.AdapterLayoutType
import answers.AnswerAdapter.AdapterLayoutType.Horizontal
import answers.AnswerAdapter.AdapterLayoutType.PortraitHorizontal
import answers.AnswerAdapter.AdapterLayoutType.Vertical
import answers.HorizontalAnswerAdapter
import answers.StaggeredAnswerAdapter
import answers.VerticalAnswerAdapter
import kotlin.math.min

/**
 * Configures a [RecyclerView] with the appropriate [AnswerAdapter] and layout manager
 * based on [SurveyNpsPointSettings], current orientation, and screen width.
 */
internal class AnswerLayoutBinder(
    private val context: Context,
    private val recyclerView: RecyclerView,
    private val leftDescriptionTextView: TextView,
    private val rightDescriptionTextView: TextView,
) {

    /** Pre-calculates grid sizes from a fixed screen width. */
    private fun calculateGridSizes(screenWidthPx: Int): Triple<Int, Int, Int> {
        val r = context.resources
        val totalPadding = 2 * r.getDimension(DimenIds.horizontalMargin).toInt()
        val itemSpacingPx = r.getDimension(DimenIds.itemSpacing)
        // Six items share a row, so five gaps separate them.
        val totalSpaceSize = 5 * itemSpacingPx
        val baseSize = 6 * r.getDimension(DimenIds.itemSize)

        val availableSpace = screenWidthPx - totalPadding
        // itemSizePx is the combined width of all six items, capped at six nominal sizes; e.g.
        // width 1080, margin 16, spacing 8 and size 100 give available 1048, min(1008, 600) = 600,
        // so gridSize is 100 and startSpacing is (1048 - 600 - 40) / 2 = 204.
        val itemSizePx = min((availableSpace - totalSpaceSize).toDouble(), baseSize.toDouble())
        val gridSize = (itemSizePx / 6).toInt()
        val itemSpacing = itemSpacingPx.toInt()
        // Half of the leftover width centres the row; it is zero whenever the width cap does not
        // apply.
        val startSpacing = ((availableSpace - itemSizePx - totalSpaceSize) / 2).toInt()

        return Triple(gridSize, itemSpacing, startSpacing)
    }

    /**
     * Horizontal shows the raw text unchanged, with null as empty. Vertical never shows labels.
     * PortraitHorizontal wraps non-blank text in a side-specific format string. Any empty result
     * later counts towards hiding the labels.
     */
    private fun resolveDescriptionText(
        rawText: String?,
        isLeft: Boolean,
        layoutType: AdapterLayoutType,
    ): String = when (layoutType) {
        Horizontal -> rawText.orEmpty()
        Vertical -> ""
        PortraitHorizontal -> when {
            !rawText.isNullOrBlank() && isLeft ->
                context.getString(StringIds.leftTextFormat, rawText)
            !rawText.isNullOrBlank() && !isLeft ->
                context.getString(StringIds.rightTextFormat, rawText)
            else -> ""
        }
    }

    /**
     * Builds the adapter and layout manager, wires them into the RecyclerView,
     * and populates the description text.
     */
    fun bind(
        settings: SurveyNpsPointSettings?,
        savedAnswer: TalsanoNpsAnswerOption?,
        colorScheme: MicroColorScheme,
        screenWidthPx: Int,
    ) {
        val isLandscape = DisplayUtils.isLandscape(context.resources)
        // Missing settings fall back to AnswerLayout.Default; the resolved type then drives the
        // adapter, the layout manager and the label handling.
        val layoutType = AdapterLayoutType.resolve(settings?.answersLayout ?: AnswerLayout.Default, isLandscape)

        val adapter: AnswerAdapter<*> = when (layoutType) {
            Horizontal -> {
                val a = HorizontalAnswerAdapter(colorScheme)
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                a
            }
            Vertical -> {
                val a = VerticalAnswerAdapter(colorScheme, settings)
                // reverseLayout true lays the items out from the bottom, so the first adapter item
                // appears lowest.
                recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
                a
            }
            PortraitHorizontal -> {
                val (gridSize, itemSpacing, startSpacing) = calculateGridSizes(screenWidthPx)
                val a = StaggeredAnswerAdapter(colorScheme, gridSize)
                // Two rows stacked, scrolling horizontally; grid sizes are computed only in this
                // branch.
                recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.HORIZONTAL)
                recyclerView.addItemDecoration(SpacingItemDecoration(gridSize, itemSpacing, startSpacing))
                a
            }
        }

        // The restored selection is applied before the adapter is attached.
        savedAnswer?.let { adapter.setSelectedOption(it) }
        recyclerView.adapter = adapter

        val leftText = resolveDescriptionText(settings?.textOnTheLeft, isLeft = true, layoutType = layoutType)
        val rightText = resolveDescriptionText(settings?.textOnTheRight, isLeft = false, layoutType = layoutType)

        leftDescriptionTextView.text = leftText
        rightDescriptionTextView.text = rightText

        // Both labels are hidden together when both texts are blank, and always in Vertical, whose
        // texts are empty anyway.
        val shouldHide = (leftText.isBlank() && rightText.isBlank()) || layoutType == Vertical
        leftDescriptionTextView.isVisible = !shouldHide
        rightDescriptionTextView.isVisible = !shouldHide
    }

    companion object
}
