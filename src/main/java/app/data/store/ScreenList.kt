/*
 * Exposes its mutable string list through getItems() as a read-only live view.
 */
package app.data.store

import java.util.Collections

class ScreenList : ItemListSource {

    val occludeComposableList : ArrayList<String> = ArrayList()

    override fun getItems(): List<String> {
        return Collections.unmodifiableList(occludeComposableList)
    }

}
