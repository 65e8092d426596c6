package com.fensanix.sdk.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A row of the agent table. */
@Entity(tableName = "agent")
data class DbAgent(
    @PrimaryKey val id: Long,
    val name: String,
    val title: String,
    val photo: String
)
