/*
 * Single shared exception instance with no message or cause.
 */
package com.elteren.teldevik.ui.checkout2

object OrderAlreadyPlacedException : Exception()
