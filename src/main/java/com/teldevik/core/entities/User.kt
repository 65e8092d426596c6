/*
 * Describes a contact: code, name, email, mobile number, UserAccessLevel, and default-contact and
 * update-subscription flags.
 */
package com.teldevik.core.entities

data class User(
  val contactCode: String,
  val name: String,
    val email: String,
  val mobileNumber: String,
  val accessLevel: UserAccessLevel,
  val isDefaultContact: Boolean,
  val subscribeToUpdates: Boolean,
)
