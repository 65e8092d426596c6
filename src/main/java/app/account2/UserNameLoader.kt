/*
 * Removes a user through AccountInteractor and turns the Result2 into an Outcome. Any result other
 * than Success, not just Fail, becomes a BackendError built from its message, while errors from
 * the remove call itself still arrive as Single errors.
 */
package app.account2

import app.config2.BackendError
import app.config2.DomainError
import app.config2.Outcome
import app.config2.Result2
import app.interactors.AccountInteractor
import com.teldevik.core.entities.User
import io.reactivex.Single

class UserNameLoader(
    private val accountRepository: AccountInteractor
) {
    // Removes the user and reports their name on success
    fun loadUserName(user: User): Single<Outcome<String, DomainError>> {
        return accountRepository.removeUser(user.contactCode)
            .map<Outcome<String, DomainError>> { result: Result2 ->
                when (result) {
                    is Result2.Success -> Outcome.Success(user.name)
                    else -> Outcome.Failure(BackendError(result.message))
                }
            }
    }
}
