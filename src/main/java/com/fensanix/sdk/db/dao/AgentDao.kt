/*
 * Room queries over the agent table, whose rows are keyed by agent id.
 */
package com.fensanix.sdk.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fensanix.sdk.db.entities.DbAgent

@Dao
interface AgentDao {
    /**
     * With IGNORE, inserting an id that is already present keeps the old row, so new details for a
     * known agent need update.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(agent: DbAgent)

    @Update
    fun update(agent: DbAgent)

    @Query("SELECT * FROM agent")
    fun getAgents(): List<DbAgent>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM agent WHERE id = :id")
    fun findAgentById(id: Long): DbAgent?
}
