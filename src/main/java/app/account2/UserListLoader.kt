/*
 * Combines the user list and the current session into a pair of the signed-in user and every other
 * user sorted by name. Single.zip runs the combiner only after both calls succeed; if either
 * fails, the result fails. A session that is not logged in or whose user has no contact code makes
 * the Single fail.
 */
package app.account2

import app.interactors.AccountInteractor
import com.teldevik.core.entities.Session
import com.teldevik.core.entities.User
import com.teldevik.core.entities.UserAccessLevel
import io.reactivex.Single

class UserListLoader(
    private val accountRepository: AccountInteractor
) {
    fun loadUserList(): Single<Pair<User, List<User>>> {
        return Single.zip(
            accountRepository.getUsers(),
            accountRepository.getAccountDetails()
        ) { allUsers: List<User>, currentSession: Session ->
            if (currentSession.isLoggedIn.not() || currentSession.loggedInUser?.contactCode.isNullOrEmpty()) {
                // error throws IllegalStateException inside the zip function, which RxJava
                // delivers as an onError.
                error("Cant display users list if user is a guest or a prospect")
            } else {
                requireNotNull(requireNotNull(currentSession.loggedInUser).contactCode)
                // Every other user, sorted by name
                val activeUsers = allUsers
                    .filter { it.contactCode != currentSession.loggedInUser!!.contactCode }
                    .sortedBy { it.name }
                // The matching list entry supplies only isDefaultContact and subscribeToUpdates;
                // when no entry matches, both become false.
                val loggedInUser: User? =
                    allUsers.firstOrNull { it.contactCode == currentSession.loggedInUser!!.contactCode }
                // A null isOrderOnly counts as ORDER_ONLY; only an explicit false gives ADMIN.
                val loggedInUserContext = User(
                    contactCode = currentSession.loggedInUser!!.contactCode,
                    name = currentSession.loggedInUser!!.fullName,
                    email = currentSession.loggedInUser!!.email,
                    mobileNumber = currentSession.loggedInUser!!.mobileNumber,
                    accessLevel = if (currentSession.loggedInUser!!.isOrderOnly != false) UserAccessLevel.ORDER_ONLY else UserAccessLevel.ADMIN,
                    isDefaultContact = loggedInUser?.isDefaultContact == true,
                    subscribeToUpdates = loggedInUser?.subscribeToUpdates == true
                )
                Pair(loggedInUserContext, activeUsers)
            }
        }
    }
}
