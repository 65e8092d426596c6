/*
 * Shows the introduction, title and optional subtitle of a question header. Colors and outline
 * backgrounds are applied once in init, and bind only sets the text and the subtitle's visibility.
 */
package matrix

import talsano.ui.theme.SelectionBackgrounds
import survey.styling.TextStyler
import survey.submission.ViewIds2
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class SurveyPointHolder(
    itemView: View,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.ViewHolder(itemView) {

    private val introductionView: TextView = itemView.findViewById(ViewIds2.headerIntroduction)
    private val titleView: TextView = itemView.findViewById(ViewIds2.headerTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds2.headerSubtitle)

    init {
        applyStyles()
    }

    private fun applyStyles() {
        introductionView.apply {
            background = SelectionBackgrounds.createOutlineBackground(itemView.context)
            TextStyler.applyColor(this, colorScheme.question)
        }
        titleView.apply {
            background = SelectionBackgrounds.createOutlineBackground(itemView.context)
            TextStyler.applyColor(this, colorScheme.question)
        }
        // The subtitle gets a plain text color and no outline background, unlike the other two
        // views.
        subtitleView.setTextColor(colorScheme.question)
    }

    fun bind(
        surveyPointIntroduction: String,
        surveyPointTitle: String,
        subtitle: String?,
    ) {
        TextStyler.applyText(introductionView, surveyPointIntroduction)
        TextStyler.applyText(titleView, surveyPointTitle)
        // let returns Unit, which is non-null, so the run branch runs only when subtitle is null.
        // An empty string still shows the view, with no text.
        subtitle?.let {
            subtitleView.visibility = View.VISIBLE
            subtitleView.text = it
        } ?: run {
            subtitleView.visibility = View.GONE
        }
    }
}
