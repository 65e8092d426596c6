/*
 * Field problems of the user forms; unlike the sibling error enums, it does not implement
 * DomainError.
 */
package app.account2

/**
 * Why the add-user or edit-user form was refused before anything was sent; AccountRegistration and
 * UserUpdate report the first failing check.
 */
enum class AddUserError {
    EMPTY_NAME,
    EMPTY_PASSWORD,
    INVALID_PASSWORD,
    EMPTY_EMAIL,
    INVALID_EMAIL,
    INVALID_MOBILE
}
