/*
 * Ties each topic constant to the short name held in topicName.
 */
package com.teldevik.core.entities

enum class Topic(val topicName: String) {
    ACCEPT_TERMS_AND_CONDITIONS("regterms"),
    ACCEPT_PRIVACY_POLICY("regprivacy")
}
