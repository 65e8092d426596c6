/*
 * Maps a network card response to a SavedCreditCard and a NewCreditCard to a CreditCardInfo
 * request model. Billing details come from an optional DefaultBillTo first and then from the
 * UserSession user. Only the card number is encrypted, using RSA-OAEP and Base64 output; the other
 * card fields are copied as given.
 */
package payment

import android.util.Base64

import com.elteren.teldevik.model.CreditCardInfo
import com.elteren.teldevik.network.response.CreditCard
import com.elteren.teldevik.ui.checkout.modals.defaultCheckout.DefaultBillTo

import app.shared.UserSession

import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.RSAPublicKeySpec

import javax.crypto.Cipher

object CreditCardMapper {
    /**
     * Rebuilds the public key on every call, encrypts the UTF-8 bytes and Base64-encodes the
     * ciphertext. Any exception is printed and swallowed, so the caller gets an empty string
     * instead of a throw.
     */
    private fun encrypt(plainText: String): String {
        return try {
            // 1. Input bytes
            val plainDataBytes = plainText.toByteArray(StandardCharsets.UTF_8)

            // 2. Modulus and exponent
            val modulusBase64 = "/GKf/8VObmERRSNggPd3UPObpY9eZ/mjP5SV6IbDXogoFJwfRSYSPxiPkKkHYVq0U6kQ5Ro0DrHhkKypc7EVYIVgEYXm4UItUbaOA81QddRkKYxfuSdliMqQx8TWSnTHZlYp6AmF4LRoTQTJDCIyNC0FzqjVJs65k227KJ4Rmtk="
            val exponentBase64 = "AQAB"

            val modulusBytes = Base64.decode(modulusBase64.toByteArray(StandardCharsets.UTF_8), Base64.CRLF)
            val exponentBytes = Base64.decode(exponentBase64.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)

            // Signum 1 keeps both numbers non-negative even when the first decoded byte has its
            // top bit set.
            val modulus = BigInteger(1, modulusBytes)
            val exponent = BigInteger(1, exponentBytes)

            // 3. Create public key from modulus and exponent
            val keySpec = RSAPublicKeySpec(modulus, exponent)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(keySpec)

            // 4. Initialize Cipher
            val cipher = Cipher.getInstance("RSA/NONE/OAEPWithSHA-1AndMGF1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // 5. Encrypt
            val encrypted = cipher.doFinal(plainDataBytes)

            // 6. Base64 encode
            val base64Result = Base64.encodeToString(encrypted, Base64.DEFAULT)


            base64Result
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A null response gives null; otherwise four fields are copied positionally into the
     * constructor.
     */
    fun toSavedCard(card: CreditCard?): SavedCreditCard? {
        return card?.let {
            SavedCreditCard(
                it.creditCardCode,
                it.maskedCardNumber,
                it.isExpired,
                it.creditCardType
            )
        }
    }

    fun toCreditCardInfo(card: NewCreditCard?, billTo: DefaultBillTo? = null): CreditCardInfo {
        // A null card returns a default CreditCardInfo without reading the session.
        if (card == null) return CreditCardInfo()
        val user = UserSession.getUserData()
        val ccInfo = CreditCardInfo(
            encrypt(card.cardNumber),
            card.cardSecurityCode,
            card.cardType,
            card.expiryYear
        )
        // Joins the name parts that exist, so a user with only a first name gets just that name.
        // If both parts are missing, the empty result becomes null so the name chain falls
        // through.
        val fullName = listOfNotNull(user?.FirstName, user?.LastName).joinToString(" ").trim().takeIf { it.isNotEmpty() }
        ccInfo.CreditCardExpMon = card.expiryMonth
        // Each field tries billTo, then the session user, then an empty string. The name also
        // tries the business name, and email comes only from the user.
        ccInfo.CreditCardName = billTo?.CustomerName?:fullName ?: user?.BusinessName ?: ""
        ccInfo.CreditCardAddress = billTo?.Address ?: user?.Address ?: ""
        ccInfo.CreditCardCity = billTo?.City ?: user?.City ?: ""
        ccInfo.CreditCardState = billTo?.State ?:user?.State ?: ""
        ccInfo.CreditCardPostalCode = billTo?.PostalCode ?: user?.PostalCode ?: ""
        ccInfo.CreditCardCountry = billTo?.Country ?: user?.Country ?: ""
        ccInfo.CreditCardTelephone = billTo?.Telephone ?: user?.Telephone ?: ""
        ccInfo.CreditCardEmail = user?.BusinessEmail ?: ""

        return ccInfo
    }
}
