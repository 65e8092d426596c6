package com.teldevik.core.entities

/**
 * isDefault separates default settings from configs that were actually loaded, and the nullable
 * flags stay null until they are set.
 */
data class UserConfigs(
    val isDefault: Boolean = false,
    // Null means the value has not been set
    val isMetroADL: Boolean? = null,
    val isOrderOnly: Boolean? = null
)
