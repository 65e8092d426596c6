/*
 * Three actions that a survey page reports back: submitAnswer, submitCtaAnswer and onSkip.
 */
package survey.ui;

public interface SurveyCallbacks {
    void submitAnswer();

    void submitCtaAnswer();

    void onSkip();
}
