/*
 * Forwards a topic name to the interactor's subscribe and returns its result unchanged.
 */
package app.topic

import app.interactors.TopicInteractor

class TopicContent(private val contentRepository: TopicInteractor) {
    fun getTopicContent(topic: String) = contentRepository.subscribe(topic)
}
