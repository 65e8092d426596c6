/*
 * Feed tab state that holds an optional message and an optional update error type.
 */
package ui.received_items

data class ShowError(val errorMessage: String? = null,
                     val clientErrorMessage: UpdateErrorType? = null) : FeedTabType()
