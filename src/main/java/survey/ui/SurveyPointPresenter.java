/*
 * Drives one survey point. It places a content fragment and a submit fragment inside a
 * QuestionFragment, receives answers and validation states from them, and submits answers through
 * SurveyController as a SurveyAnswerResult. showContentFragment must run before submitAnswer,
 * because it sets the weak reference that submitAnswer reads. Subclasses choose the content
 * fragment, the way answers are packed and the display configuration.
 */
package survey.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsano.surveys.entities.models.QuestionValidationState;
import com.talsano.surveys.entities.survey.Survey;
import com.talsano.surveys.entities.survey.questions.SurveyPoint;
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint;
import com.talsano.surveys.infrastructure.network.SurveyAnswer;

import config.ShowConfig;

import listeners.AnswerListener;

import navigation.SurveyResultsNavigator;

import repository.AnswerRepository;

import res.ViewIds;

import tracking.EventTracker;

import validation.ValidationStore;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public abstract class SurveyPointPresenter implements SurveyCallbacks, AnswerListener {
    public final SurveyPoint surveyPoint;
    protected final SurveyController surveyController;
    private WeakReference<SurveyFragment<?>> fragmentRef;
    protected final AnswerRepository answerRepository;
    private final EventTracker eventTracker;
    /**
     * Shared by both fragments: onValidation publishes into it, and showSubmitFragment hands it to
     * the submit fragment as its validator.
     */
    protected final ValidationStore validationStore = new ValidationStore();

    protected SurveyPointPresenter(SurveyPoint surveyPoint, SurveyController surveyController) {
        this.surveyPoint = surveyPoint;
        this.surveyController = surveyController;
        this.answerRepository = surveyController.getAnswerRepository();
        this.eventTracker = surveyController.getEventTracker();
    }

    /**
     * When the child manager's call with the tag returns null, childFragment is added to
     * containerId through a transaction under that tag and returned. Otherwise that call's result
     * is returned and childFragment is discarded, so callers must configure the returned fragment.
     */
    private Fragment findOrAddFragment(QuestionFragment parentFragment, Fragment childFragment, int containerId, String tag) {
        Fragment f = parentFragment.getChildFragmentManager().o0(tag);
        if (f == null) {
            FragmentTransaction transaction = parentFragment.getChildFragmentManager().s();
            transaction
                    .setCustomAnimations(ViewIds.CONTAINER, ViewIds.CONTAINER)
                    .p(containerId, childFragment, tag)
                    .g();
            f = childFragment;
        }
        return f;
    }

    private SubmitFragment<?> createSubmitFragment() {
        // The config gathers the submit button, the settings, whether the footer shows (the
        // inverse of isFooterHidden), whether this is the last point and auto advance; the
        // repository picks the submit fragment from it.
        ShowConfig config = new ShowConfig(this.surveyPoint, this.surveyController.hasSubmitButton(),
                this.surveyController.getSettings(), !this.surveyController.isFooterHidden(),
                this.surveyController.isLastPoint(this.surveyPoint),
                this.surveyController.isAutoAdvance(this.surveyPoint));
        return this.answerRepository.submitFragmentFor(config);
    }

    @Override
    public void submitAnswer() {
        // If the weak reference has been cleared or the answer is invalid, nothing is submitted.
        SurveyFragment<?> surveyFragment = this.fragmentRef.get();
        if (surveyFragment != null) {
            if (surveyFragment.isAnswerValid()) {
                List<SurveyAnswer> answers = surveyFragment.getAnswers();
                // An empty answer list is replaced by one blank SurveyAnswer, so every submission
                // carries at least one answer.
                SurveyAnswerResult result = buildAnswerSubmission(answers.isEmpty() ? Collections.singletonList(new SurveyAnswer()) : answers);
                this.surveyController.submit(result, this.surveyPoint);
            }
        }
    }

    @Override
    public void onValidation(QuestionValidationState state) {
        validationStore.publish(state);
    }

    @Override
    public void submitCtaAnswer() {
        SurveyAnswer answer = new SurveyAnswer();
        // A Cta submission skips validation and sends one answer with ctaSuccess set to true.
        answer.ctaSuccess = Boolean.valueOf(true);
        SurveyAnswerResult result = buildAnswerSubmission(Collections.singletonList(answer));
        surveyController.submit(result, surveyPoint);
    }

    @Override
    public void onSkip() {
        surveyController.skip();
    }

    @Override
    public void onAnswer(SurveyAnswer answer, boolean validationState) {
        // Submits at once only for a valid answer on a mandatory point, and then only if there is
        // no submit button or auto advance applies to a point that is not the last. Example: with
        // a submit button, auto advance on and the last point, canAutoSubmit is false and the
        // method returns.
        boolean canAutoSubmit;
        if (!validationState) {
            return;
        }
        if (!surveyPoint.isMandatory()) {
            return;
        }

        if (surveyController.isAutoAdvance(surveyPoint) && !surveyController.isLastPoint(surveyPoint)) {
            canAutoSubmit = true;
        } else {
            canAutoSubmit = false;
        }
        if (surveyController.hasSubmitButton() && !canAutoSubmit) {
            return;
        }

        SurveyAnswerResult result = buildAnswerSubmission(Collections.singletonList(answer));
        surveyController.submit(result, surveyPoint);
    }

    public void showContentFragment(QuestionFragment fragment, int containerId) {
        Fragment f;
        SurveyFragment<?> surveyFragment;

        // A new fragment is created on every call but kept only if findOrAddFragment returns it.
        // The listeners go on the returned fragment, which also becomes the weak reference that
        // submitAnswer reads.
        surveyFragment = createContentFragment();
        f = findOrAddFragment(fragment, surveyFragment, containerId, "content" + surveyPoint.getId());
        surveyFragment = (SurveyFragment<?>) f;
        surveyFragment.setAnswerListener(this);
        surveyFragment.setSubmitListener(this);
        setContentFragment(surveyFragment);
    }

    public void showSubmitFragment(QuestionFragment fragment, int containerId) {
        Fragment f;
        SubmitFragment<?> submitFragment = createSubmitFragment();
        // The submit prefix keeps this tag apart from the content tag of the same point.
        f = findOrAddFragment(fragment, submitFragment, containerId, "submit" + surveyPoint.getId());
        submitFragment = (SubmitFragment<?>) f;
        submitFragment.setListener(this);
        submitFragment.setValidator(validationStore);
    }

    public String getRequiredText() {
        return surveyController.getSettings().getAnswerRequiredText();
    }

    public abstract DisplayConfiguration createDisplayConfiguration();

    public void showSurvey(Activity activity) {
        // Returns quietly when there is no activity or the controller has no survey; otherwise it
        // navigates with the tracker for that survey's id.
        if (activity == null) {
            return;
        } else {
            Survey survey = surveyController.getSurvey();
            if (survey == null) {
                return;
            } else {
                SurveyResultsNavigator.navigate(activity, eventTracker.forSurvey(survey.getId()));
            }
        }
    }

    protected abstract SurveyFragment<?> createContentFragment();

    public abstract SurveyAnswerResult buildAnswerSubmission(List<SurveyAnswer> answers);

    public void setContentFragment(SurveyFragment<?> fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public boolean requiresAnswer() {
        // Only mandatory points that are neither Cta points nor of answer type date need an
        // answer; for example, a mandatory date question returns false.
        return surveyPoint.isMandatory() && !(surveyPoint instanceof SurveyCtaSurveyPoint) && !surveyPoint.getAnswerType().equals("date");
    }
}
