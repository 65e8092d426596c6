/*
 * Builds the argument Bundle for the item options screen. The Builder takes the required item code
 * and attribute and starts hasChat at false; build() then fixes all three values for toBundle().
 */
package productdetails2

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the item options screen (itemOptionsFragment): the item, its chosen attribute, whether chat is offered. */
class ItemOptionsArgs private constructor(
    private val itemCode: String,
    private val selectedAttribute: String?,
    private val hasChat: Boolean
) {
    /**
     * The keys must match what the screen reads, and a null selectedAttribute is stored as a null
     * entry.
     */
    fun toBundle(): Bundle =
        bundleOf("itemCode" to itemCode, "selectedAttribute" to selectedAttribute, "hasChat" to hasChat)

    class Builder(private val itemCode: String, private val selectedAttribute: String?) {
        private var hasChat = false

        fun setHasChat(hasChat: Boolean) = apply { this.hasChat = hasChat }

        fun build() = ItemOptionsArgs(itemCode, selectedAttribute, hasChat)
    }
}
