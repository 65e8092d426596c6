/*
 * Each topic name is the exact string sent to the content service, so changing a string changes
 * which page is requested.
 */
package content

/** The content pages the settings screen opens, by their topic name on the content service. */
enum class ContentTopic(val topicName: String) {
    TERMS_AND_CONDITIONS("terms-and-conditions"),
    PRIVACY_POLICY("privacy-policy"),
    SHIPPING_AND_RETURNS_POLICY("shipping-and-returns-policy"),
    ABOUT_US("about-us"),
    WARRANTY("warranty"),
    CONTACT_US("contact-us"),
}
