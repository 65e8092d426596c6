/*
 * Displays one hub post: onCreate subscribes to three slices of the Mavericks view model's state
 * (request status, post content, recent posts) and pushes each into the view binding, while
 * onViewCreated wires up the toolbar, a JavaScript-enabled WebView and a two-column grid of recent
 * posts, then asks the view model to fetch. Post HTML is wrapped in a fixed page shell before
 * loading, and the loading overlay stays up until the WebView reports the page finished. A
 * fullscreen chrome client unlocks sensor rotation while web video is fullscreen; portrait is
 * forced otherwise. Sharing reads the current state to build a link from the slug.
 */
package com.elteren.teldevik.ui.hub.post_content

import adapters.RecentPostsAdapter
import analytics.AnalyticsTracker
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.AnalyticsScreen
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.widget.FullscreenWebChromeClient
import databinding.FragmentHubPostContentBinding
import util.AppConfig
import util.ShareHelper

class HubPostContentFragment : Fragment(), MavericksView {

    companion object

    private lateinit var binding: FragmentHubPostContentBinding
    private val viewModel: HubPostContentViewModel by fragmentViewModel()
    private val postAdapter = RecentPostsAdapter()
    private var fullscreenHelper: FullscreenWebChromeClient? = null

    /**
     * Read from the fragment arguments under "key_post_slug"; null when no arguments or no such
     * key were supplied.
     */
    val postSlug: String?
        get() = arguments?.getString("key_post_slug")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Success is deliberately not handled here: the content only becomes visible once
        // onPageFinished hides the loading overlay.
        viewModel.onEach(HubPostContentState::request, uniqueOnly()) {
            if (it is Loading) {
                binding.loading.loadingContainer.visibility = View.VISIBLE
                binding.contentScroll.visibility = View.GONE
            } else if (it is Fail) {
                NavHostFragment.findNavController(this).popBackStack()
            }
        }

        // With uniqueOnly, an unchanged post value does not reload the WebView; the charset is
        // passed in the MIME type because the encoding argument is null.
        viewModel.onEach(HubPostContentState::hubPostContent, uniqueOnly()) {
            if (it != null) {
                binding.postTitle.text = it.title
                binding.toolbarTitle.text = it.title
                binding.postDate.text = it.publishDate
                binding.webView.loadData(wrapContentHtml(it.content), "text/html; charset=UTF-8", null)
            }
        }

        viewModel.onEach(HubPostContentState::recentPosts, uniqueOnly()) {
            postAdapter.setPosts(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHubPostContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Destroyed before super so the WebView is released together with this view, since the
        // fragment can outlive its view.
        binding.webView.destroy()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        // Keeps sensor rotation if the pause happens while fullscreen, so leaving and returning
        // does not force a fullscreen video into portrait.
        val fs = fullscreenHelper
        if (fs?.isFullscreen == true) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackScreen(AnalyticsScreen.HUB_ARTICLE)

        binding.toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }

        binding.toolbar.inflateMenu(R.menu.hub_content)
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemSelected)

        binding.webView.settings.javaScriptEnabled = true

        // The client moves the page between contentScroll and fullscreenContainer, and the
        // listener keeps the activity orientation in step with that switch.
        fullscreenHelper = FullscreenWebChromeClient(binding.contentScroll, binding.fullscreenContainer, binding.loading.loadingContainer)
        fullscreenHelper!!.onFullscreenChangeListener = { enabled -> applyOrientationLock(this, enabled) }
        binding.webView.webChromeClient = fullscreenHelper

        binding.webView.webViewClient = object : WebViewClient() {

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Resets to the top so that a newly loaded post is not shown at the previous
                // scroll position.
                binding.loading.loadingContainer.visibility = View.GONE
                binding.contentScroll.visibility = View.VISIBLE
                binding.contentScroll.smoothScrollTo(0, 0)
            }

            // Links inside the post are opened in an external app
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = request?.url
                activity?.run {
                    try {
                        startActivity(intent)
                    } catch (ignored: ActivityNotFoundException) {
                    }
                }

                // Returning true stops the WebView from navigating itself; if no app can handle
                // the link, the tap is silently dropped.
                return true
            }
        }

        binding.recentPostsList.adapter = postAdapter

        binding.recentPostsList.layoutManager = GridLayoutManager(activity, 2)

        // Opening a recent post is delegated to the view model, whose state changes reach the
        // subscriptions registered in onCreate.
        postAdapter.setOnPostClick { slug -> viewModel.openPost(slug) }

        viewModel.fetchPostContent()
    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.hub_share_content) {
            withState(viewModel) {
                sharePostState(it)
            }
        }
        // Returns false for every item, including after a share.
        return false
    }

    private fun applyOrientationLock(fragment: Fragment, enabled: Boolean) {
        // Skipped while the fragment is not visible, so late fullscreen callbacks leave the
        // activity orientation alone.
        if (fragment.isVisible) {
            if (enabled) {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    private fun sharePostState(state: HubPostContentState) {
        val postSlug = state.hubPostSlug
        // Falls back to an empty title when content has not loaded yet, so sharing still works
        // with the slug alone.
        var title = ""

        val hubContent = state.hubPostContent
        if (hubContent != null) {
            title = hubContent.title
        }

        sharePost(postSlug, title)
    }

    private fun sharePost(slug: String, title: String) {
        // For example, slug "abc" yields baseUrl followed by "t-hub.aspx?p=abc"; the slug is
        // inserted without URL encoding.
        val shareIntent = Intent.createChooser(
            ShareHelper.buildShareText(title, "${AppConfig.baseUrl}t-hub.aspx?p=${slug}"),
            getString(R.string.share_post)
        )

        startActivity(shareIntent)
    }

    private fun wrapContentHtml(content: String): String {
        // The viewport meta fits the page to device width, images are stretched to full width and
        // the body gets 16px side margins.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"><link rel=\"stylesheet\"href=\"https://fonts.googleapis.com/css?family=Lato\"><style>html{font-family:'Lato', sans-serif; height: 100%; width: 100%}body{margin: 0 16px;}body img {width: 100%;}</style></head><body>" +
            content + "</body></html>"
    }

    /**
     * Left empty because every view update arrives through the onEach subscriptions.
     */
    override fun invalidate() {
    }
}
