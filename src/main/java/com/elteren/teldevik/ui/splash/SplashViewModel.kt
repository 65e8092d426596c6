/*
 * Decides where the app goes after the splash screen and publishes that choice as one-shot
 * LiveData events for the screen to observe. Both launch methods store the incoming URI and extras
 * in fields that resolveDestination reads later. launchWithDataAndCheckUpdate first runs the
 * remote-config check in handleRemoteConfig, then the app-config fetch through versionChecker, and
 * only a clean result from both reaches resolveDestination. In both checks force update wins over
 * maintenance, and maintenance without an auth token sends the user to login.
 */
package com.elteren.teldevik.ui.splash

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.config3.AppConfigRepository
import app.interactors.AccountInteractor
import app.shared.UserSession
import app.shared.SessionManager
import app.shared.SingleLiveEvent
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.common.preferences.CommonDataStore
import com.elteren.teldevik.common.remoteconfig.forceupdate.ForceUpdateRemoteConfig
import com.elteren.teldevik.ui.maintenance.MaintenanceConfigMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import repository.RemoteConfigRepository
import kotlinx.coroutines.launch

class SplashViewModel(
    private val model: AccountInteractor,
    private val commonDataStore: CommonDataStore,
    private val forceUpdateManager: RemoteConfigRepository
) : ViewModel() {

    /**
     * Both launch methods set these before any check starts, so a destination resolved later from
     * a callback still sees the launch data.
     */
    private var pendingUri: Uri? = null
    private var pendingExtras: Bundle? = null

    companion object {
        val Factory = viewModelFactory {
            initializer {
                createSplashViewModel()
            }
        }

        /**
         * All three dependencies come from the application singleton; the creation extras are not
         * read.
         */
        private fun CreationExtras.createSplashViewModel(): SplashViewModel {
            return SplashViewModel(
                TeldevikApp.getInstance().getRepositoryProvider().userRepository,
                TeldevikApp.getInstance().commonDataStore,
                TeldevikApp.getInstance().forceUpdateManager
            )
        }
    }

    private val disposeBag = CompositeDisposable()
    private val deepLinkRouter = DeepLinkRouter()

    init {
        viewModelScope.launch {
            // Runs once per instance and stores a fixed version name string; being in
            // viewModelScope, it is cancelled if the view model is cleared first.
            commonDataStore.setAppVersionName("3.59.1")
        }
    }

    private val _loginEvent = SingleLiveEvent<Boolean>()
    private val _homeEvent = SingleLiveEvent<Boolean>()
    private val _forceUpdateEvent = SingleLiveEvent<Boolean>()
    private val _maintenanceEvent = SingleLiveEvent<Pair<Boolean, MaintenanceConfigMapper.BlockAppUseDetails>>()
    private val _destinationEvent = SingleLiveEvent<DeepLinkRouter.Destination?>()

    val loginEvent: LiveData<Boolean> get() = _loginEvent
    val homeEvent: LiveData<Boolean> get() = _homeEvent
    val forceUpdateEvent: LiveData<Boolean> get() = _forceUpdateEvent
    val maintenanceEvent: LiveData<Pair<Boolean, MaintenanceConfigMapper.BlockAppUseDetails>> get() = _maintenanceEvent
    val destinationEvent: LiveData<DeepLinkRouter.Destination?> get() = _destinationEvent

    /**
     * Second check stage, reached only from handleRemoteConfig; a failed fetch does not block the
     * launch, because onFailure goes straight to resolveDestination.
     */
    private val versionChecker = AppConfigRepository(commonDataStore, object : AppConfigRepository.ConfigCallback {
        override fun onFailure() {
            resolveDestination()
        }

        override fun onSubscribed(disposable: Disposable) {
            disposeBag.add(disposable)
        }

        // Null details match neither flag and fall through to resolveDestination; the maintenance
        // pair carries false here, while handleRemoteConfig sends true for the same case.
        override fun fetchFinished(details: MaintenanceConfigMapper.BlockAppUseDetails?) {
            when {
                details?.isForceUpdateMode == true -> {
                    _forceUpdateEvent.value = true
                }
                details?.isMaintenanceMode == true -> {
                    if (SessionManager.hasAuthToken()) {
                        _maintenanceEvent.value = Pair(false, details)
                    } else {
                        _loginEvent.value = true
                    }
                }
                else -> resolveDestination()
            }
        }
    })


    fun launchWithData(extras: Bundle?, uri: Uri?) {
        this.pendingUri = uri
        this.pendingExtras = extras
        resolveDestination()
    }

    fun launchWithDataAndCheckUpdate(extras: Bundle?, uri: Uri?) {
        this.pendingUri = uri
        this.pendingExtras = extras
        // run config checks at launch once a country has been selected
        if (!UserSession.getSelectedCountry().isNullOrEmpty()) {
            checkForceUpdate()

        } else {
            resolveDestination()
        }
    }

    /**
     * A URI takes precedence over extras. Extras without a "type" key are ignored and treated as a
     * plain launch. If the router returns null, a null destination is still emitted; the screen
     * then falls back to routeAfterSplash.
     */
    private fun resolveDestination() {
        when {
            // Because this branch comes first, a launch with both a URI and a typed bundle
            // resolves only the URI.
            pendingUri != null -> {
                val destination = pendingUri?.let { deepLinkRouter.resolve(it) }
                _destinationEvent.value = destination
            }
            pendingExtras != null && pendingExtras?.containsKey("type") == true -> {
                val destination = pendingExtras?.let { deepLinkRouter.fromBundle(it) }
                _destinationEvent.value = destination
            }
            else -> {
                routeAfterSplash()
            }
        }
    }

    /**
     * Ignores the pending URI and extras and emits exactly one of the two events per call.
     */
    fun routeAfterSplash() {
        if (model.isLoggedIn()) {
            _homeEvent.value = true
        } else {
            _loginEvent.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the subscriptions that the app-config fetch handed over through onSubscribed.
        disposeBag.dispose()
    }

    private fun checkForceUpdate() {
        // Each config the repository delivers runs the whole check through the method reference.
        forceUpdateManager.observe(this::handleRemoteConfig)
    }

    private fun handleRemoteConfig(config: ForceUpdateRemoteConfig) {

        val details = MaintenanceConfigMapper.toForceUpdateDetails(config)

        when {
            // The early returns stop a blocked launch from also starting the app-config fetch
            // below.
            details.isForceUpdateMode -> {
                _forceUpdateEvent.value = true
                return
            }
            details.isMaintenanceMode -> {
                if (SessionManager.hasAuthToken()) {

                    _maintenanceEvent.value = Pair(true, details)
                    return
                } else {
                    _loginEvent.value = true
                    return
                }
            }
        }
        // proceed if all is good
        versionChecker.fetchAppConfig()
    }
}
