/*
 * Fixes BaseResponseV2's type parameter to SearchProductsData, giving a concrete serializable
 * search response.
 */
package com.elteren.teldevik.common.networking.models.response

import kotlinx.serialization.Serializable

@Serializable
class SearchProductsResponse : BaseResponseV2<SearchProductsData>()
