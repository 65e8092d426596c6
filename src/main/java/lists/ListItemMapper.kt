/*
 * Turns one lists API result into a MyList, using zero for any null id, count or total and an
 * empty string for a null name.
 */
package lists

import com.elteren.teldevik.data.lists.api.response.GetMyListsResponse
import app.mylist.MyList

object ListItemMapper {
    fun toListItem(result: GetMyListsResponse.Result) = MyList(
        id = result.listId ?: 0,
        name = result.listName ?: "",
        itemCount = result.itemCount ?: 0,
        itemTotal = result.total ?: 0.0
    )
}
