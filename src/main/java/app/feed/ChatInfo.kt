/*
 * Holds the recipient, address and item details shown for a chat, including quantity.
 */
package app.feed

data class ChatInfo(
    val recipientName: String,
    val displayAddress: String,
    val itemName: String,
    val itemDescription: String,
    val imgUrl: String,
    val quantity: Int,
)
