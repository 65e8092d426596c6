/*
 * Wraps a load outcome as an integer status plus an optional payload, byte count, message and
 * cause, built through the companion factories. Loading and progress results share status 0, so
 * only a non-null bytesWritten marks progress.
 */
package com.fensanix.sdk.network.resource

/**
 * Resource - класс, использующийся для обозначения результата загрузки
 *
 * @param T - тип ответа сервера в случае успеха
 */
class Resource<T>(
    val status: Int = STATE_LOADING,
    val bytesWritten: Long? = null,
    val data: T? = null,
    val error: String? = null,
    val throwable: Throwable? = null,
) {
    companion object {
        const val STATE_LOADING = 0
        const val STATE_SUCCESS = 1
        const val STATE_ERROR = 2

        fun <T> loading() = Resource<T>()

        fun <T> loading(data: T?) = Resource<T>(data = data)

        /**
         * Status stays STATE_LOADING: progressUpdate(2048) gives status 0, bytesWritten 2048 and
         * null data.
         */
        fun <T> progressUpdate(bytesWritten: Long) = Resource<T>(bytesWritten = bytesWritten)

        fun <T> success(data: T) = Resource(STATE_SUCCESS, data = data)

        fun <T> error(data: T, error: String) = Resource(STATE_ERROR, data = data, error = error)

        fun <T> error(data: T, error: String, throwable: Throwable) = Resource(STATE_ERROR, data = data, error = error, throwable = throwable)

        /**
         * Unlike the other error factories, data stays null here, and the message and cause may be
         * null.
         */
        fun <T> error(error: String?, throwable: Throwable?) = Resource<T>(STATE_ERROR, error = error, throwable = throwable)
    }
}
