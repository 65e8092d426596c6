/*
 * Drives CustomerModeSettingsViewModel.saveSettings against a real SettingsDataStoreImpl, backed
 * by a preferences DataStore file in a temporary folder, and then reads the stored values back.
 * Both success and error snackbars arrive on errorEventFlow. A collector launched on an unconfined
 * scope records each event's type and string resource. Saving completes asynchronously, so
 * awaitEvent idles the main looper until an event appears. The scope is cancelled after each test
 * so a collector cannot outlive its test.
 */
package app.settings.customermode

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.snackbar.SnackbarState
import app.snackbar.SnackbarType
import com.elteren.teldevik.R
import com.elteren.teldevik.common.preferences.SettingsDataStoreImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Customer mode hides prices or applies a mark-up of 1..999 %. */
@RunWith(RobolectricTestRunner::class)
class CustomerModeSettingsViewModelTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Unconfined, so the collector starts running inside launch, before saveSettings is called and
     * before any event is emitted.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    /**
     * Lazy because the TemporaryFolder rule creates its root only once the test starts. Reading
     * folder.root in a plain field initializer would throw.
     */
    private val store by lazy {
        SettingsDataStoreImpl(PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO)) {
            File(folder.root, "settings.preferences_pb")
        })
    }
    private val events = mutableListOf<Pair<SnackbarType, Int?>>()

    private fun viewModel(): CustomerModeSettingsViewModel {
        val model = CustomerModeSettingsViewModel(store)
        // Each snackbar is recorded as a type and string-resource pair. As SnackbarStateTest
        // shows, reading stringRes hands the value out once, so it is read only here.
        scope.launch { model.errorEventFlow.collect { s: SnackbarState -> events += s.type to s.stringRes } }
        return model
    }

    /**
     * Waits up to five seconds for the first event, idling the main looper on each pass so posted
     * work runs. On timeout it returns quietly, and the following assertion reports the empty
     * list.
     */
    private fun awaitEvent() {
        val end = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun markUpInRangeIsStoredWithPricesShown() {
        viewModel().saveSettings(isPriceHidden = false, markUpPercentage = 999)
        awaitEvent()

        assertEquals(listOf(SnackbarType.SUCCESS to R.string.settings_saved), events)
        // 999 is the top of the accepted range and is stored unchanged.
        assertEquals(999, runBlocking { store.observeMarkUpPercentage().first() })
        assertEquals(false, runBlocking { store.observeHiddenPrice().first() })
    }

    @Test
    fun markUpBelowOneIsRejectedAndNothingIsStored() {
        viewModel().saveSettings(isPriceHidden = false, markUpPercentage = 0)
        awaitEvent()

        assertEquals(listOf(SnackbarType.ERROR to R.string.mark_up_too_low), events)
        // It reads true even though false was requested, so the rejected save wrote nothing and
        // the store still reports its unsaved value.
        assertEquals(true, runBlocking { store.observeHiddenPrice().first() })
    }

    @Test
    fun markUpAbove999IsRejected() {
        viewModel().saveSettings(isPriceHidden = false, markUpPercentage = 1000)
        awaitEvent()

        // 1000 is one past the upper bound of 999.
        assertEquals(listOf(SnackbarType.ERROR to R.string.mark_up_too_high), events)
    }

    @Test
    fun hiddenPricesIgnoreTheMarkUp() {
        // A mark-up is stored first so the test can show that it survives the save below.
        runBlocking { store.setMarkUpPercentage(25) }
        // With prices hidden, a mark-up of 0 is accepted even though it would be rejected with
        // prices shown, and it does not overwrite the stored 25.
        viewModel().saveSettings(isPriceHidden = true, markUpPercentage = 0)
        awaitEvent()

        assertEquals(listOf(SnackbarType.SUCCESS to R.string.settings_saved), events)
        assertEquals(25, runBlocking { store.observeMarkUpPercentage().first() })
        assertEquals(true, runBlocking { store.observeHiddenPrice().first() })
    }
}
