/*
 * Enumerates validation error codes as plain constants with no fields, covering empty required
 * fields, malformed email, ABN, NZBN and mobile values, password length, and a catch-all.
 */
package validation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationError {
    EMPTY_EMAIL,
    EMPTY_PASSWORD,
    EMPTY_NAME,
    EMPTY_MOBILE_NUMBER,
    EMPTY_BUSINESS_NAME,
    EMPTY_ABN,
    EMPTY_ELECTRICAL_LICENCE_NUMBER,
    INVALID_ABN,
    INVALID_NZBN,
    NOT_A_QUALIFIED_ELECTRICIAN,
    INVALID_EMAIL,
    INVALID_MOBILE_NUMBER,
    PASSWORD_LENGTH_INVALID,
    SOMETHING_WENT_WRONG;

    /**
     * Holds the codes in declaration order, as values() returns them.
     */
    private static final EnumEntries<ValidationError> ENTRIES = EnumEntriesKt.enumEntries(values());

}
