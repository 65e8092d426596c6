/*
 * Tests list rules against the StandInTest backend, where the signed-in customer starts with two
 * lists, "Standard kit" and "Cable run". repository() builds ListRepositoryImpl over the list
 * service wired to standInClient. The first test turns on customer mode with a 25 % mark-up in the
 * settings store and checks that GetMyListsUseCase applies it to the totals. The second test
 * checks ValidateListNameUseCase on its own. The third checks that a duplicate name is refused
 * without adding a list.
 */
package app.mylists

import app.favorites.ListNameError
import app.lists.ListRemoteDataSource
import app.lists.ListRepositoryImpl
import app.mylists.domain.GetMyListsUseCase
import app.mylists.domain.ValidateListNameUseCase
import app.result2.Result2
import appconfig.AppConfig
import com.elteren.teldevik.common.preferences.di.DataStoreModule
import com.elteren.teldevik.feature.StandInTest
import com.elteren.teldevik.ui.invoice_details.standInClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import listsdi.ListRepositoryProvider
import listsdi.ListServiceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settingsdata.SettingsRepository

@RunWith(RobolectricTestRunner::class)
class MyListsRulesTest : StandInTest() {

    private val app = RuntimeEnvironment.getApplication()

    /** The list calls of a logged-in trade customer, against the backend stand-in. */
    private fun repository(): ListRepositoryImpl {
        val client = standInClient(url)
        return ListRepositoryImpl(ListRemoteDataSource(ListServiceProvider.provide(client, AppConfig(app))))
    }

    @Test
    fun aNewListIsCreatedAndShownWithTheCustomerModeMarkUp() = runBlocking {
        val lists = repository()
        // The settings store is built the way DataStoreModule provides it, on the test
        // application.
        val settings = DataStoreModule().let { it.provideSettingsDataStore(it.provideDataStore(app)) }
        settings.setCustomerModeEnabled(true)
        settings.setMarkUpPercentage(25)

        assertTrue(lists.createList("Switchboard job") is Result2.Success)
        // The use case is invoked as a function and only its first emission is read.
        val shown = (GetMyListsUseCase(ListRepositoryProvider.provide(lists), SettingsRepository(settings))().first()
            as Result2.Success).data

        assertEquals(listOf("Standard kit", "Cable run", "Switchboard job"), shown.map { it.name })
        val cableRun = shown[1]
        // getMyLists gives the totals without mark-up, which serve as the base of the expected
        // value.
        val plain = ((lists.getMyLists() as Result2.Success).data as List<*>)
            .filterIsInstance<app.mylist.MyList>().single { it.name == "Cable run" }.itemTotal
        // A 25 % mark-up multiplies by 1.25; for example, an item total of 80.00 must be shown as
        // 100.00, within 0.001.
        assertEquals(plain * 1.25, cableRun.finalTotal, 0.001)
        // The list created a moment ago holds no items, so its count is 0.
        assertEquals(0, shown[2].count)
    }

    @Test
    fun aListNameIsRequiredOnceTypedAndMayNotRepeatAnExistingName() {
        val validate = ValidateListNameUseCase()
        val names = listOf("Standard kit", "Cable run")

        // With hasEdits false an empty name gives no error, so nothing is flagged before the user
        // types.
        assertNull(validate.validate("", names, hasEdits = false))
        // Once edited, a name of only spaces counts as missing.
        assertEquals(ListNameError.ListNameRequired, validate.validate("   ", names, hasEdits = true))
        // Surrounding spaces and letter case are ignored when comparing with the existing names.
        assertEquals(ListNameError.ListNameExists, validate.validate(" cable RUN ", names, hasEdits = true))
        assertNull(validate.validate("Cable run 2", names, hasEdits = true))
    }

    @Test
    fun creatingASecondListUnderTheSameNameIsRefused() = runBlocking {
        val lists = repository()

        val result = lists.createList("Standard kit")

        assertTrue(result is Result2.Error)
        // Still two lists, so the refused create left nothing behind.
        assertEquals(2, ((lists.getMyLists() as Result2.Success).data as List<*>).size)
    }
}
