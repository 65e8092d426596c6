/*
 * Exposes the implementation as the LoyaltyRepository interface, returning the same instance.
 */
package loyaltydi

import app.loyalty2.LoyaltyRepositoryImpl
import loyalty.LoyaltyRepository

object LoyaltyRepositoryProvider {
    @JvmStatic
    fun provide(loyaltyRepositoryImpl: LoyaltyRepositoryImpl): LoyaltyRepository = loyaltyRepositoryImpl
}
