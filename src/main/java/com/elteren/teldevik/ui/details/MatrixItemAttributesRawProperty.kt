/*
 * Property reference to matrixItemAttributesRaw, usable as a getter function on any state.
 */
package com.elteren.teldevik.ui.details

val matrixItemAttributesRawProperty =
    ProductDetailsState::matrixItemAttributesRaw
