/*
 * Holds optional image URLs in three sizes, plus video flag and URL.
 */
package com.teldevik.core.entities

data class ProductImage(
    val isVideo: Boolean = false,
    val iconURL: String? = null,
    val mediumURL: String? = null,
    val largeURL: String? = null,
    val videoURL: String? = null
)
