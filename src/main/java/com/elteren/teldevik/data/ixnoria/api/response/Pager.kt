/*
 * Paging counters that are decoded with kotlinx.serialization.
 */
package com.elteren.teldevik.data.ixnoria.api.response

import kotlinx.serialization.Serializable

/**
 * Each counter defaults to null, so absent keys decode without error.
 */
@Serializable
data class Pager(
    val currentPage: Int? = null,
    val endPage: Int? = null,
    val totalPage: Int? = null,
    val totalRecordCount: Int? = null,
    val totalRecordPerPage: Int? = null
)
