package app.repository

import app.domain.BannerRepository
import app.mapping2.BannerMapper
import com.elteren.teldevik.network.response.Banner
import com.elteren.teldevik.network.response.BannerResponse
import com.elteren.teldevik.network.retrofit.NetworkRequest
import com.elteren.teldevik.ui.account.Modal.PojoSuccess__
import zg.k_2
import zg.n_2
import zg.r_2

class BannerRepositoryImpl : BannerRepository {

    /**
     * Wraps the request and maps the success payload to its result string.
     */
    override fun getTopicName(topic: String): r_2<String> =
        r_2.o(NetworkRequest.service.getTopicName(topic)
            .D { this.extractTopicName(it) })

    /**
     * Flattens the response into its list of banners, then maps each through the landing-banner
     * mapper.
     */
    override fun getBanners(): r_2<List<Banner>> =
        r_2.o(NetworkRequest.service.banners
            .s { this.toBannerObservable(it) }
            .D { this.toBanners(it) })

    private fun toBannerObservable(response: BannerResponse): n_2<List<Banner>> =
        k_2.C(response.result)

    private fun toBanners(list: List<Banner>): List<Banner> =
        list.map(BannerMapper::toLandingBanner)

    private fun extractTopicName(success: PojoSuccess__): String =
        success.result
}
