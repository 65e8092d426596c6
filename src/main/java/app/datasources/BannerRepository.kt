/*
 * Two separate Single lookups; getTopicName turns one topic string into another.
 */
package app.datasources

import com.teldevik.core.entities.LandingBanner
import io.reactivex.Single

/**
 * The landing banners and the push topic names of the content service.
 */
interface BannerRepository {
    fun getTopicName(topic: String): Single<String>
    fun getBanners(): Single<List<LandingBanner>>
}
