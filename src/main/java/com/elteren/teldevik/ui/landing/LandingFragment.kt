/*
 * Shows a landing screen with a swiping banner pager, a country caption and entry points to
 * sign-up, login or home, backed by a Mavericks view model. State changes arrive through
 * invalidate and go to renderState, which fills the caption, adapter, progress bar and
 * description. Page swipes flow back to the view model through onBannerPositionChanged. In
 * onCreate the fragment subscribes to the country-pick request, to show and hide a loading dialog,
 * and to one-off events that show a toast, open maintenance or prompt an update. The country
 * dialog is built once, shown on every resume and dismissed on pause.
 */
package com.elteren.teldevik.ui.landing

import io.reactivex.disposables.CompositeDisposable
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import binding.CountryDialogBinding
import app.binding.PagerScreenBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.teldevik.core.entities.Country
import com.elteren.teldevik.R
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.home.HomeActivity
import com.elteren.teldevik.ui.log_in.LoginActivity
import com.elteren.teldevik.ui.maintenance.MaintenanceActivity
import java.util.concurrent.TimeUnit
import events.ForceUpdateEvent
import events.MaintenanceEvent
import events.ShowMessage
import landing.LandingPageAdapter
import app.shared.LoadingDialogFragment
import app.shared.UpdateChecker
import com.jakewharton.rxbinding3.view.clicks

class LandingFragment : Fragment(), MavericksView {

    companion object {
        /**
         * Both values are stored even when null, and the getters below read them back by the same
         * keys, so the key strings must stay in sync.
         */
        fun newInstance(
            homeDestination: Int?,
            mvrxTapTheDeepLink: String?
        ) = LandingFragment().apply {
            arguments = bundleOf(
                "key_home_dest" to homeDestination,
                "key_deep_link" to mvrxTapTheDeepLink
            )
        }
    }

    private lateinit var binding: PagerScreenBinding
    /**
     * One loading dialog instance, shown under childFragmentManager while the country request is
     * Loading and hidden on Success or Fail.
     */
    private val router = LoadingDialogFragment.newInstance()
    private val pageAdapter = LandingPageAdapter()
    /**
     * Holds only the throttled sign-in click subscription and is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    // region Arguments
    private val deepLink: String? get() = arguments?.getString("key_deep_link")
    /** A missing key or a stored null entry both read back as null here. */
    private val homeDestination: Int? get() = arguments?.get("key_home_dest") as? Int
    // endregion

    // region ViewModel
    private val viewModel: LandingViewModel by fragmentViewModel()
    // endregion

    // region State
    private fun renderState(state: LandingState) = binding.run {
        caption.text = state.currentCountry.uppercase()
        pageAdapter.submit(state.banners)
        progressBar.max = state.banners.size
        // The position is zero-based, so adding 1 turns it into a count, and coerceAtMost keeps it
        // within max. For example, 3 banners at position 5 give 6, capped to 3. With no banners,
        // max is 0 and progress is 0.
        progressBar.progress =
            (state.currentBannerPosition + 1).coerceAtMost(progressBar.max)
        price.text = state.currentDescription
    }
    //endregion

    //region View Logic
    private fun openSignUp() {
        viewModel.trackSignUpClick()
        context?.let { SignUpActivity.start(it) }
    }

    /**
     * Stays null until the first showCountryDialog call and is reused afterwards.
     */
    private var countryDialog: Dialog? = null

    private fun openLogin() {
        viewModel.trackLoginClick()
        // requireContext throws if the fragment is detached, whereas openSignUp skips the launch
        // when context is null.
        return LoginActivity.start(
            requireContext(),
            homeDestination,
            deepLink
        )
    }

    private fun onSignInClicked(it: Unit) = openLogin()

    private fun onSignUpClicked(it: View) = openSignUp()

    /**
     * Finishing the host activity after starting home means back does not return to this screen.
     */
    private fun onHomeClicked(it: View) {
        viewModel.trackLookAroundClick()
        HomeActivity.start2(requireContext())
        activity?.finish()
    }

    private fun onCountryClicked(it: View) = showCountryDialog()

    private fun showCountryDialog() {
        context?.let { context ->
            if (countryDialog == null) {
                val countryDialogBinding = CountryDialogBinding.inflate(layoutInflater)
                countryDialog = Dialog(context).apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(countryDialogBinding.root)
                    // Outside touches and back cannot close it, so the dialog only closes by
                    // picking a country or through onPause.
                    setCanceledOnTouchOutside(false)
                    setCancelable(false)
                }
                with(countryDialogBinding) {
                    btAustralia.setOnClickListener(::selectAustralia)
                    btNewZealand.setOnClickListener(::selectNewZealand)
                }
            }
            countryDialog?.show()
        }
    }

    private fun selectNewZealand(it: View) {
        viewModel.pickCountry(Country.NEW_ZEALAND)
        countryDialog?.dismiss()
    }

    private fun selectAustralia(it: View) {
        viewModel.pickCountry(Country.AUSTRALIA)
        countryDialog?.dismiss()
    }

    private fun setupPager() = binding.run {
        pager.apply {
            adapter = pageAdapter
            setPageTransformer(::transformPage)
            registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.onBannerPositionChanged(position)
                    }
                }
            )
        }
    }

    private fun transformPage(page: View, position: Float) {
        // Rotation grows with the page offset: a centered page (0) is flat, a page one width to
        // the right (1) turns -30°, and one to the left (-1) turns 30°.
        page.rotationY = position * -30f
    }
    // endregion

    // region MavericksView
    override fun invalidate() = withState(viewModel, ::renderState)
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.showSurvey(lifecycle)
        // uniqueOnly skips repeat deliveries of an equal value, so the loading dialog is not shown
        // twice for the same request state.
        viewModel.onEach(LandingState::pickCountryRequest, uniqueOnly()) { async ->
            when (async) {
                is Loading -> router.showLoading(childFragmentManager)
                is Success, is Fail -> router.hideLoading()
                else -> {
                    // ignore
                }
            }
        }
        viewModel.onEach(LandingState::event, uniqueOnly()) { event ->
            when (event) {
                is ShowMessage -> {
                    // A blank message falls back to a generic string resource.
                    if (event.message.isNotBlank()) {
                        Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
                    }
                }
                is MaintenanceEvent -> {
                    // The activity is finished before MaintenanceActivity starts, and the possibly
                    // null activity reference is passed on unchanged.
                    activity?.finish()
                    MaintenanceActivity
                        .start(
                            activity,
                            event.title,
                            event.message,
                            event.finishApp
                        )
                }
                is ForceUpdateEvent -> {
                    UpdateChecker
                        .create(activity)
                        .showUpdateDialog()
                }
                else -> {
                    // Ignore
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            PagerScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, this hides the dialog while paused and shows it again each time
        // the screen returns, even after a country was already picked.
        countryDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        showCountryDialog()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackIntroPageSeen()
        disposables.add(
            binding.btSignin.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(::onSignInClicked)
        )
        // titleView opens sign-up, rating goes to home and caption opens the country picker.
        binding.titleView.setOnClickListener(::onSignUpClicked)
        binding.rating.setOnClickListener(::onHomeClicked)
        binding.caption.setOnClickListener(::onCountryClicked)
        setupPager()
    }
    // endregion
}
