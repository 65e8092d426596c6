/*
 * Successful ApiResult that carries one value of type T, covariant in T.
 */
package app.result

class DataResult<out T> (val data: T): ApiResult<T>
