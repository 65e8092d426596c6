/*
 * Shows the URL held in WrappedViewModel state in a WebView and intercepts links that the view
 * model classes as downloads. invalidate loads wrappedURL as state arrives, and onPageFinished
 * hides the loader and reports back through onPageLoaded. A failed base URL request shows a toast
 * and leaves the screen. A download link is kept in pendingUrl so that the permission callback can
 * start the download once the user answers the storage prompt.
 */
package com.elteren.teldevik.ui.wrapped

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import app.binding.WebPageBinding

class WrappedFragment : Fragment(), MavericksView {
    private lateinit var binding: WebPageBinding
    private val viewModel: WrappedViewModel by fragmentViewModel()
    /**
     * Last intercepted download URL; the permission callback reads it because the launcher result
     * carries only the grant flag.
     */
    private var pendingUrl: String? = null
    /**
     * Reset in onCreateView so that a recreated view, whose new WebView is empty, loads the page
     * again even when isPageLoaded is already true.
     */
    private var urlRequestedInView = false

    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            if (hasStoragePermission()) {
                viewModel.download(requireActivity(), binding.webView, pendingUrl)
            }
        }

    // Returns true when the URL is handled here instead of being loaded in the WebView.
    private fun handleWrappedUrl(url: String?): Boolean {
        if (!viewModel.isDownloadUrl(url)) {
            // False lets the WebView load ordinary links itself.
            return false
        }
        this.pendingUrl = url
        if (!hasStoragePermission()) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // Returning true cancels the navigation now; the download starts later in the launcher
            // callback.
            return true
        }
        viewModel.download(requireActivity(), binding.webView, url)
        return true
    }

    private fun hasStoragePermission(): Boolean {
        // From API 29 this write permission is not requested.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
    }

    override fun invalidate() {
        withState(viewModel) {
            // Loads once in each new view, and otherwise only until the page finishes, since each
            // invalidate would restart the page.
            if (it.wrappedURL != null && (!it.isPageLoaded || !urlRequestedInView)) {
                binding.webView.loadUrl(it.wrappedURL)
                urlRequestedInView = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With uniqueOnly each request value is delivered once, so a given failure does not repeat
        // the toast and pop.
        viewModel.onEach(WrappedUIState::getBaseUrlRequest, uniqueOnly()) {
            if (it is Fail<*>) {
                Toast.makeText(activity, getString(R.string.message_error_url_not_found), Toast.LENGTH_SHORT).show()
                findNavController().popBackStack()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WebPageBinding.inflate(inflater, container, false)
        urlRequestedInView = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val webView = binding.webView
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            // Both overloads are overridden, the request form on newer API levels and the string
            // form on older ones, so every navigation passes through handleWrappedUrl.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleWrappedUrl(request?.url?.toString())
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleWrappedUrl(url)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The loader stays until the first page finishes; onPageLoaded then sets the flag
                // that stops invalidate from reloading.
                binding.loader.flLoader.isVisible = false
                binding.container.isVisible = true
                viewModel.onPageLoaded()
            }
        }
        binding.backButton.setOnClickListener { findNavController().popBackStack() }
    }
}
