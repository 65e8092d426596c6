package chat

import com.teldevik.core.entities.LoggedInUser

/**
 * Maps a [LoggedInUser] to [UserInfo]; a missing contact code becomes an empty string.
 */
fun LoggedInUser.toUserInfo(): UserInfo = UserInfo(
    name = fullName,
    email = businessEmail,
    phoneNumber = businessPhone,
    contactCode = contactCode ?: "",
    customerCode = customerCode
)
