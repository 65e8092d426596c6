package events

import app.account2.AddUserError

/** One-off messages of the add/edit user screen, held in AddNewUserState until shown. */
sealed interface AddNewUserEvent

/** The form was refused: a field check failed ([error]) or the server said no ([message]). */
data class AddNewUserError(val error: AddUserError? = null, val message: String = "") : AddNewUserEvent

/** The user [name] was added to the account. */
data class UserAdded(val name: String) : AddNewUserEvent

/** The user [name] was saved. */
data class UserUpdated(val name: String) : AddNewUserEvent
