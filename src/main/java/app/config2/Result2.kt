/*
 * Success carries any value with an optional message; Fail carries only a message.
 */
package app.config2

sealed class Result2 {
    data class Success(val value: Any, override val message: String = ""): Result2()
    data class Fail(override val message: String): Result2()
    abstract val message: String
}
