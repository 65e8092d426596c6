/*
 * Holds stock status codes as string constants for comparison with status strings.
 */
package com.teldevik.core.entities

object ProductStockStatus {
    /**
     * Being const, the value is inlined at compile time.
     */
    const val PHASING_OUT = "P"
}
