package account.data

import com.elteren.teldevik.data.account.model.AccountDetails
import kotlinx.coroutines.flow.Flow
import app.result.ApiResult

/**
 * Repository interface for account details.
 *
 * @interface AccountDetailsRepository
 * @description Defines contract for fetching and managing account details.
 */
interface AccountDetailsRepository {
    suspend fun getAccountDetails(): ApiResult<*>
    /**
     * The shown implementation clears by saving a default AccountDetails, not by deleting the
     * entry.
     */
    suspend fun resetAccountDetails()
    fun accountDetailsFlow(): Flow<AccountDetails?>
}
