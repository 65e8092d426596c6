package app.lists

import app.result2.Result2

/**
 * The user's saved lists, as the list screens and the home screen see them; ListRepositoryImpl
 * answers from the list service.
 */
interface ListRepository {

    /** Creates a list named [listName]; Success carries its MyListInfo. */
    suspend fun createList(listName: String): Result2<*>

    /** The user's lists; Success carries a List<ListItem>. */
    suspend fun getMyLists(): Result2<*>
}
