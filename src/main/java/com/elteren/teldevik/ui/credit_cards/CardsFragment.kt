/*
 * Shows the user's saved payment cards and a form for adding a new card, and returns the chosen
 * card to the host activity. Taps and text edits from the card list and the form go to a Mavericks
 * view model. State comes back two ways: invalidate calls renderState, which copies form values
 * and error texts into the adapters, and onEach subscriptions toggle the loader, the loading
 * dialog and the scroll, and finish the activity. A card.io scan feeds its result into the same
 * view model. onCreate wires the callbacks and subscriptions, onCreateView assigns binding, and
 * onViewCreated attaches the list and loads the cards.
 */
package com.elteren.teldevik.ui.credit_cards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.IntentCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.payment.ui.EmptyStateAdapter
import app.payment.ui.PaymentCardFormAdapter
import app.payment.ui.SavedCardsAdapter
import com.elteren.teldevik.R
import app.binding.ToolbarListBinding
import app.shared.AlertDialogs
import app.shared.LoadingDialogFragment
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import payment.Card
import payment.CardSelected
import payment.CardValidationError
import payment.CreditCardWrapper
import payment.NoSavedCards
import payment.NoSelection

/**
 * Rows come from three adapters joined in one ConcatAdapter, so the saved cards and the add-card
 * form scroll as a single list.
 */
class CardsFragment : Fragment(), MavericksView {

    /**
     * Assigned only in onCreateView; any read before that throws
     * UninitializedPropertyAccessException, including from the subscriptions set up in onCreate.
     */
    private lateinit var binding: ToolbarListBinding
    private val viewModel: CardsViewModel by fragmentViewModel()
    /**
     * Shown while a card removal is loading and hidden when it succeeds or fails, as driven by the
     * removeCardRequest subscription.
     */
    private val loadingDialog = LoadingDialogFragment.newInstance()
    /**
     * Row order is the order of the addAdapter calls in onCreate: empty state, then saved cards,
     * then the add-card form, which is therefore always the last block.
     */
    private val adapter = ConcatAdapter()
    private val cardListAdapter = SavedCardsAdapter()
    private val addCardForm = PaymentCardFormAdapter()

    companion object {
        // Stores the card under "card_to_change", the same key getCardToChange reads back.
        fun newInstance(creditCard: Card) =
            create().apply {
                arguments = bundleOf("card_to_change" to creditCard)
            }

        fun create() =
            CardsFragment()
    }

    /**
     * The toolbar arrow and the system back press both call checkSelectedCard; the view model
     * answers through the event field, whose subscription finishes the activity.
     */
    private fun onBackClicked(view: View) {
        viewModel.checkSelectedCard()
    }

    private fun onUseCardClicked(view: View) {
        viewModel.checkCardsState()
    }

    private fun onCardSelected(card: CreditCardWrapper) {
        viewModel.selectCard(card)
    }

    private fun onRemoveCardRequested(card: CreditCardWrapper) {
        showRemoveCardDialog(card)
    }

    private fun onCardNumberChanged(value: String) {
        viewModel.updateCardNumber(value)
    }

    private fun onExpiryChanged(value: String) {
        viewModel.updateExpiryDate(value)
    }

    private fun onCvvChanged(value: String) {
        viewModel.updateCvv(value)
    }

    /**
     * Opening the add-card form clears any selection in the saved list.
     */
    private fun onAddNewCardToggled() {
        viewModel.deselectAll()
    }

    private fun onSaveClicked(isChecked: Boolean) {
        viewModel.setSaveOption(isChecked)
    }

    // Scrolls the list to its end once the delay has passed
    private fun scheduleScrollToLast() =
        binding.recyclerView.postDelayed(
            /* action = */
            {
                scrollToLast(cardsFragment = this)
            },
            /* delayMillis = */
            800,
        )

    /**
     * Returns early only when no adapter is attached; otherwise it scrolls towards the end of the
     * combined list, where the add-card form sits.
     */
    private fun scrollToLast(cardsFragment: CardsFragment) {
        var scrollPosition = cardsFragment.binding.recyclerView.adapter?.itemCount ?: -1
        if (scrollPosition == -1) return
        cardsFragment.binding.recyclerView.smoothScrollToPosition(scrollPosition)
    }

