/*
 * View state carrying a name and a mobile number as two strings.
 */
package app.account3

data class SetNameAndMobileNumberResult(
    val name: String,
    val mobileNumber: String
) : ViewState
