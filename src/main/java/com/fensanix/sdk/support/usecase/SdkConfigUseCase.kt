/*
 * Requests the widget's config on the io executor and spreads the answer over the upload
 * repository, the rating repository and the stored socket path. It then reports back through the
 * socket service's post. On failure, file transfer is switched off and the error message goes to
 * onError. Exactly one of the two callbacks runs per call, never on the io thread directly.
 */
package com.fensanix.sdk.support.usecase

import com.fensanix.sdk.api.SdkApi
import com.fensanix.sdk.model.SdkContext
import com.fensanix.sdk.model.repository.rating.RatingRepository
import com.fensanix.sdk.model.repository.upload.UploadRepository
import com.fensanix.sdk.model.storage.SharedStorage
import com.fensanix.sdk.network.response.ApiResponse
import com.fensanix.sdk.socket.JivoWebSocketService
import com.fensanix.sdk.support.async.Schedulers

/**
 * Loads the widget's config: file transfer on or off (the attach button follows it), the rating
 * form's look and the socket path. The answer comes back on the service's thread.
 */
class SdkConfigUseCase(
    private val sdkContext: SdkContext,
    private val schedulers: Schedulers,
    private val storage: SharedStorage,
    private val sdkApi: SdkApi,
    private val jivoWebSocketService: JivoWebSocketService,
    private val uploadRepository: UploadRepository,
    private val ratingRepository: RatingRepository
) {
    fun execute(onSuccess: () -> Unit, onError: (String) -> Unit) {
        schedulers.io.execute {
            when (val answer = sdkApi.getConfig(sdkContext.widgetId)) {
                is ApiResponse.Success -> {
                    val config = answer.data
                    // The repositories are written before the callback is posted, so onSuccess
                    // runs after these updates have been issued.
                    uploadRepository.setCanUploadFile(config.fileTransfer)
                    ratingRepository.setRateType(config.rateType)
                    // An empty socket path keeps the previously stored path instead of clearing
                    // it.
                    if (config.socketPath.isNotEmpty()) storage.urlPath = config.socketPath
                    jivoWebSocketService.post(onSuccess)
                }
                is ApiResponse.Error -> {
                    // Without a config, the attach button stays off.
                    uploadRepository.setCanUploadFile(false)
                    jivoWebSocketService.post { onError(answer.message) }
                }
            }
        }
    }
}
