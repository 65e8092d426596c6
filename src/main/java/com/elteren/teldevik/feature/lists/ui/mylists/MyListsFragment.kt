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
import mylists.HubEvent
import mylists.MyListsScreen
import navigation.FeatureNavigator
import theme.applyAppTheme

/**
 * My Lists screen, hosting the Compose [MyListsScreen].
 */
@AndroidEntryPoint
class MyListsFragment: MyListsFragmentBase() {

    /** Cross-feature navigation surface. */
    @Inject
    lateinit var featureNavigator: FeatureNavigator
    
    /**
     * The model is scoped to this fragment and survives configuration changes.
     */
    private val viewModel: HubEvent by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The Compose tree is built in code rather than inflated, so the inflater and container
        // are unused and the ComposeView itself is the fragment's root view.
        return ComposeView(requireContext()).apply {
            setContent {
                // The view's composition is disposed when the fragment's view lifecycle is
                // destroyed, not when the view detaches, so it survives back-stack transitions.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                applyAppTheme {
                    MyListsScreen(
                        viewModel = viewModel,
                        onBack = { featureNavigator.goBack() },
                        
                        onCreateList = { featureNavigator.openCreateList() },
                        onOpenList = { list -> featureNavigator.openList(list.id.toString(), list.name) },

                        onStartShopping = {
                            featureNavigator.startShopping(requireActivity())
                            requireActivity().finish()
                        },
                    )
                }
            }
        }
    }
}
