package app.dranoro

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** Arguments of the stock-sharing post details screen (postDetailsFragment): the post it shows. */
class PostArgs private constructor(val postId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("postId" to postId)

    class Builder {
        private var postId = ""

        fun setPostId(postId: String) = apply { this.postId = postId }

        fun build() = PostArgs(postId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostArgs = PostArgs(bundle.getString("postId").orEmpty())
    }
}
