/*
 * Matches on whether the user traits hold a non-null "user_id", compared with the first configured
 * boolean, then optionally inverted.
 */
package audience

import traits.UserTraitsProvider

internal class UserIdFilter(
    private val values: List<Boolean>,
    private val negate: Boolean,
    private val userTraitsProvider: UserTraitsProvider
) : Filter2 {

    override fun matches(): Boolean {
        val traits = userTraitsProvider.userTraits()
        val hasUserId = traits.any { it.key == "user_id" && it.value != null }
        // A true value expects a user id, and false expects none.
        val result = hasUserId == values[0]
        return if (negate) !result else result
    }
}
