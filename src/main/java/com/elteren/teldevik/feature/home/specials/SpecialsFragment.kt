package com.elteren.teldevik.feature.home.specials

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import app.catalog.MonthlySpecial
import app.specials.SpecialsScreen
import app.specials.SpecialsViewModel
import navigation.FeatureNavigator
import ui.theme.TeldevikTheme

internal class SpecialsFragment : InjectableSpecialsFragment() {

  lateinit var featureNavigator: FeatureNavigator

  private val viewModel: SpecialsViewModel by viewModels()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val context = requireContext()
    return ComposeView(context).apply {
      // The composition follows the fragment's view lifecycle instead of window detach, so it
      // survives while the view is on the back stack.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        TeldevikTheme {
          SpecialsScreen(
            viewModel = viewModel,
            onNavigationIconClick = { Navigation.findNavController(this).navigateUp() },
            onMonthlySpecialClicked = this@SpecialsFragment::onMonthlySpecialClicked,
            onPushSettingsClick = { featureNavigator.navigateToHelp() },
          )
        }
      }
    }
  }

  private fun onMonthlySpecialClicked(special: MonthlySpecial) {
    // An unknown bannerType does nothing. A null documentCode or externalURL turns its matching
    // banner into a no-op.
    when (special.bannerType) {
      "Hub" -> featureNavigator.openHub()
      "Category" -> special.documentCode?.let(featureNavigator::navigateToCategory)
      "Topic" -> special.documentCode?.let { featureNavigator.navigateToTopic(it, null) }
      "Product" -> special.documentCode?.let(featureNavigator::navigateToItemDetails)
      "Wrapped" -> featureNavigator.openWrapped()
      "External" -> {
        // requireContext throws if the fragment is detached, so this only works while it is
        // attached.
        special.externalURL?.let { featureNavigator.openLink(it, requireContext()) }
      }
    }
  }
}
