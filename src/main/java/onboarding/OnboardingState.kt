/*
 * Immutable state whose two links start as null and are replaced together by withUrls.
 */
package onboarding

/** What the stock-sharing onboarding shows: the addresses of the terms and privacy pages it links. */
data class OnboardingState(
    val termsUrl: String? = null,
    val privacyUrl: String? = null,
) {
    /**
     * policyUrl is stored in privacyUrl; both fields are overwritten, even with null.
     */
    fun withUrls(termsUrl: String?, policyUrl: String?): OnboardingState =
        copy(termsUrl = termsUrl, privacyUrl = policyUrl)

    companion object {
        fun initial(): OnboardingState = OnboardingState()
    }
}
