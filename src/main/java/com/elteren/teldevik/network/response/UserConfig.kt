/*
 * Holds the user's account flags, which Jackson reads from PascalCase JSON keys into the
 * constructor; unknown keys are ignored, and null fields are left out when serialized.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class UserConfig(
    @param:JsonProperty("IsOrderOnly") var isOrderOnly: Boolean,
    @param:JsonProperty("IsDefaultContact") var isDefaultContact: Boolean,
    @param:JsonProperty("HasAccessToCommunity") var hasCommunityAccess: Boolean,
    @param:JsonProperty("IsOptSeller") var isOptSeller: Boolean
)
