/*
 * Checks that CommonDataStore, built through DataStoreModule on the Robolectric application, reads
 * back a saved auth token and keeps one AppConfig per country. It serves the config of whichever
 * country was set last, and clearData wipes both the token and the configs.
 */
package networking

import org.robolectric.RuntimeEnvironment
import com.elteren.teldevik.common.preferences.di.DataStoreModule
import com.elteren.teldevik.common.preferences.model.AppConfig
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CommonDataStoreTest {

    /**
     * Each test instance builds its store from the module's own providers, so the providers are
     * exercised rather than a hand-built store.
     */
    private val store = DataStoreModule().let {
        it.provideCommonDataStore(it.provideDataStore(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun valuesWrittenAreReadBackAndTheConfigFollowsTheSelectedCountry() = runBlocking {
        val nz = AppConfig.EMPTY.copy(supportPhoneNumber = "0800 1", requiredCategoryVersion = 4)
        store.saveAuthToken("abc")
        store.setAppConfig("New Zealand", nz)
        store.setAppConfig("Australia", AppConfig.EMPTY.copy(supportPhoneNumber = "1300 2"))

        store.setCountry("New Zealand")
        assertEquals("abc", store.observeAuthToken().first())
        assertEquals(nz, store.observeAppConfig().first())

        // Switching the country alone changes what observeAppConfig emits; no config is written in
        // between.
        store.setCountry("Australia")
        assertEquals("1300 2", store.observeAppConfig().first()?.supportPhoneNumber)

        store.clearData()
        // After clearData the token reads as an empty string rather than null, and a country's
        // config falls back to AppConfig.EMPTY.
        assertEquals("", store.observeAuthToken().first())
        assertEquals(AppConfig.EMPTY, store.observeAppConfig("New Zealand").first())
    }
}
