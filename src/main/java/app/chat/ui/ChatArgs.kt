package app.chat.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** Arguments of the stock-sharing chat screen (chatFragment): the offer whose chat it shows. */
class ChatArgs private constructor(val offerId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("offerId" to offerId)

    class Builder {
        private var offerId = ""

        fun setOfferId(offerId: String) = apply { this.offerId = offerId }

        fun build() = ChatArgs(offerId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatArgs = ChatArgs(bundle.getString("offerId").orEmpty())
    }
}
