/*
 * Fetches the session from AccountInteractor and emits just its loggedInUser, which may be null.
 */
package app.account2

import app.interactors.AccountInteractor
import com.teldevik.core.entities.LoggedInUser
import io.reactivex.Single

class CurrentUserLoader(
    private val accountRepository: AccountInteractor
) {
    fun loadCurrentUser(): Single<LoggedInUser?> =
        accountRepository.getAccountDetails().map { it.loggedInUser }
}
