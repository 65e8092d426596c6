/*
 * Declares a Room database whose only DAO accessor returns FilterApi.
 */
package com.elteren.teldevik.db

import app.filter.FilterApi

abstract class AppDatabase : androidx.room.RoomDatabase() {
  abstract fun categoryDao(): FilterApi

  companion object
}
