package account.data

import com.elteren.teldevik.data.account.model.AccountDetails
import kotlinx.coroutines.flow.Flow

/**
 * @interface AccountDataStore
 * @description Interface for data storage operations related to account details.
 */
interface AccountDataStore {
    suspend fun saveAccountDetails(accountDetails: AccountDetails)
    /**
     * Element type allows null, so collectors must handle a missing value.
     */
    fun accountDetailsFlow(): Flow<AccountDetails?>
}
