/*
 * Extension helpers that turn missing values into 0 or false.
 */
package app.product2

// The mappers' defaults for fields the backend leaves out: 0, false, and 0 for counts sent as text.

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.orZero(): Int = this ?: 0

fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * "12" gives 12; "12.5" or "abc" gives 0.
 */
fun String.toIntOrZero(): Int = toIntOrNull() ?: 0
