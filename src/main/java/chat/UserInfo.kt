package chat

/**
 * Contact details of the logged-in user that are handed to the chat.
 */
data class UserInfo(
    val name: String,
    val email: String,
    val phoneNumber: String,
    val contactCode: String?,
    val customerCode: String
)
