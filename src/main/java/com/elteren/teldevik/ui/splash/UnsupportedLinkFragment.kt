/*
 * Displays a toolbar screen as a fragment within a navigation graph. Its only behaviour is
 * navigating up when the toolbar's navigation button is pressed. The empty Mavericks invalidate
 * means no state ever redraws it.
 */
package com.elteren.teldevik.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.binding.ToolbarScreenBinding
import com.airbnb.mvrx.MavericksView

class UnsupportedLinkFragment : Fragment(), MavericksView {

    private lateinit var binding: ToolbarScreenBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ToolbarScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // navigateUp pops this fragment through the NavController of the hosting NavHostFragment.
        binding.toolbar.setNavigationOnClickListener { NavHostFragment.findNavController(this).navigateUp() }
    }

    override fun invalidate() {
    }
}
