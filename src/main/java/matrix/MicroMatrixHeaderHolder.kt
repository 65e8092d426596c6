/*
 * Renders one matrix answer row: a header with title, current selection and an arrow, plus one
 * radio-style view per column when the row is expanded. Theme colors and header accessibility are
 * set once in init. bind sets everything that depends on the item and runs again on every refresh,
 * so a recycled holder takes on the new item's state. Clicks go back through the lambdas passed to
 * bind, and the holder keeps no item state of its own.
 */
package matrix

import survey.submission.LayoutIds
import survey.submission.StyleIds
import survey.submission.ViewIds2
import survey.styling.ViewAccessibilityHelper
import talsano.ui.theme.SelectionBackgrounds
import talsano.ui.theme.SelectionDrawables
import survey.util.DeviceUtils
import androidx.appcompat.widget.s_2
import androidx.core.view.a0_2
import androidx.core.widget.k_2
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.survey.questions.question.matrix.MatrixColumn
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

@Suppress("DEPRECATION")
internal class MicroMatrixHeaderHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.ViewHolder(itemView) {

    private val header: View = itemView.findViewById(ViewIds2.answerHeader)
    private val titleView: TextView = itemView.findViewById(ViewIds2.answerTitle)
    private val selectedView: TextView = itemView.findViewById(ViewIds2.answerSelection)
    private val arrowView: ImageView = itemView.findViewById(ViewIds2.answerArrow)
    private val columnsContainer: LinearLayout = itemView.findViewById(ViewIds2.answerColumns)

    init {
        setupHeader()
    }

    fun bind(
        item: AnswerItem,
        onHeaderClick: () -> Unit,
        onColumnClick: (MatrixColumn) -> Unit,
    ) {
        titleView.text = item.title
        applyTruncation(titleView, item.expanded)
        titleView.setTextColor(colorScheme.answer)

        // When nothing is chosen, the text is empty and the view is GONE.
        selectedView.text = item.selectedColumn?.name.orEmpty()
        applyTruncation(selectedView, item.expanded)
        selectedView.visibility =
            if (item.selectedColumn != null) View.VISIBLE else View.GONE

        arrowView.rotation = if (item.expanded) 90f else 270f

        header.setOnClickListener { onHeaderClick() }

        // Column views are cleared on every bind so a reused holder never shows a previous item's
        // columns. They are rebuilt only for expanded rows.
        columnsContainer.removeAllViews()
        if (item.expanded) bindColumns(item, onColumnClick)

        DeviceUtils.setSimulatedClickTag(header, item.expanded)
    }

    private fun setupHeader() {
        // Runs once from init, so these colors come from the colorScheme given at creation and do
        // not change per item.
        a0_2.o0(header, DeviceUtils.SimulatedClickDelegate())
        ViewAccessibilityHelper.configure(header)
        header.background = SelectionBackgrounds.createAnswerBackground(itemView.context, colorScheme, false)
        selectedView.setTextColor(colorScheme.button)
        arrowView.imageTintList = ColorStateList.valueOf(colorScheme.answer)
    }

    private fun bindColumns(
        item: AnswerItem,
        onColumnClick: (MatrixColumn) -> Unit,
    ) {
        for (column in item.columns) {
            // Inflated with attachToRoot false and then added explicitly, so layout params come
            // from columnsContainer without attaching the view twice.
            val col = LayoutInflater.from(itemView.context).inflate(
                LayoutIds.matrixColumnItem,
                columnsContainer,
                false,
            )
            columnsContainer.addView(col)
            // A column counts as selected by MatrixColumn equality, not by identity.
            bindColumnView(
                view = col,
                column = column,
                selected = (item.selectedColumn == column),
                onClick = onColumnClick,
            )
        }
    }

    private fun bindColumnView(
        view: View,
        column: MatrixColumn,
        selected: Boolean,
        onClick: (MatrixColumn) -> Unit,
    ) {
        val checkbox = view.findViewById<s_2>(ViewIds2.columnButton)
        val label = view.findViewById<TextView>(ViewIds2.columnLabel)
        view.isSelected = selected
        // Reads titleView.text, so bind must set the title before bindColumns runs. For column
        // "Often" and title "Sleep" this gives "Often: Sleep".
        view.contentDescription = "${column.name}: ${titleView.text}"
        ViewAccessibilityHelper.configure(view)
        view.background = SelectionBackgrounds.createAnswerBackground(
            itemView.context,
            colorScheme,
            selected,
        )
        view.setOnClickListener { onClick(column) }
        // Selected and unselected columns differ in text style, background, isSelected and checked
        // state.
        label.styleText(selected)
        label.text = column.name
        checkbox.background = SelectionDrawables.createPressedRipple(colorScheme)
        @Suppress("DEPRECATION")
        checkbox.buttonDrawable = createRadioDrawable()
        checkbox.isChecked = selected
    }

    private fun applyTruncation(
        textView: TextView,
        expanded: Boolean,
    ) {
        // Int.MAX_VALUE lifts the line limit for expanded rows. Collapsed rows get one line ending
        // in an ellipsis.
        textView.maxLines = if (expanded) Int.MAX_VALUE else 1
        textView.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
    }

    private fun createRadioDrawable() = SelectionDrawables.createSelectionIcon(
        itemView.context,
        colorScheme,
        MicroTalsanoSelectionType.Radio,
    )

    private fun TextView.styleText(selected: Boolean) {
        // The color is set after the k_2.o call, so colorScheme.answer is the last color applied
        // here whichever style id is chosen.
        k_2.o(this, if (selected) StyleIds.answerTextSelected else StyleIds.answerText)
        setTextColor(colorScheme.answer)
    }
}
