package firebase.installations

/**
 * Holds the Firebase installation ID (FID) and its authentication token.
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
