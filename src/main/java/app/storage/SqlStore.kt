/*
 * Defines the SQL operations that storage code calls: deleting rows, two insert variants, updating
 * rows with an Int result, and querying.
 */
package app.storage

import android.content.ContentValues
import com.onesignal.core.internal.database.ICursor

interface SqlStore {
    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?)
    fun insert(table: String, nullColumnHack: String?, values: ContentValues)
    fun insertOrThrow(table: String, nullColumnHack: String?, values: ContentValues)
    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int
    /**
     * Every argument except table and callback defaults to null, so callers pass only the clauses
     * they need. Results come back through callback, which runs with the ICursor as its receiver.
     */
    fun query(
        table: String,
        columns: Array<String>? = null,
        selection: String? = null,
        selectionArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        callback: ICursor.() -> Unit
    )
}
