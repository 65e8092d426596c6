/*
 * Contract for the customer-mode settings: the on/off flag, price hiding and mark-up percentage,
 * each observed as a non-null Flow and changed by a suspend setter.
 */
package com.elteren.teldevik.common.preferences

import kotlinx.coroutines.flow.Flow

interface SettingsDataStore {
    fun observeCustomerModeEnabled(): Flow<Boolean>
    fun observeHiddenPrice(): Flow<Boolean>
    fun observeMarkUpPercentage(): Flow<Int>

    suspend fun setCustomerModeEnabled(isEnabled: Boolean)
    suspend fun setHiddenPrice(isPriceHidden: Boolean)
    suspend fun setMarkUpPercentage(percentage: Int)
}
