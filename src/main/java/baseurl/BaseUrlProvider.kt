/*
 * Builds the backend's base URLs from AppConfig and recomputes them each time CommonDataStore
 * emits a selected country. getUrls is the single source: primary and web take appConfig.baseUrl
 * and secondary takes apiUrl. Because apiUrl returns baseUrl, all three hold the same string. The
 * many aliases return either getUrls or the web-root flow. The observe methods map each country
 * emission to a fresh read and ignore the country value itself.
 */
package baseurl

import appconfig.AppConfig
import com.elteren.teldevik.common.preferences.CommonDataStore
import content.ContentTopic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The base URLs of the backend (primary = API v1, secondary = API v2, web) for the selected
 * country. All of them come from the one backend setting in [AppConfig].
 */
class BaseUrlProvider(
    private val commonDataStore: CommonDataStore,
    private val appConfig: AppConfig,
) {
    /**
     * primaryUrl, secondaryUrl and apiV1Url only re-expose the constructor values; they derive
     * nothing new.
     */
    data class Urls(val primary: String, val secondary: String, val web: String) {
        val primaryUrl: String get() = primary
        val secondaryUrl: String get() = secondary

        fun apiV1Url(): String = primary
    }

    /**
     * Reads AppConfig on each call, so a changed backend property shows up on the next call.
     */
    fun getUrls(): Urls = Urls(appConfig.baseUrl, appConfig.apiUrl, appConfig.baseUrl)

    fun urls(): Urls = getUrls()

    fun config(): Urls = getUrls()

    /** Emits again whenever the selected country changes. */
    fun observePrimaryUrl(): Flow<String?> = commonDataStore.observeSelectedCountry().map { getUrls().primary }

    /**
     * The emitted country is dropped; each emission only triggers a new read of the single backend
     * setting.
     */
    fun observeSecondaryUrl(): Flow<String?> = commonDataStore.observeSelectedCountry().map { getUrls().secondary }

    fun apiV1UrlFlow(): Flow<String?> = observePrimaryUrl()

    /** The web site's root (pages such as t-share.aspx are relative to it), per selected country. */
    fun observeBaseWebUrl(): Flow<String> = commonDataStore.observeSelectedCountry().map { getUrls().web }

    fun observeBaseUrl(): Flow<String> = observeBaseWebUrl()

    fun baseUrls(): Flow<String> = observeBaseWebUrl()

    fun baseUrl(): Flow<String> = observeBaseWebUrl()

    /** The web portal's page of one contact in one country, handed to the live chat's agent. */
    fun buildCountryUrl(contactCode: String, countryCode: String): String =
        "${getUrls().web}contact?ContactCode=$contactCode&Country=$countryCode"

    /** The web pages of the terms and the privacy policy (the content topics'), per selected country. */
    fun termsUrl(): Flow<String> = observeBaseWebUrl().map { it + ContentTopic.TERMS_AND_CONDITIONS.topicName }

    /**
     * No separator is added, so the web root is joined directly to the topic name, as in termsUrl.
     */
    fun policyUrl(): Flow<String> = observeBaseWebUrl().map { it + ContentTopic.PRIVACY_POLICY.topicName }

    /**
     * These properties return the same web-root flow; each get builds a new Flow.
     */
    val baseUrl: Flow<String> get() = observeBaseWebUrl()

    val shareUrls: Flow<String> get() = observeBaseWebUrl()
}
