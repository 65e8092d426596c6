/*
 * Keeps the push token registered for the current client. setToken stores a new token and clears
 * the record of which client it was sent for. execute then sends it on the io executor, and
 * records the client id only on success. That stored pushTokenClientId is the guard against repeat
 * requests.
 */
package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.api.PushApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.profile.ProfileRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.support.async.Schedulers

/**
 * Registers the device's push token for this client with the chat's push API, once the client
 * id is known, and again only when the token or the client changes.
 */
class UpdatePushTokenUseCase(
    private val sdkContext: SdkContext,
    private val schedulers: Schedulers,
    private val storage: SharedStorage,
    private val pushApi: PushApi,
    private val profileRepository: ProfileRepository
) {
    fun setToken(token: String) {
        if (token != storage.pushToken) {
            storage.pushToken = token
            // Clearing the marker forces execute to resend the new token, even for the same
            // client.
            storage.pushTokenClientId = ""
        }
        execute()
    }

    fun execute() {
        val token = storage.pushToken
        // The profile's id wins, and the stored id is the fallback. E.g. token "t" for client "c":
        // if "c" is already recorded, execute returns early. A failed request leaves the marker
        // unset, so the next call tries again.
        val clientId = profileRepository.id.ifEmpty { storage.clientId }
        if (token.isEmpty() || clientId.isEmpty() || storage.pushTokenClientId == clientId) return
        schedulers.io.execute {
            if (pushApi.setPushToken(sdkContext.widgetId, clientId, token) is ApiResponse.Success) {
                storage.pushTokenClientId = clientId
            }
        }
    }
}
