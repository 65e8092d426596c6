/*
 * Reads the session ID and requests a one-time code through SessionDataSource.
 */
package app.interactors

import app.datasources.SessionDataSource

class SessionInteractor(private val dataSource: SessionDataSource) {
    fun getSessionId() = dataSource.getSessionID()

    fun requestOtp(mobileNumber: String) = dataSource.requestOtp(mobileNumber)
}
