/*
 * Declares the session calls. Each answers once through an RxJava Single, with a value or an
 * error.
 */
package app.datasources

import com.teldevik.core.entities.OTP
import io.reactivex.Single

/**
 * The backend's session id and the SMS code sent to verify a mobile number.
 */
interface SessionDataSource {
    fun requestOtp(mobileNumber: String): Single<OTP>
    fun getSessionID(): Single<String>
}
