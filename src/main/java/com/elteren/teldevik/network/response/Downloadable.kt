/*
 * Maps one downloadable file entry, pairing its description with its download link from
 * lowercase-camel JSON keys.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * NON_NULL only drops null properties when writing JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class Downloadable(
    @JsonProperty("fileDescription")
    val description: String,

    @JsonProperty("fileDownload")
    val link: String
)
