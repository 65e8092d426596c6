/*
 * Serializable paging counters for a response; each field is null when the payload omits it.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
data class Pager(
    val currentPage: Int? = null,
    val endPage: Int? = null,
    val totalPage: Int? = null,
    val totalRecordCount: Int? = null,
    val totalRecordPerPage: Int? = null
)
