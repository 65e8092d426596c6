/*
 * Key names under which shared preference values are stored and looked up.
 */
package com.elteren.teldevik.common.preferences

const val KEY_AUTH_TOKEN = "AUTH_TOKEN"

const val KEY_SELECTED_COUNTRY = "KEY_SELECTED_COUNTRY"

const val KEY_USER_CONTACT_CODE = "user_contact_code"

const val KeyHasTeldevikShareAccess = "has_teldevik_share_access"
