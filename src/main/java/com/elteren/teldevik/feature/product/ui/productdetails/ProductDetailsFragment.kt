/*
 * Shows the product details screen as Compose content inside a fragment. In onCreate, the view
 * model is asked to load the product named in the navigation arguments. The view then renders
 * ProductDetailsRoute against that same view model. The route's callbacks go either to the
 * injected FeatureNavigator or to this fragment's own navigation controller.
 */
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
import com.elteren.teldevik.R
import gallery.FullScreenImageArgs
import javax.inject.Inject
import navigation.FeatureNavigator
import productdetails2.ProductDetailsFragmentArgs
import productdetails2.ProductDetailsRoute
import productdetails2.ProductPageViewModel
import ui.theme.TeldevikTheme

@AndroidEntryPoint
class ProductDetailsFragment : ProductDetailsFragmentBase() {

    /**
     * Scoped to this fragment, so onCreate and the Compose content share one instance, which
     * outlives configuration changes.
     */
    private val viewModel: ProductPageViewModel by viewModels()
    private val navArgs: ProductDetailsFragmentArgs by navArgs()

    /**
     * Hilt fills this during attach, before onCreate, so every callback below can use it.
     */
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null productId no load is requested. A recreated fragment requests the load again
        // on the retained view model.
        navArgs.productId?.let { id ->
            viewModel.loadProduct(
                productId = id,
                source = navArgs.source,
                sourceDetail = navArgs.sourceDetail,
                isReward = navArgs.isReward
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                TeldevikTheme {
                    // onBackPressed informs the view model, then calls
                    // featureNavigator.closeCurrent(), while onInternalNavigateBack only pops this
                    // fragment's nav controller. The gallery also stays in the local graph,
                    // receiving the images as an array plus a start index.
                    ProductDetailsRoute(
                        viewModel = viewModel,
                        onBackPressed = {
                            viewModel.onBackPressed()
                            featureNavigator.closeCurrent()
                        },
                        onInternalNavigateBack = {
                            findNavController().navigateUp()
                        },
                        onCartClicked = {
                            featureNavigator.navigateToCart()
                        },
                        onOpenProduct = { variant ->
                            featureNavigator.navigateToItemDetails(variant.itemCode)
                        },
                        onOpenGallery = { startIndex, images ->
                            findNavController().navigate(
                                R.id.action_open_gallery,
                                FullScreenImageArgs.Builder(images.toTypedArray())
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
