package com.teldevik.core.entities

/**
 * Destination identifies the screen a user is taken to.
 *
 * @param screen is the destination screen
 * @param extra property will add any additional data required by the destination screen
 */
data class Destination(
    val screen: DestinationScreen,
    val extra: String? = null
)
