package app.snackbar

import kotlin.reflect.KProperty

// Hands out the stored value once and clears it on read.
class ClearOnReadDelegate<T : Any?>(private var v: T? = null) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // The local copy keeps the value before the field is cleared, so a second read returns
        // null.
        val v = v
        this.v = null
        return v
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        this.v = value
    }
}
