/*
 * Access levels, each paired with a paramName string: "Admin" or "Order Only".
 */
package com.teldevik.core.entities

enum class UserAccessLevel(val paramName: String) {
  ADMIN("Admin"), ORDER_ONLY("Order Only")
}
