/*
 * Holds the business details form: the name, the tax number with its mask positions, display name
 * and length limit, the licence number, the electrician flag and a one-off event. equals and
 * hashCode are overridden because the mask is an Array, which a data class's generated equals
 * would compare by identity. With this override, states whose masks have the same contents compare
 * equal.
 */
package com.elteren.teldevik.ui.create_account.set_business_details

import com.airbnb.mvrx.MvRxState
import events.BusinessEvent

data class SetBusinessDetailsState(
    val businessName: String = "",
    val taxNumber: String = "",
    val taxNumberMaskIndices: Array<Int> = arrayOf(),
    val taxNumberDisplayName: String = "",
    val taxNumberMaxLength: Int = Int.MAX_VALUE,
    val electricalLicenceNumber: String = "",
    val isQualifiedElectrician: Boolean? = null,
    val event: BusinessEvent? = null
) : MvRxState {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SetBusinessDetailsState

        if (businessName != other.businessName) return false
        if (taxNumber != other.taxNumber) return false
        // contentEquals compares elements, so two separate arrayOf(3, 7) masks count as equal.
        if (!taxNumberMaskIndices.contentEquals(other.taxNumberMaskIndices)) return false
        if (taxNumberDisplayName != other.taxNumberDisplayName) return false
        if (taxNumberMaxLength != other.taxNumberMaxLength) return false
        if (electricalLicenceNumber != other.electricalLicenceNumber) return false
        if (isQualifiedElectrician != other.isQualifiedElectrician) return false
        if (event != other.event) return false

        return true
    }

    override fun hashCode(): Int {
        var result = businessName.hashCode()
        result = 31 * result + taxNumber.hashCode()
        result = 31 * result + electricalLicenceNumber.hashCode()
        result = 31 * result + taxNumberDisplayName.hashCode()
        // Uses the content hash to match contentEquals in equals, so equal states still hash
        // alike.
        result = 31 * result + taxNumberMaskIndices.contentHashCode()
        result = 31 * result + taxNumberMaxLength
        result = 31 * result + (isQualifiedElectrician?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        return result
    }
}
