/*
 * Carries a success flag with an optional message that defaults to empty.
 */
package com.teldevik.core.entities

data class SimpleResult(val isSuccess: Boolean, val message: String = "")
