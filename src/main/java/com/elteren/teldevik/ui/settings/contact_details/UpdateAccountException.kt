/*
 * An exception whose message, errorMessage and messageRes all return the one string given to the
 * constructor, null included.
 */
package com.elteren.teldevik.ui.settings.contact_details

/**
 * The server turned an account update down. [errorMessage] is the text of its reply, meant for the
 * user as is; [messageRes] is the same text under the name the contact details screen reads.
 */
class UpdateAccountException(val errorMessage: String?) : Exception(errorMessage) {
    val messageRes: String? get() = errorMessage
}
