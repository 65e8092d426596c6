/*
 * Single-row adapter for the question header. It inflates the matrix header layout and passes the
 * stored introduction, title and optional subtitle to SurveyPointHolder on each bind.
 */
package matrix

import survey.submission.LayoutIds
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

internal class QuestionHeader(
    private val surveyPointIntroduction: String,
    private val surveyPointTitle: String,
    private val subtitle: String?,
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<SurveyPointHolder>() {

    /**
     * There is always exactly one row, so position in onBindViewHolder is always 0.
     */
    override fun getItemCount() = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SurveyPointHolder(
        LayoutInflater.from(parent.context).inflate(LayoutIds.matrixHeader, parent, false),
        colorScheme,
    )

    override fun onBindViewHolder(holder: SurveyPointHolder, position: Int) {
        holder.bind(surveyPointIntroduction, surveyPointTitle, subtitle)
    }

    companion object
}
