/*
 * Gives themed survey fragments a shared helper that turns a form field type string into Android
 * InputType flags. Field types it does not recognize fall back to plain text input.
 */
package survey.ui2

import android.text.InputType

import com.talsano.surveys.entities.survey.theme.ColorScheme

import survey.ui.SurveyFragment

/**
 * SurveyFormPointHandler receives its fragment as ThemedSurveyBase<*>, so it does not depend on
 * which ColorScheme type a subclass uses.
 */
abstract class ThemedSurveyBase<T : ColorScheme> : SurveyFragment<T>() {

    /** Maps a form field type to the input type of its text field. */
    protected fun inputFlagsFor(fieldType: String): Int = when (fieldType) {
        "first_name", "last_name" ->
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        "phone" -> InputType.TYPE_CLASS_PHONE
        "website" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        else -> InputType.TYPE_CLASS_TEXT
    }
}
