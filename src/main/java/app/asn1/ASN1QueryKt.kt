/*
 * Wraps the receiver in an ASN1Query and returns whatever the given lambda returns.
 */
package app.asn1

import L3.h_2

fun h_2.query(query: (ASN1Query ) -> Any): Any = query(ASN1Query(this))
