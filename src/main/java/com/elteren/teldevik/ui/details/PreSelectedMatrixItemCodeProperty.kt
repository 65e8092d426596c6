package com.elteren.teldevik.ui.details

/**
 * Property reference to preSelectedMatrixItemCode, usable as a getter function on any state.
 */
val preSelectedMatrixItemCodeProperty =
    ProductDetailsState::preSelectedMatrixItemCode
