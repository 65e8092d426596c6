package app.repository

import app.datasources.SessionDataSource
import com.teldevik.core.entities.OTP
import com.elteren.teldevik.network.response.GetSessionIDResponse
import com.elteren.teldevik.network.response.RequestCodeResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import io.reactivex.Single

class OtpRepositoryImpl : SessionDataSource {
    
    private fun toSessionId(response: GetSessionIDResponse): String {
        return response.sessionID
    }
    
    /**
     * Result is read without a null check, and VerifyCode and IsSuccess are copied as they are.
     */
    private fun toOtp(response: RequestCodeResponse): OTP {
        return OTP(
            verifyCode = response.Result.VerifyCode,
            wasSentSuccessfully = response.Result.IsSuccess
        )
    }
    
    /**
     * This call is built differently from getSessionID: the response is mapped on the observable
     * and then wrapped through Single.fromObservable.
     */
    override fun requestOtp(mobileNumber: String): Single<OTP> {
        // Maps the observable response and turns it into a single
        return Single.fromObservable(
            NetworkRequest.service.requestMobileCode(mobileNumber)
                .map { response -> toOtp(response) }
        )
    }
    
    override fun getSessionID(): Single<String> {
        return NetworkRequest.service.getSessionID()
            .map { response -> toSessionId(response) }
    }
}