    /**
     * Request code 0 is the value onActivityResult checks. The extras ask card.io to scan the
     * expiry while not requiring expiry, CVV, postal code or cardholder name, and suppress manual
     * entry.
     */
    private fun launchCardScanner() {
        startActivityForResult(

            Intent(activity, CardIOActivity::class.java)

                .putExtra("io.card.payment.requireExpiry", false)
                .putExtra("io.card.payment.scanExpiry", true)
                .putExtra("io.card.payment.requireCVV", false)
                .putExtra("io.card.payment.requirePostalCode", false)
                .putExtra("io.card.payment.requireCardholderName", false)
                .putExtra("io.card.payment.suppressManual", true)
                .putExtra("io.card.payment.hideLogo", true)
                .putExtra("io.card.payment.useCardIOLogo", false)
                .putExtra("io.card.payment.intentSenderIsPayPal", false)
                .putExtra("io.card.payment.keepApplicationTheme", true)
                .putExtra("io.card.payment.guideColor", -0x1)
                .putExtra("io.card.payment.suppressConfirmation", false)
                .putExtra("io.card.payment.suppressScan", false)
                .putExtra("io.card.payment.returnCardImage", false)
                .putExtra("io.card.payment.unblurDigits", 4),
/* requestCode = */
            0,
        )
    }

    private fun showRemoveCardDialog(card: CreditCardWrapper) {
        // Keeps the last four characters of the masked number, e.g. "**** 4321" gives "4321"; the
        // masked number needs at least four characters, or substring throws
        // StringIndexOutOfBoundsException.
        var cardNumberText = card.card.maskedCardNumber.substring(card.card.maskedCardNumber.length - 4)

        // The brand's own name where the type is one of the known brands, else the type as sent.
        var cardType = CardType2.values().firstOrNull { it.name.equals(card.card.cardType, true) }
            ?.let { getString(it.nameResId) } ?: card.card.cardType

        // The confirm message combines the brand text and the last four digits through a string
        // resource.
        var textSpannable = SpannableString(getString(R.string.credit_card_number_formatted, cardType, cardNumberText))

        // Colours the range from the first occurrence of the brand text through the end of the
        // last four digits; the span is skipped when the fragment has no activity.
        activity?.let { activity ->
            textSpannable.setSpan(
                ForegroundColorSpan(
                    ResourcesCompat.getColor(
                        /* res = */
                        activity.resources,

                        /* id = */
                        R.color.primary_70,

                        /* theme = */
                        activity.theme,
                    ),
                ),

                /* start = */
                textSpannable.indexOf(cardType),

                /* end = */
                textSpannable.indexOf(cardNumberText) + cardNumberText.length,

                /* flags = */
                Spanned.SPAN_INCLUSIVE_INCLUSIVE,
            )
        }

        // Only the positive button triggers removal. Its progress then appears through the
        // removeCardRequest subscription.
        AlertDialogs.showConfirmDialog(
            activity,

            /* message = */
            textSpannable,

            /* negativeButton = */
            getString(R.string.no),

            /* positiveButton = */
            getString(R.string.yes),

            { onRemoveConfirmed(card = card) },
        )
    }

    private fun onRemoveConfirmed(card: CreditCardWrapper){
        viewModel.removeCard(card)
    }

    /**
     * Returns the card passed to newInstance, or null when the fragment came from create() and has
     * no arguments.
     */
    fun getCardToChange(): Card? {
        return arguments?.let {
            BundleCompat.getParcelable(
                it,
                /* key = */
                "card_to_change",
                Card::class.java,
            )
        }
    }

    /**
     * Mavericks calls this on state changes; the whole form is re-rendered from the current state
     * each time.
     */
    override fun invalidate() =
        withState(viewModel) {
            renderState(it)
        }

    /**
     * Copies every form field from state on each call, so the adapters never keep values the view
     * model does not hold.
     */
    private fun renderState(state: CardsState) {
        addCardForm.addCardExpanded = state.isAddNewCardExpanded
        addCardForm.cardNumber = state.newCardNumber
        addCardForm.expiry = state.newCardExpiry
        addCardForm.cvv = state.newCardCVV
        addCardForm.saveCardChecked = state.shouldSaveNewCard
        // When both number errors are present, INVALID_CARD_NUMBER wins because it is checked
        // first; null means no error text is shown.
        addCardForm.cardNumberError =
            when {
                state.displayedValidationErrors.contains(CardValidationError.INVALID_CARD_NUMBER) -> {
                    getString(
                        R.string.credit_card_number_error,
                    )
                }

                state.displayedValidationErrors.contains(CardValidationError.UNSUPPORTED_CARD_TYPE) -> {
                    getString(
                        R.string.credit_card_number_type_error,
                    )
                }

                else -> null
            }
        // Expiry and CVV errors are only visibility flags, not message strings.
        addCardForm.expiryErrorVisible = state.displayedValidationErrors.contains(CardValidationError.INVALID_EXPIRY)
        addCardForm.cvvErrorVisible = state.displayedValidationErrors.contains(CardValidationError.INVALID_CVV)
        cardListAdapter.submitCards(
            state.cards,
        )
    }

