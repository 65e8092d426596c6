/*
 * Base fragment for a survey question's content. Subclasses supply the answers, a validity check
 * and their view setup, and an answer listener and submit callbacks are set on it from outside.
 */
package survey.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.survey.theme.ColorScheme;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;

import listeners.AnswerListener;

import java.util.List;

public abstract class SurveyFragment<T extends ColorScheme> extends Fragment {
    protected AnswerListener answerListener;
    protected SurveyCallbacks submitListener;

    protected abstract void setupViews();

    protected abstract void bindViews(View itemView);

    protected abstract void applyColors(ColorScheme colors);

    public abstract List<SurveyAnswer> getAnswers();

    protected SurveyActivityController getController() {
        // The hosting activity must be a SurveyActivity; otherwise the cast throws
        // ClassCastException.
        return ((SurveyActivity)requireActivity()).R();
    }

    public void setAnswerListener(AnswerListener answerListener) {
        this.answerListener = answerListener;
    }

    public void setSubmitListener(SurveyCallbacks submitListener) {
        this.submitListener = submitListener;
    }

    public abstract boolean isAnswerValid();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The color scheme is fetched before bindViews runs, and colors are applied after binding
        // but before setupViews, so subclasses can color views that are already bound.
        ColorScheme colorScheme = ((SurveyActivity)requireActivity()).Q().k();
        bindViews(view);
        applyColors(colorScheme);
        setupViews();
    }
}
