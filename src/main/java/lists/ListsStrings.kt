/*
 * Resource ids held in one object, so the screen refers to its texts from one place.
 */
package lists

import com.elteren.teldevik.R

/** The texts of the my lists screen. */
object ListsStrings {
    val newList = R.string.my_lists_new_list
    val myListsTitle = R.string.my_lists_title
    val emptyListsTitle = R.string.my_lists_empty_title
    val emptyListsMessage = R.string.my_lists_empty_message
}
