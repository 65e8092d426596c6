/*
 * Declares the SDK's Room database, which holds only the agent table and exposes it through
 * agentDao.
 */
package com.fensanix.sdk.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.fensanix.sdk.db.dao.AgentDao
import com.fensanix.sdk.db.entities.DbAgent

/** The SDK's database: the agents it has met. */
@Database(entities = [DbAgent::class], version = 1, exportSchema = false)
abstract class SdkDb : RoomDatabase() {
    abstract fun agentDao(): AgentDao

    companion object {
        /**
         * The file name that DbModule opens; a different name would open a separate, empty
         * database.
         */
        const val NAME = "jivo_sdk.db"
    }
}
