/*
 * Lets repositories publish from any thread: update sets the value at once on the main looper and
 * uses postValue elsewhere, where only the last posted value before dispatch is delivered.
 */
package com.fensanix.sdk.support.vm

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The observable form of a repository state. A value set off the main thread is posted to it.
 */
class StateLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    fun update(value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
