/*
 * Pushes the logged-in user's contact details and a country-specific URL to JivoManager, and
 * repeats this whenever the stored country selection changes. Construction records the chat screen
 * view, then collects the country flow in viewModelScope, so collection ends when the view model
 * is cleared.
 */
package chat

import analytics.Analytics
import analytics.ScreenName
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import device.DeviceInfo as SessionRepository
import app.ralvino.JivoManager
import app.math.CountryNames
import app.survey.SurveyLauncher
import baseurl.BaseUrlProvider as TeldevikUrlProvider
import com.elteren.teldevik.common.preferences.CommonDataStore
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatViewModel(
    private val sessionRepository: SessionRepository,
    private val commonDataStore: CommonDataStore,
    private val teldevikUrlProvider: TeldevikUrlProvider,
    analyticsManager: Analytics,
    private val surveyLauncher: SurveyLauncher
) : ViewModel() {

    init {
        analyticsManager.trackScreen(ScreenName.CHAT, null)
        viewModelScope.launch {
            // collectLatest cancels an unfinished handler when a newer country arrives, and each
            // stored value is resolved before use.
            commonDataStore.observeSelectedCountry().collectLatest { selectedCountry ->
                onCountrySelected(CountryNames.resolveCountry(selectedCountry))
            }
        }
    }

    fun onCountrySelected(countryCode: String) {
        val userInfo = sessionRepository.getLoggedInUser()?.toUserInfo()

        // With no logged-in user, neither JivoManager call is made.
        userInfo?.let {
            JivoManager.setContactInfo(it)
            JivoManager.setInsightsCustomData(
                teldevikUrlProvider.buildCountryUrl(it.contactCode ?: "", countryCode)
            )
        }
    }

    fun launchSurvey(lifecycle: Lifecycle) {
        surveyLauncher.attach(ScreenName.CHAT, lifecycle)
    }
}
