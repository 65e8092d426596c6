package app.result

/**
 * Success outcome whose payload type is left to the caller.
 */
class DataResult (val data: Any): ApiResult
