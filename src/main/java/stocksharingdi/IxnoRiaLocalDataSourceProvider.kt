/*
 * Passes the Preferences DataStore to IxnoRiaModule's factory; JvmStatic lets Java call provide on
 * the class without INSTANCE.
 */
package stocksharingdi

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.ixnoria.IxnoRiaDataStore
import ixnoria.di.IxnoRiaModule

object IxnoRiaLocalDataSourceProvider {
    @JvmStatic
    fun provide(dataStore: DataStore<Preferences>): IxnoRiaDataStore =
        IxnoRiaModule.createIxnoRiaDataStore(dataStore)
}
