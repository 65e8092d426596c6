/*
 * Passes the offer id through a Bundle under the key "offerId": toBundle writes it and fromBundle
 * reads it back. fromBundle and Builder.build both throw IllegalArgumentException when there is no
 * id.
 */
package app.chat.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the stock-sharing chat destination: the offer whose conversation is opened.
 */
data class ChatArgs(val offerId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("offerId", offerId) }

    class Builder {
        private var offerId: String? = null

        fun setOfferId(offerId: String): Builder = apply { this.offerId = offerId }

        fun build(): ChatArgs = ChatArgs(requireNotNull(offerId) { "offerId is required" })
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatArgs =
            ChatArgs(requireNotNull(bundle.getString("offerId")) { "Required argument \"offerId\" is missing" })
    }
}
