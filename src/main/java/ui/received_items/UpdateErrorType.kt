package ui.received_items

/** Errors of the received-items screen that have no message from the server. */
enum class UpdateErrorType {
    /** The request to mark items as received failed. */
    FAILED_TO_UPDATE_ITEMS
}
