/*
 * Lazily builds one OsDatabase from the application context on first access to os, and returns
 * that same instance afterwards.
 */
package outcomes

import app.storage.DatabaseProvider
import app.storage.SqlStore
import com.onesignal.session.internal.outcomes.impl.m_2
import application.Application2

class OsDatabaseProvider(
    private val _application: Application2
) : DatabaseProvider {

    private val lock = Any()
    /**
     * Volatile so that a thread reading outside the lock sees the published instance.
     */
    @Volatile
    private var osDatabase: OsDatabase? = null

    override val os: SqlStore
        get() {
            // Double-checked locking so the database is created only once
            if (osDatabase == null) {
                synchronized(lock) {
                    if (osDatabase == null) {
                        osDatabase = OsDatabase(m_2(), _application.appContext)
                    }
                }
            }
            return osDatabase!!
        }
}
