/*
 * Lists the two loyalty sections, each with the label it displays.
 */
package app.loyalty3

enum class LoyaltySection(val label: String) {
    MyReward("Reward"),
    MyOffer("Offer");

    companion object
}
