/*
 * Serves topics from BannerRepository's getBanners.
 */
package app.interactors

import app.datasources.BannerRepository

class TopicInteractor(private val dataSource: BannerRepository) {
    fun getTopics() = dataSource.getBanners()

    /**
     * Forwards the topic to getTopicName.
     */
    fun subscribe(topic: String) = dataSource.getTopicName(topic)
}
