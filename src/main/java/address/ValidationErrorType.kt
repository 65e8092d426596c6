/*
 * Field problems of the add-address form, one constant per empty or malformed field, carried by
 * AddAddressEvent.ValidationError.
 */
package address

/** The first problem found in the add-address form, in the order the form is checked. */
enum class ValidationErrorType {
    EMPTY_CONTACT_NAME,
    EMPTY_MOBILE_NUMBER,
    INVALID_MOBILE_NUMBER,
    EMPTY_EMAIL,
    INVALID_EMAIL,
    EMPTY_ADDRESS,
    EMPTY_SUBURB,
    EMPTY_STATE,
    EMPTY_POSTAL_CODE,
    INVALID_POSTAL_CODE,
    EMPTY_CUSTOM_PARCEL_NOTE
}
