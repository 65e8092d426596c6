@file:JvmName("y_2")

package com.squareup.moshi

import java.lang.reflect.Type

/**
 * Returns the raw class of this type, so a parameterized type yields its erased class.
 */
internal fun Type.a(): Class<*> = Types.getRawType(this)
