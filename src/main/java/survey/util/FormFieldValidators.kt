/*
 * Maps a form field type string to validator functions and an error message. Unknown types fall
 * back to a non-blank check and an empty message. Each selector returns a function reference, so a
 * caller can pick once per field and then call it for each value.
 */
package survey.util

import android.content.Context
import android.util.Patterns
import survey.submission.StringIds

/**
 * Stateless validator utilities for form field types.
 */
object FormFieldValidators {

    /**
     * security_info and confirmation accept any text, even empty; every other type, email
     * included, only needs non-blank text.
     */
    fun selectValidator(formFieldType: String): (String) -> Boolean =
        when (formFieldType) {
            "security_info", "confirmation" -> AcceptAllStringValidator::validate
            else -> NotBlankValidator::validate
        }

    /**
     * Only a confirmation field needs the boolean to be true; every other type passes either
     * value.
     */
    fun selectConfirmationValidator(formFieldType: String): (Boolean) -> Boolean =
        if (formFieldType == "confirmation") BooleanIdentityValidator::validate
        else AlwaysTrueBooleanValidator::validate

    /**
     * Unlike selectValidator, email here must also match the platform email pattern, so blank or
     * malformed addresses fail.
     */
    fun selectTypeValidator(formFieldType: String): (String) -> Boolean =
        when (formFieldType) {
            "confirmation", "security_info" -> AcceptAllConfirmationValidator::validate
            "email" -> EmailValidator::validate
            else -> DefaultTextValidator::validate
        }

    /**
     * A null context, or a type without a message, yields an empty string rather than null.
     */
    fun getValidationMessage(context: Context?, formFieldType: String): String =
        when (formFieldType) {
            "email" -> context?.getString(StringIds.emailErrorMessage) ?: ""
            "confirmation" -> context?.getString(StringIds.confirmationErrorMessage) ?: ""
            else -> ""
        }

    private object AcceptAllStringValidator {
        fun validate(value: String): Boolean = true
    }

    private object NotBlankValidator {
        fun validate(value: String): Boolean = value.isNotBlank()
    }

    private object BooleanIdentityValidator {
        fun validate(value: Boolean): Boolean = value
    }

    private object AlwaysTrueBooleanValidator {
        fun validate(value: Boolean): Boolean = true
    }

    private object AcceptAllConfirmationValidator {
        fun validate(value: String): Boolean = true
    }

    private object EmailValidator {
        fun validate(value: String): Boolean =
            value.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(value).matches()
    }

    private object DefaultTextValidator {
        fun validate(value: String): Boolean = value.isNotBlank()
    }
}
