package signup

/** Second sign-up step passed: the name is given and the mobile number fits the country. */
data class CompleteSetNameAndMobileNumberStep(val name: String, val mobileNumber: String)
