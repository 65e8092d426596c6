/*
 * Jackson model of the categories reply: a data array of HubCategory, with unknown JSON fields
 * skipped when reading.
 */
package com.elteren.teldevik.ui.hub.service

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class HubCategoriesResponse(@JsonProperty("data") val data: List<HubCategory>)
