/*
 * Immutable banner record with a group, index, URL and description.
 */
package com.teldevik.core.entities

data class LandingBanner(
    val group: String,
    val index: Int,
    val url: String,
    val description: String,
) {
    companion object {
        /**
         * Shared constant for the group name used as the default.
         */
        const val GROUP_DEFAULT = "Default"
    }
}
