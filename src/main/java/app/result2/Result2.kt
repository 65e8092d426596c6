package app.result2

sealed interface Result2 {
    /**
     * All fields are optional, so an error may carry neither throwable nor message.
     */
    data class Error(val throwable: Throwable?, val message: String? = null, val traceId: String? = null, val identifier :String? = null) : Result2
    data class Success(val data: Any?) : Result2
}
