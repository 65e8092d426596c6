/*
 * An immutable snapshot of the profile that holds only the client id.
 */
package com.fensanix.sdk.model.repository.profile

data class ProfileState(val id: String)
