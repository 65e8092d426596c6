/*
 * Embeds the Compose My Lists screen in this fragment's view and maps the screen's callbacks to
 * calls on the injected navigator. The fragment-scoped view model is shared with the screen, and
 * the fragment reads it itself only to look up a list's name when a list is clicked.
 */
package com.elteren.teldevik.feature.lists.ui.mylists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mylists.ui.MyListsScreen
import app.mylists.ui.MyListsViewModel
import navigation.FeatureNavigator
import ui.theme.TeldevikTheme

/**
 * My Lists screen, hosting the Compose [MyListsScreen].
 */
@AndroidEntryPoint
class MyListsFragment: Hilt_MyListsFragment() {

    /** Cross-feature navigation surface. */
    @Inject
    lateinit var featureNavigator: FeatureNavigator
    
    /**
     * Created lazily on first access and scoped to this fragment, so the screen and the click
     * handlers below use the same instance.
     */
    private val viewModel: MyListsViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                TeldevikTheme {
                    // Keep shopping opens the landing screen and also finishes the host activity,
                    // while onNavigateToLanding only opens it. On a list click, ids are compared
                    // as strings; if lists is null or nothing matches (for example listId "42" is
                    // absent), navigateToList gets "42" and an empty name.
                    MyListsScreen(
                        viewModel = viewModel,
                        onCartIconClick = { featureNavigator.navigateToCart() },
                        onKeepShoppingClick = {
                            featureNavigator.openLanding(requireActivity())
                            requireActivity().finish()
                        },
                        onListClick = { listId ->
                            val list = viewModel.uiState.value.lists?.firstOrNull { it.id.toString() == listId }
                            featureNavigator.navigateToList(listId, list?.name.orEmpty())
                        },
                        onNavigateToLanding = { featureNavigator.openLanding(requireActivity()) },
                    )
                }
            }
        }
    }
}
