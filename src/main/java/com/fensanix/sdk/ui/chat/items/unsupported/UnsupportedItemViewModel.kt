/*
 * Holds the type name shown for an unsupported message.
 */
package com.fensanix.sdk.ui.chat.items.unsupported

import androidx.lifecycle.MutableLiveData

/** A message the SDK cannot show: its type is named. */
class UnsupportedItemViewModel {
    val message = MutableLiveData<String?>()
}
