/*
 * Subscribes this device's Firebase Cloud Messaging registration to the news and promotions
 * topics, or unsubscribes it, choosing the regional topic from RegionSettings.countryName at each
 * call.
 */
package notifications

import app.shared.RegionSettings

import com.google.firebase.messaging.FirebaseMessaging

object TopicSubscriptions {
    fun subscribeToNews() {
        // Only an exact "Australia" match picks the -au topic, and every other value picks -nz, so
        // unsubscribing after the country changes targets the new country's topic.
        val topic = if (RegionSettings.countryName == "Australia") "voltexnews-au" else "voltexnews-nz"
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    fun subscribeToPromotions() {
        val topic = if (RegionSettings.countryName == "Australia") "promotions-au" else "promotions-nz"
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
    }

    fun unsubscribeFromNews() {
        val topic = if (RegionSettings.countryName == "Australia") "voltexnews-au" else "voltexnews-nz"
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }

    fun unsubscribeFromPromotions() {
        val topic = if (RegionSettings.countryName == "Australia") "promotions-au" else "promotions-nz"
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
    }
}
