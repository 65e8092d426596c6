/*
 * Passes the post id to the details destination in a Bundle under the key postId. The builder and
 * fromBundle both refuse a missing id.
 */
package app.dranoro

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the stock-request details destination: the request (post) shown.
 */
data class PostArgs(val postId: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("postId", postId) }

    class Builder {
        private var postId: String? = null

        fun setPostId(postId: String): Builder = apply { this.postId = postId }

        /**
         * Throws IllegalArgumentException when setPostId was never called.
         */
        fun build(): PostArgs = PostArgs(requireNotNull(postId) { "postId is required" })
    }

    companion object {
        /**
         * A bundle without postId throws IllegalArgumentException rather than giving a PostArgs.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostArgs =
            PostArgs(requireNotNull(bundle.getString("postId")) { "Required argument \"postId\" is missing" })
    }
}
