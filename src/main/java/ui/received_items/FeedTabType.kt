/*
 * Sealed root type for feed tab states, which ShowError extends.
 */
package ui.received_items

sealed class FeedTabType
