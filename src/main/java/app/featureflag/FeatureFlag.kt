/*
 * Names each toggleable feature and the string key that providers look it up by; getKey exposes
 * that key through Keyed.
 */
package app.featureflag

enum class FeatureFlag(
    private val keyName: String,
    private val enabledByDefault: Boolean = false
): Keyed {

    CUSTOMER_MODE("feature_android_customer_mode"),
    TELDEVIK_SHARE("feature_android_teldevik_share"),
    CANCEL_ORDER("feature_android_cancel_order"),
    LOYALTY("feature_android_loyalty"),
    MY_REWARDS("feature_android_my_rewards"),
    /**
     * The three badge entries use keys starting with 'config_' rather than 'feature_android_'.
     */
    LOYALTY_BADGE("config_loyalty_badge"),
    MY_OFFERS_BADGE("config_loyalty_my_offers_badge"),
    MY_REWARDS_BADGE("config_loyalty_my_rewards_badge"),
    MY_OFFERS("feature_android_my_offers"),
    QUICK_ORDER("feature_android_quick_order"),
    LISTS("feature_android_lists"),
    DISPATCH_COUNTDOWN("feature_android_dispatch_countdown");

    override fun getKey(): String = keyName



}
