/*
 * Returns a copy of the state with only the slug replaced, leaving the loaded content untouched.
 */
package com.elteren.teldevik.ui.hub.post_content

internal class PostSlugReducer(private val postSlug : String) : Function1<HubPostContentState, HubPostContentState> {

    override fun invoke(hubPostContentState: HubPostContentState) : HubPostContentState{
        return hubPostContentState.copy(hubPostSlug = postSlug)
    }
}
