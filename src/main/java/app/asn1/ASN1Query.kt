/*
 * Wraps an h_2 to read it as an object identifier or as wrapped child elements; a mismatched type
 * throws ClassCastException.
 */
package app.asn1

import L3.h_2
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1ObjectIdentifier
import com.appmattus.certificatetransparency.internal.utils.asn1.ASN1Sequence

data class ASN1Query(val obj: h_2) {

    val objectId: String
        get() = (obj as ASN1ObjectIdentifier).k()

    val children: List<ASN1Query> get() = (obj as ASN1Sequence).i().map { ASN1Query(it) }

}
