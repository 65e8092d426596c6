/*
 * Login state where isLoggedIn depends only on accessToken being non-null, never on loggedInUser.
 */
package com.teldevik.core.entities

data class Session(
  val accessToken: String?,
  val loggedInUser: LoggedInUser?,
) {
  val isLoggedIn: Boolean
    get() = accessToken != null
}
