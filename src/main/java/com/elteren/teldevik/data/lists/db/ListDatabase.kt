/*
 * Abstract Room database class that exposes a ListDao through listDao().
 */
package com.elteren.teldevik.data.lists.db

import androidx.room.RoomDatabase
import dao.ListDao

abstract class ListDatabase: RoomDatabase() {

    abstract fun listDao(): ListDao

    companion object {

    }
}
