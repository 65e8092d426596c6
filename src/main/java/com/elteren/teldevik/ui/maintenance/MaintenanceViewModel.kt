/*
 * Keeps the maintenance screen's state and rechecks whether maintenance has ended. The factory
 * builds the first state from the host MaintenanceFragment's texts and the RegionSettings contact
 * details. Either checkForceUpdate or fetchLightAppConfig then maps the fetched settings through
 * MaintenanceConfigMapper. Only stopMaintenance changes after that, set to the opposite of
 * maintenance mode.
 */
package com.elteren.teldevik.ui.maintenance

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.remoteconfig.forceupdate.ForceUpdateRemoteConfig
import com.elteren.teldevik.network.response.LightAppConfigResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.network.retrofit.RequestTransformers
import repository.RemoteConfigRepository
import app.shared.RegionSettings

class MaintenanceViewModel(initialState: MaintenanceState,
                           private val forceUpdateManager: RemoteConfigRepository)
    : BaseMvRxViewModel<MaintenanceState>(initialState) {

    companion object : MavericksViewModelFactory<MaintenanceViewModel, MaintenanceState> {

        override fun create(viewModelContext: ViewModelContext, state: MaintenanceState): MaintenanceViewModel {
            val forceUpdateManager = TeldevikApp.getInstance().forceUpdateManager
            return MaintenanceViewModel(state, forceUpdateManager)
        }

        override fun initialState(viewModelContext: ViewModelContext): MaintenanceState {
            // The casts require the ViewModel to be created from a MaintenanceFragment; any other
            // context throws ClassCastException.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment as MaintenanceFragment
            val title = fragment.title ?: ""
            val message = fragment.message ?: ""
            val email = RegionSettings.support_email
            val phoneNumber = RegionSettings.support_phone
            // The phone number is passed by position as the third argument, and email is passed by
            // name.
            return MaintenanceState(title, message, phoneNumber, email = email)
        }
    }

    fun checkForceUpdate() {
        // Passes applyForceUpdateConfig as the callback that receives the fetched config.
        forceUpdateManager.fetch(::applyForceUpdateConfig)
    }


    private fun applyForceUpdateConfig(
            forceUpdateRemoteConfig: ForceUpdateRemoteConfig) {

        val appUseDetails =
                MaintenanceConfigMapper.toForceUpdateDetails(forceUpdateRemoteConfig)

        this.setState {
            withMaintenanceFlag(appUseDetails)
        }

    }

    /**
     * Force-update mode is not applied here. For example, isMaintenanceMode false makes
     * stopMaintenance true.
     */
    private fun MaintenanceState.withMaintenanceFlag(
            value: MaintenanceConfigMapper.BlockAppUseDetails) = copy(
            stopMaintenance = value.isMaintenanceMode.not()
    )

    fun fetchLightAppConfig() {
        val request = NetworkRequest.service
                .getLightAppConfig()
                .compose(RequestTransformers.defaultSingleSchedulers())
        // The reducer runs once for each Async value the request emits.
        request.execute { applyLightAppConfig(this, it) }

    }

    private fun applyLightAppConfig(maintenanceState: MaintenanceState, async: Async<LightAppConfigResponse>): MaintenanceState {
        // invoke() gives the response only on success. While loading or after a failure, the state
        // is returned unchanged.
        val result = async.invoke()
        if (result != null) {
            val appUseDetails = MaintenanceConfigMapper.fromLightAppConfig(result)
            return maintenanceState.copy(stopMaintenance = appUseDetails.isMaintenanceMode.not())
        } else {
            return maintenanceState.copy()
        }

    }
}
