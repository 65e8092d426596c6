/*
 * Turns a topic's content fetch into a Result2, attaching the current base URL to successful
 * parses. combine emits only after both the base URL flow and the one-shot fetch have produced a
 * value. Each later base URL re-maps the same fetched response without fetching again.
 */
package topic

import app.content.ContentRepository
import app.result.ApiError
import app.result.DataResult
import app.result.ErrorResult
import app.result2.Result2
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import topiccontent.TopicContentParser
import baseurl.BaseUrlProvider as TeldevikUrlProvider

class TopicContentRepository(
    private val contentDataSource: ContentRepository,
    private val teldevikUrlProvider: TeldevikUrlProvider,
) {
    fun topicContent(topicName: String) =
        combine(
            teldevikUrlProvider.baseUrl(),
            flow {
                // The fetch runs lazily, once for each collection of the returned flow.
                val topicContentResult = contentDataSource.fetchTopicContent(topicName)
                emit(topicContentResult)
            },
        ) { baseUrl, response ->
            when (response) {
                is DataResult -> {
                    val data = response.data
                    val charts = data.result
                    // A null or empty chart list becomes an Error carrying the server's message.
                    if (!charts.isNullOrEmpty()) {
                        Result2.Success(TopicContentParser(charts, baseUrl))
                    } else {
                        Result2.Error(throwable = null, message = data.message)
                    }
                }

                is ApiError -> {
                    Result2.Error(
                        throwable = null,
                        identifier = response.identifier,
                        message = response.message,
                        traceId = response.traceId,
                    )
                }

                is ErrorResult -> {
                    // Only the throwable is carried over here; there is no message or trace id.
                    Result2.Error(
                        throwable = response.error,
                    )
                }
            }
        }
}
