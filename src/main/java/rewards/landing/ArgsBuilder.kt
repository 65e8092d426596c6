/*
 * The Builder sets isPicker, which defaults to false; build() fixes the value, and toBundle()
 * writes it under the "isPicker" key.
 */
package rewards.landing

import android.os.Bundle
import androidx.core.os.bundleOf

/** Arguments of the payment methods screen (paymentMethodsFragment): whether it opens as a picker. */
class ArgsBuilder private constructor(private val isPicker: Boolean) {
    fun toBundle(): Bundle = bundleOf("isPicker" to isPicker)

    class Builder {
        private var isPicker = false

        fun setIsPicker(isPicker: Boolean) = apply { this.isPicker = isPicker }

        fun build() = ArgsBuilder(isPicker)
    }
}
