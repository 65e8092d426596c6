package app.repository

import datasource.SessionDataSource
import com.teldevik.core.entities.OTP
import com.elteren.teldevik.network.response.GetSessionIDResponse
import com.elteren.teldevik.network.response.RequestCodeResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import zg.r_2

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
            isSuccess = response.Result.IsSuccess
        )
    }
    
    /**
     * This call is built differently from getSessionID: the response is mapped with D and then
     * wrapped through r_2.o.
     */
    override fun requestOtp(mobileNumber: String): r_2<OTP> {
        // Maps the observable response and turns it into a single
        return r_2.o(
            NetworkRequest.service.requestMobileCode(mobileNumber)
                .D { response -> toOtp(response) }
        )
    }
    
    override fun getSessionID(): r_2<String> {
        return NetworkRequest.service.getSessionID()
            .q { response -> toSessionId(response) }
    }
}
