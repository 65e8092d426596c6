package loyalty

import app.loyalty3.LoyaltyBannerInfo
import app.result2.Result2

/** The loyalty data the cart and checkout show: the offer and reward banner. */
interface LoyaltyRepository {

    /** The running offer and the next reward to reach; Success carries null parts for what is switched off or not sent. */
    suspend fun getOffers(): Result2<LoyaltyBannerInfo>
}
