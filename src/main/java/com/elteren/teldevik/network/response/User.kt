/*
 * Maps a contact account from a JSON response and ignores unknown keys. Several properties are
 * named unlike their keys: "Username" fills email, "ContactFullName" fills name and "IsOkToEmail"
 * fills subscribeToUpdates, and only mobileNumber may be null.
 */
package com.elteren.teldevik.network.response

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class User(
        @JsonProperty("ContactCode")
        val contactCode: String,
        @JsonProperty("ContactFullName")
        val name: String,
        @JsonProperty("Username")
        val email: String,
        @JsonProperty("Mobile")
        val mobileNumber: String?,
        @JsonProperty("UserAccessLevel")
        val accessLevel: String,
        @JsonProperty("IsDefaultContact")
        val isDefaultContact: Boolean,
        @JsonProperty("IsOkToEmail")
        val subscribeToUpdates: Boolean
)
