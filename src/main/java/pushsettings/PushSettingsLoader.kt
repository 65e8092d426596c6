/*
 * Builds a map of push notification switches for one contact code by joining two asynchronous
 * lookups into one result. loadSettings pairs the preferences from the account interactor with a
 * Boolean from the contact interactor. It then flattens both into a map keyed by
 * PushNotificationSettingsType. Nothing is kept between calls.
 */
package pushsettings

import com.teldevik.core.entities.PushNotificationPreferences
import com.teldevik.core.entities.PushNotificationSettingsType
import app.interactors.AccountInteractor
import app.interactors.ContactInteractor
import io.reactivex.Single

class PushSettingsLoader(
    private val accountRepository: AccountInteractor,
    private val validationRepository: ContactInteractor
) {

    /**
     * Single.zip emits only after both sources succeed. If either one fails, the returned Single
     * fails with that error and no map is built. contactCode is passed to removeContact unchanged.
     */
    fun loadSettings(contactCode: String): Single<Map<PushNotificationSettingsType, Any>> {
        // Combines the stored notification preferences with the contact's stock sharing flag
        return Single.zip(
            accountRepository.getSubscription(),
            validationRepository.removeContact(contactCode)
        ) { notifResp: PushNotificationPreferences, optSellerFlag: Boolean ->
            Pair(notifResp, optSellerFlag)
        }.map { pair ->
            val notifSettings = pair.first
            val optSellerFlag = pair.second
            // Seven keys: six copy Boolean fields from the preferences, and
            // STOCK_SHARING_NEW_POSTS takes the second value of the pair. Values are typed Any, so
            // readers must cast them back to Boolean.
            return@map mapOf(
                PushNotificationSettingsType.ORDER_UPDATES to notifSettings.orderUpdatesEnabled,
                PushNotificationSettingsType.CART_ITEMS to notifSettings.cartItemsEnabled,
                PushNotificationSettingsType.ACCOUNT_DUE to notifSettings.accountDueEnabled,
                PushNotificationSettingsType.NEW_PRODUCTS to notifSettings.newProductsEnabled,
                PushNotificationSettingsType.PROMOTIONS to notifSettings.promotionsEnabled,
                PushNotificationSettingsType.TELDEVIK_NEWS to notifSettings.teldevikNewsEnabled,
                PushNotificationSettingsType.STOCK_SHARING_NEW_POSTS to optSellerFlag
            )
        }
    }
}
