/*
 * Calls the v1 or v2 account service and returns every outcome as an ApiResult rather than a
 * thrown exception; only coroutine cancellation is rethrown. A Retrofit HttpException becomes
 * ApiError, and any other throwable becomes ErrorResult. The v2 path gives a DataResult only when
 * the reply holds data. Otherwise it builds the ApiError from the first entry of the errors list,
 * read either from the normal body or from an HTTP error body.
 */
package account.data

import com.elteren.teldevik.data.account.api.AccountService
import com.elteren.teldevik.data.account.api.AccountServiceV2
import com.elteren.teldevik.data.account.api.response.AccountDetailsResponseV2
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import app.result.ApiError
import app.result.ApiResult
import app.result.DataResult
import app.result.ErrorResult

/**
 * Repository for account-related data sources.
 *
 * @class AccountRepository
 * @description Fetches account details from different API versions.
 */
class AccountRepository(
    private val accountService: AccountService,
    private val accountServiceV2: AccountServiceV2,
) {
    /**
     * @suspend fun fetchAccountDetails(): ApiResult<*>
     * @description Fetches account details using the v1 service.
     * @return ApiResult
     */
    suspend fun fetchAccountDetails(): ApiResult<*> {
        return try {
            DataResult(accountService.getAccountDetails())
        } catch (throwable: Throwable) {
            // Rethrowing keeps cancellation working; catching it here would turn a cancelled call
            // into an ErrorResult.
            if (throwable is CancellationException) throw throwable
            if (throwable is retrofit2.HttpException) {
                ApiError(throwable.message(), null, null)
            } else {
                ErrorResult(throwable)
            }
        }
    }

    /**
     * @suspend fun fetchAccountDetailsV2(): ApiResult<*>
     * @description Fetches account details using the v2 service and maps errors.
     * @return ApiResult
     */
    suspend fun fetchAccountDetailsV2(): ApiResult<*> {
        return try {
            val response = accountServiceV2.getAccountDetails()
            // A reply without data counts as a failure. A null errors list gives an ApiError of
            // three nulls, while an empty one makes get(0) throw and ends in ErrorResult through
            // the catch below.
            if (response.data != null) {
                DataResult(response)
            } else {
                ApiError(
                    statusCode = response.errors?.get(0)?.statusCode,
                    errorCode = response.errors?.get(0)?.errorCode,
                    message = response.errors?.get(0)?.message
                )
            }
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            if (throwable is retrofit2.HttpException) {
                // Only 400, 401 and 500 are parsed for an error body; a 404, for example, gives
                // ApiError(null, null, message).
                val triple = when (throwable.code()) {
                    400, 401, 500 -> {
                        // These responses carry an error body in the v2 response format.
                        try {
                            // With no response or body this is null, and toString() yields "null".
                            // Decoding then fails and the catch below supplies the fallback.
                            val errorResponse = throwable.response()?.errorBody()?.string()
                            val data = Json.decodeFromString(
                                AccountDetailsResponseV2.serializer(), errorResponse.toString()
                            )
                            Triple(
                                data.errors?.get(0)?.statusCode,
                                data.errors?.get(0)?.errorCode,
                                data.errors?.get(0)?.message
                            )
                        } catch (e: Exception) {
                            Triple(null, null, throwable.message)
                        }
                    }
                    else -> Triple(null, null, throwable.message)
                }

                ApiError(
                    statusCode = triple.first,
                    errorCode = triple.second,
                    message = triple.third
                )
            } else {
                ErrorResult(throwable)
            }
        }
    }
}
