/*
 * Fetches landing banners and topic names from the network service and turns each Observable
 * response into a Single. Banners are unwrapped from BannerResponse.result and mapped one by one
 * with BannerMapper.
 */
package app.repository

import app.datasources.BannerRepository
import app.mapping2.BannerMapper
import com.elteren.teldevik.network.response.Banner
import com.elteren.teldevik.network.response.BannerResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.account.Modal.PojoSuccess__
import com.teldevik.core.entities.LandingBanner
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single

class BannerRepositoryImpl : BannerRepository {

    /**
     * The topic name is the result field of the response.
     */
    override fun getTopicName(topic: String): Single<String> =
        Single.fromObservable(NetworkRequest.service.getTopicName(topic)
            .map { this.extractTopicName(it) })

    /**
     * Single.fromObservable fails if the source ends empty or emits more than one response.
     */
    override fun getBanners(): Single<List<LandingBanner>> =
        Single.fromObservable(NetworkRequest.service.banners
            .flatMap { this.toBannerObservable(it) }
            .map { this.toBanners(it) })

    private fun toBannerObservable(response: BannerResponse): ObservableSource<List<Banner>> =
        Observable.just(response.result)

    private fun toBanners(list: List<Banner>): List<LandingBanner> =
        list.map(BannerMapper::toLandingBanner)

    private fun extractTopicName(success: PojoSuccess__): String =
        success.result
}
