/*
 * Holds unit-of-measure string constants, with EACH as the only one.
 */
package com.teldevik.core.entities

object UnitMeasure {
  const val EACH = "each"
}
