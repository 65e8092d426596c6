/*
 * Describes a switchable feature by its lookup key and default boolean.
 */
package com.teldevik.core.entities

interface Feature {
    val key: String
    val defaultValue: Boolean
}
