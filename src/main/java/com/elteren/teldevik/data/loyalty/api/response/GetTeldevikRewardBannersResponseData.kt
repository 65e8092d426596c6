/*
 * Models a rewards-banner response for kotlinx.serialization: an optional list of offer banners
 * plus one optional reward banner, each holding amounts and item text.
 */
package com.elteren.teldevik.data.loyalty.api.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class GetTeldevikRewardBannersResponseData(
    val offerBanners: List<OfferBannerData>? = null,
    val rewardBanner: RewardBannerData? = null,
) {
    @Serializable
    data class OfferBannerData(
        val description: String? = null,
        val currentAmount: Double? = null,
        val spendAmount: Double? = null,
        val itemName: String? = null,
        val itemDescription: String? = null,
    )

    /**
     * Has the same fields as OfferBannerData, plus a title.
     */
    @Serializable
    data class RewardBannerData(
        val title: String? = null,
        val description: String? = null,
        val currentAmount: Double? = null,
        val spendAmount: Double? = null,
        val itemName: String? = null,
        val itemDescription: String? = null,
    )
}
