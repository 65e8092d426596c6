package account.data

import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import com.elteren.teldevik.data.account.model.AccountDetails
import kotlinx.coroutines.flow.Flow
import app.account.mapping.toAccountDetails
import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult

/**
 * Repository for account details with local caching.
 *
 * @class AccountDetailsRepositoryImpl
 * @description Combines API fetch with DataStore persistence.
 */
class AccountDetailsRepositoryImpl(
    private val dataSource: AccountRepository,
    private val dataStore: AccountDataStore
) : AccountDetailsRepository {

    /**
     * @var defaultAccountDetails: AccountDetails
     * @description Default account details instance.
     */
    private val defaultAccountDetails = AccountDetails()

    /**
     * @fun accountDetailsFlow(): Flow<AccountDetails?>
     * @description Returns a flow of cached account details.
     * @return Flow<AccountDetails?>
     */
    override fun accountDetailsFlow(): Flow<AccountDetails?> {
        return dataStore.accountDetailsFlow()
    }

    /**
     * @suspend fun resetAccountDetails()
     * @description Clears cached account details.
     */
    override suspend fun resetAccountDetails() {
        // Because the key stays present, the flow afterwards emits the same defaults as before any
        // save.
        dataStore.saveAccountDetails(defaultAccountDetails)  // Save an empty AccountDetails object to reset
    }

    /**
     * @suspend fun getAccountDetails(): ApiResult<*>
     * @description Fetches account details from API and caches the result.
     * @return ApiResult
     */
    override suspend fun getAccountDetails(): ApiResult<*> {
        // Only the v1 fetch is used. A success whose data is null is still cached as defaults and
        // overwrites earlier details.
        return when (val response = dataSource.fetchAccountDetails()) {
            is DataResult<*> -> {
                // Map to the domain model.
                val domainData = (response.data as AccountDetailsResponseV2).data?.let {
                    it.toAccountDetails()
                } ?: defaultAccountDetails

                // Store the domain model.
                dataStore.saveAccountDetails(domainData)

                // Return the domain model in the result.
                DataResult(domainData)
            }

            is ErrorResult -> ErrorResult(response.throwable)

            is ApiError -> ApiError(statusCode = response.statusCode, errorCode = response.errorCode, message = response.message)
        }
    }
}
