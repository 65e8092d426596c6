/*
 * Holds the add-or-edit-user form as an immutable MvRx state: the entered fields, the chosen
 * access level, the mobile number length and mask limits, a pending event and the add request's
 * status. The defaults describe an empty new-user form with no length limit and no mask. Equality
 * is written out by hand so that the mask array is compared by value.
 */
package com.elteren.teldevik.ui.users

import request.RequestDefaults
import request.RequestState
import events.AddNewUserEvent
import com.airbnb.mvrx.MvRxState
import com.teldevik.core.entities.UserAccessLevel

data class AddNewUserState(
    val isEdit: Boolean = false,
    val contactCode: String? = null,
    val fullName: String? = null,
    val password: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val accessLevel: UserAccessLevel = UserAccessLevel.ORDER_ONLY,
    val mobileNumberMaxLength: Int = Int.MAX_VALUE,
    val mobileNumberMaskIndices: Array<Int> = emptyArray(),
    val event: AddNewUserEvent? = null,
    val addNewUserRequest: RequestState = RequestDefaults.INITIAL
) : MvRxState {

    // compares the mask indices by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddNewUserState

        if (isEdit != other.isEdit) return false
        if (contactCode != other.contactCode) return false
        if (fullName != other.fullName) return false
        if (password != other.password) return false
        if (email != other.email) return false
        if (mobile != other.mobile) return false
        if (accessLevel != other.accessLevel) return false
        if (mobileNumberMaxLength != other.mobileNumberMaxLength) return false
        // Example: two states built separately with arrayOf(3, 7) pass this check, whereas plain
        // != on the arrays would compare references and return false.
        if (!mobileNumberMaskIndices.contentEquals(other.mobileNumberMaskIndices)) return false
        if (event != other.event) return false
        if (addNewUserRequest != other.addNewUserRequest) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isEdit.hashCode()
        result = 31 * result + (contactCode?.hashCode() ?: 0)
        result = 31 * result + (fullName?.hashCode() ?: 0)
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + accessLevel.hashCode()
        result = 31 * result + mobileNumberMaxLength
        // This must stay in step with equals: content hashing gives equal arrays equal hashes, and
        // any new field has to be added to both methods.
        result = 31 * result + mobileNumberMaskIndices.contentHashCode()
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + addNewUserRequest.hashCode()
        return result
    }
}
