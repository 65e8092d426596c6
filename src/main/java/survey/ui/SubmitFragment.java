/*
 * Base fragment for a survey's submit area. When its view is created it binds views, applies the
 * hosting SurveyActivity's color scheme and sets up views, in that order. While started it is
 * registered on the ValidationController, so validation states arrive through onChanged.
 */
package survey.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talsano.surveys.SurveyActivity;
import com.talsano.surveys.entities.models.QuestionValidationState;
import com.talsano.surveys.entities.survey.theme.ColorScheme;

import validation.ValidationController;

public abstract class SubmitFragment<T extends ColorScheme> extends Fragment implements ValidationController.Listener {
    protected SurveyCallbacks listener;
    protected ValidationController validator;

    protected abstract void setupViews();

    protected abstract void bindViews(View view);

    protected abstract void applyColors(ColorScheme colorScheme);

    public void setValidator(ValidationController validator) {
        this.validator = validator;
    }

    public void setListener(SurveyCallbacks listener) {
        this.listener = listener;
    }

    protected void onValidationState(QuestionValidationState state) {
    }

    public void applyValidationState(QuestionValidationState state) {
        onValidationState(state);
    }

    @Override
    public void onChanged(Object any) {
        // The value is cast to QuestionValidationState, and other types throw ClassCastException.
        // The base onValidationState does nothing, so subclasses override it to react.
        QuestionValidationState state = (QuestionValidationState) any;
        applyValidationState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
        // setValidator must be called before onStart, or this call throws NullPointerException.
        // onStop removes the same listener, so a stopped fragment gets no updates.
        validator.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        validator.removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        ColorScheme colorScheme = ((SurveyActivity)requireActivity()).Q().k();
        applyColors(colorScheme);
        setupViews();
    }
}
