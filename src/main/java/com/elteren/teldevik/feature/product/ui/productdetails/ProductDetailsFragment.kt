package com.elteren.teldevik.feature.product.ui.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import featurenavigation.FeatureNavigator
import gallery.GalleryArgs
import javax.inject.Inject
import productdetails2.ProductDetailsFragmentArgs
import productdetails2.ProductDetailsRoute
import productdetails2.ProductDetailsViewModel
import resources.ids.IdResources
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class ProductDetailsFragment : ProductDetailsFragmentBase() {

    /**
     * Scoped to this fragment, so the loaded product survives configuration changes along with the
     * fragment.
     */
    private val viewModel: ProductDetailsViewModel by viewModels()
    private val navArgs: ProductDetailsFragmentArgs by navArgs()

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // productId is nullable; when it is absent no load is started, so the screen relies on
        // whatever state the view model already holds. Loading in onCreate rather than
        // onCreateView keeps view recreation from triggering a reload.
        navArgs.productId?.let { id ->
            viewModel.loadProduct(
                productId = id,
                source = navArgs.source,
                sourceDetail = navArgs.sourceDetail
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The Compose content is rebuilt with each new view, so callbacks read the current
        // navController on every call.
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // onBackPressed tells the view model first and then leaves through the feature
                    // navigator, while onInternalNavigateBack only pops this fragment's own nav
                    // graph.
                    ProductDetailsRoute(
                        viewModel = viewModel,
                        onBackPressed = {
                            viewModel.onBackPressed()
                            featureNavigator.navigateBack()
                        },
                        onInternalNavigateBack = {
                            findNavController().navigateUp()
                        },
                        onCartClicked = {
                            featureNavigator.openCart()
                        },
                        onReviewsClicked = {
                            featureNavigator.openReviews()
                        },
                        onOpenProduct = { variant ->
                            featureNavigator.openProduct(variant.id, null, false)
                        },
                        onOpenGallery = { startIndex, images ->
                            findNavController().navigate(
                                IdResources.actionOpenGallery,
                                GalleryArgs.Builder(images.toTypedArray())
                                    .setStartIndex(startIndex)
                                    .build()
                                    .toBundle()
                            )
                        }
                    )
                }
            }
        }
    }
}
