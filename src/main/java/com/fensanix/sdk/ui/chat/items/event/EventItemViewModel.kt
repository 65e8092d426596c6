/*
 * Holds the code and reason of a connection event for the layout; both start without a value.
 */
package com.fensanix.sdk.ui.chat.items.event

import androidx.lifecycle.MutableLiveData

/** A connection event: the socket closed with this code and reason. */
class EventItemViewModel {
    val code = MutableLiveData<Int?>()
    val reason = MutableLiveData<String?>()
}