    /**
     * Only request code 0 with a "io.card.payment.scanResult" extra is handled; a scan that
     * returns no data changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            var scanResult = IntentCompat.getParcelableExtra(data, "io.card.payment.scanResult", CreditCard::class.java)
            scanResult?.let {
                // Number, expiry month, expiry year and CVV reach the view model in a single call.
                viewModel.updateExpiry(
                    it.cardNumber,

                    it.expiryMonth,

                    it.expiryYear,

                    it.cvv,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.showSurvey(lifecycle)

        // The callback is enabled from the start and tied to this fragment's lifecycle, so every
        // back press goes through checkSelectedCard rather than popping directly.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                this,

                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        viewModel.checkSelectedCard()
                    }
                },
            )

        // Adapter callbacks are set here, before onViewCreated attaches the adapters to the
        // RecyclerView, so the first bound rows already route to the view model.
        cardListAdapter.onCardSelected = {
            onCardSelected(card = it)
        }

        cardListAdapter.onRemoveClicked = {
            onRemoveCardRequested(card = it)
        }

        addCardForm.onScanCardClicked = {
            launchCardScanner()
        }

        addCardForm.onCardNumberChanged = {
            onCardNumberChanged(value = it)
        }

        addCardForm.onExpiryChanged = {
            onExpiryChanged(value = it)
        }

        addCardForm.onCvvChanged = {
            onCvvChanged(value = it)
        }

        addCardForm.onSaveCardChanged = {
            onSaveClicked(isChecked = it)
        }

        addCardForm.onAddCardClicked = {
            onAddNewCardToggled()
        }

        // The empty-state adapter is created inline and never referenced again from this class.
        adapter.addAdapter(EmptyStateAdapter())
        adapter.addAdapter(cardListAdapter)
        adapter.addAdapter(addCardForm)

        viewModel.onEach(
            CardsState::cardsListRequest,
        ) {
            // Uninitialized or Loading shows the loader and hides the list and the button; Success
            // or Fail reverses that.
            var showLoader = it is Uninitialized || it is Loading
            binding.sectionBinding.flLoader
                .visibility = if (showLoader) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (showLoader) View.GONE else View.VISIBLE
            binding.button.visibility = if (showLoader) View.GONE else View.VISIBLE
        }

        // uniqueOnly stops a value already delivered from being delivered again when the lifecycle
        // restarts, so the dialog is not reopened for an old Loading.
        viewModel.onEach(
            CardsState::removeCardRequest,
            uniqueOnly(),
        ) {
            when (it) {
                is Loading -> {
                    loadingDialog.showLoading(childFragmentManager)
                }
                is Success -> {
                    loadingDialog.hideLoading()
                }
                is Fail -> {
                    loadingDialog.hideLoading()
                }
                else -> {}
            }
        }

        viewModel.onEach(
            CardsState::isAddNewCardExpanded,

            uniqueOnly(),
        ) {
            // Only true schedules the delayed scroll; collapsing the form leaves the scroll
            // position as it is.
            var value = it
            if (value)
                scheduleScrollToLast()
        }

        // uniqueOnly keeps a past event from finishing the activity again after a restart.
        viewModel.onEach(
            CardsState::event,

            uniqueOnly(),
        ) {
            when (it) {
                is NoSelection -> {
                    // NoSelection reports RESULT_OK with an intent that carries no card.
                    var intent = Intent()
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }

                is NoSavedCards -> {
                    // No result is set here, so the activity returns whatever result was set
                    // before, or RESULT_CANCELED if none was.
                    activity?.finish()
                }

                is CardSelected -> {
                    var intent = Intent()
                    // The caller reads the chosen or newly added card from this extra.
                    intent.putExtra("result_selected_or_added_card", it.card)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }

                null -> {}
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ToolbarListBinding.inflate(
            inflater,

            /* parent = */
            container,

            false,
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs every time the view is created, so a recreated view loads the cards again.
        viewModel.loadCards()

        binding.toolbar.setNavigationOnClickListener(::onBackClicked)

        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                activity,

                /* orientation = */
                RecyclerView.VERTICAL,

                /* reverseLayout = */
                false,
            ),
        )

        binding.recyclerView.setAdapter(adapter)
        // With no item animator, rows change without animation when renderState pushes new values.
        binding.recyclerView.setItemAnimator(null)
        binding.button.setOnClickListener(::onUseCardClicked)
    }
}
