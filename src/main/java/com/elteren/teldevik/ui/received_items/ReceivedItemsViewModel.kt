/*
 * Holds the state of a screen where invoice items are checked off as received, and sends each
 * check or uncheck to the order interactor. The companion builds the first state from the hosting
 * fragment by flattening every item and its bundle components into one row list.
 * toggleItemReceive, receiveBundleItem and onReceiveAllChecked each send a request and fold its
 * Loading, Success and Fail results back into the rows, the event and markAllItemsRequest. An
 * onEach subscription on invoiceItems recomputes checkedCount and isReceiveAllChecked after every
 * row change.
 */
package com.elteren.teldevik.ui.received_items

import app.base.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.elteren.teldevik.TeldevikApp
import com.elteren.teldevik.network.retrofit.RequestTransformers
import app.interactors.OrderInteractor
import ui.received_items.ReceivableItem
import ui.received_items.ShowError
import ui.received_items.UpdateErrorType

/**
 * Every request is sent with the current row's isChecked, negated, as unReceived, and a successful
 * reply flips that row's isChecked. The stored flag and the server therefore move together one
 * toggle at a time.
 */
class ReceivedItemsViewModel(
    initState: ReceivedItemsState,
    private val transactionsRepository: OrderInteractor
) : BaseMvRxViewModel<ReceivedItemsState>(initState) {
    init {
        // toCheckCount is worked out once from the initial rows. It is never recomputed, so
        // onInvoiceItemsLoaded compares later selections against this fixed total.
        setState { copy(toCheckCount = invoiceItems.countNonBundleItems()) }

        // This fires for the initial list and after every change to invoiceItems. It keeps
        // checkedCount and isReceiveAllChecked in step with the rows after each toggle or receive-all.
        onEach(
            ReceivedItemsState::invoiceItems
        ) {
            onInvoiceItemsLoaded(invoiceItems = it)
        }
    }

    /**
     * Mavericks calls initialState first and then create with its result, so the rows are already
     * built when the view model starts.
     */
    companion object : MavericksViewModelFactory<ReceivedItemsViewModel, ReceivedItemsState> {

        override fun create(
            viewModelContext: ViewModelContext,
            state: ReceivedItemsState
        ): ReceivedItemsViewModel {
            // The interactor comes from the app singleton's checkoutRepository, so the view model
            // only works once TeldevikApp is initialised.
            return ReceivedItemsViewModel(
                initState = state,
                transactionsRepository = TeldevikApp.getInstance().getRepositoryProvider().checkoutRepository
            )
        }

        override fun initialState(viewModelContext: ViewModelContext): ReceivedItemsState? {
            // The view model has to be created in a fragment scope owned by ReceivedItemsFragment;
            // any other context fails this cast with an exception.
            val fragment = (viewModelContext as FragmentViewModelContext).fragment<ReceivedItemsFragment>()

            val invoiceItems = fragment.getInvoiceItems()
            val invoiceCode = fragment.getInvoiceCode()

            // Only invoiceCode and the rows are set here; the counts and flags keep their defaults
            // until init and onEach fill them in.
            return ReceivedItemsState(
                invoiceCode = invoiceCode,
                invoiceItems = buildRows(invoiceItems)
            )
        }

        // Each item gets a row, followed by one row per bundle component
        fun buildRows(item: List<ReceivableItem>): List<ReceivableItemRow> {
            val rows = mutableListOf<ReceivableItemRow>()
            item.forEach {
                // Only an item with no components draws a divider, so the divider closes each
                // group. A "Bundle" item shows an arrow, pointing up, instead of a checkbox.
                ReceivableItemRow.ItemRow(
                    item = it,
                    shouldDrawDivider = it.bundleComponents.isEmpty(),
                    isCheckBoxVisible = it.itemType != "Bundle",
                    isArrowVisible = it.itemType == "Bundle",
                    isArrowUp = it.itemType == "Bundle"
                ).also { itemRow ->
                    rows.add(element = itemRow)
                }

                // Component rows directly follow their parent. For example, [A plain, B Bundle
                // with c1, c2] gives rows A, B, c1, c2.
                it.bundleComponents.forEach { bundleItem ->
                    rows.add(
                        element = ReceivableItemRow.BundleItemRow(
                            item = bundleItem
                        )
                    )
                }
            }
            // The result is a flat list with no nesting; parents and components are linked only
            // through bundleCode, not by position.
            return rows
        }
    }

    /**
     * Bundle parent rows are only counted if their own isChecked is set. No path here ever sets
     * it, so in practice only items and components add to the count.
     */
    private fun List<ReceivableItemRow>.countSelectedItems() = count {
        (it is ReceivableItemRow.ItemRow && it.isChecked) || (it is ReceivableItemRow.BundleItemRow && it.isChecked)
    }

    /**
     * This counts every row that can be checked: each non-bundle item plus every component. With
     * two plain items and a bundle of three components, 6 rows give a total of 5.
     */
    private fun List<ReceivableItemRow>.countNonBundleItems() = count {
        (it is ReceivableItemRow.ItemRow && it.item.itemType != "Bundle") || it is ReceivableItemRow.BundleItemRow
    }

    /**
     * checkedCount is the number of checked rows, and isReceiveAllChecked is true only when that
     * number equals the fixed total. With a total of 5, four checks leave it false and the fifth
     * makes it true.
     */
    private fun onInvoiceItemsLoaded(invoiceItems: List<ReceivableItemRow>) {
        val count = invoiceItems.countSelectedItems()

        setState {
            copy(
                checkedCount = count,
                isReceiveAllChecked = count == toCheckCount
            )
        }
    }

    /**
     * Only event is reset to null; checkedCount and toCheckCount stay as they are.
     */
    fun clearCounts() {
        setState {
            copy(
                event = null
            )
        }
    }

    /**
     * A component is found by both its own itemCode and its bundleCode, because the same itemCode
     * can appear under several bundles.
     */
    fun receiveBundleItem(itemCode: String, bundleCode: String) {
        withState {
            val itemIndex = it.invoiceItems.indexOfFirst { itemRow ->
                if (itemRow is ReceivableItemRow.BundleItemRow) {
                    itemRow.item.itemCode == itemCode && itemRow.item.bundleCode == bundleCode
                } else false
            }

            // An unknown pair does nothing: no request is sent and no error is shown.
            if (itemIndex == -1) {
                return@withState
            }

            // The cast cannot fail, because the predicate above only matches BundleItemRow.
            val row = it.invoiceItems[itemIndex] as ReceivableItemRow.BundleItemRow

            // The bundle code goes into salesItemReceiveCode; plain items send null there.
            transactionsRepository.markItemReceived(
                invoiceCode = it.invoiceCode,
                itemCode = itemCode,
                salesItemReceiveCode = bundleCode,
                unReceived = !row.isChecked
            )
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    // The reducer reads invoiceItems from the state at the time of each result,
                    // not from the snapshot above. Rows changed in the meantime are kept, and the
                    // target row is found by its codes again rather than by itemIndex.
                    when (it) {
                        is Success -> {
                            // A Success can still carry a reply whose isSuccess is false, or a
                            // null body. Both fall through to the ?: branch, which shows the
                            // reply's message, or null, and leaves isChecked unchanged.
                            it().takeIf { requestState ->
                                requestState?.isSuccess == true
                            }?.let {
                                // Only the matching component flips isChecked. The onEach in init
                                // then recounts checkedCount.
                                copy(
                                    invoiceItems = invoiceItems.map { itemRow ->
                                        if (itemRow is ReceivableItemRow.BundleItemRow && itemRow.item.itemCode == itemCode && itemRow.item.bundleCode == bundleCode) {
                                            itemRow.copy(
                                                isChecked = !itemRow.isChecked,
                                                isLoading = false
                                            )
                                        } else itemRow
                                    }
                                )
                            } ?: copy(
                                event = ShowError(
                                    errorMessage = it()?.message
                                ),
                                invoiceItems = invoiceItems.map { itemRow ->
                                    if (itemRow is ReceivableItemRow.BundleItemRow && itemRow.item.itemCode == itemCode && itemRow.item.bundleCode == bundleCode) {
                                        itemRow.copy(
                                            isLoading = false
                                        )
                                    } else itemRow
                                }
                            )
                        }
                        is Fail -> {
                            // A transport failure shows the client error type and only clears the
                            // loading flag, so the checkbox keeps its old value.
                            copy(
                                event = ShowError(
                                    clientErrorMessage = UpdateErrorType.FAILED_TO_UPDATE_ITEMS
                                ),
                                invoiceItems = invoiceItems.map { itemRow ->
                                    if (itemRow is ReceivableItemRow.BundleItemRow && itemRow.item.itemCode == itemCode && itemRow.item.bundleCode == bundleCode) {
                                        itemRow.copy(
                                            isLoading = false
                                        )
                                    } else itemRow
                                }
                            )
                        }
                        is Loading -> {
                            // Loading marks only the matching component row, so the view can show
                            // a spinner on that row alone; Success and Fail clear the flag again.
                            copy(
                                invoiceItems = invoiceItems.map { itemRow ->
                                    if (itemRow is ReceivableItemRow.BundleItemRow && itemRow.item.itemCode == itemCode && itemRow.item.bundleCode == bundleCode) {
                                        itemRow.copy(
                                            isLoading = true
                                        )
                                    } else itemRow

                                }
                            )
                        }
                        else -> this
                    }
                }
        }
    }

    /**
     * Bundle parents and plain items share this entry point. It matches only ItemRow by itemCode,
     * so component rows are never reached through it.
     */
    fun toggleItemReceive(itemCode: String) {
        withState {
            val itemIndex = it.invoiceItems.indexOfFirst { itemRow ->
                if (itemRow is ReceivableItemRow.ItemRow) {
                    itemRow.item.itemCode == itemCode
                } else false
            }

            // If no row has this itemCode, nothing happens.
            if (itemIndex == -1) {
                return@withState
            }

            val row = it.invoiceItems[itemIndex] as ReceivableItemRow.ItemRow

            // Toggling a bundle is local only and sends no request. New isArrowUp is !old, and
            // each component's isVisible is set to !old as well, so visibility always equals the
            // new arrow state. From the initial arrow-up, the first tap hides the components.
            if (row.item.itemType == "Bundle") {
                // A bundle row is not received itself; tapping it expands or collapses its components
                row.copy(
                    isArrowUp = !row.isArrowUp
                ).let { newItem ->
                    it.invoiceItems.mapIndexed { index, itemRow ->
                        if (itemIndex == index) newItem else itemRow
                    }.map { itemRow ->
                        if (itemRow is ReceivableItemRow.BundleItemRow && itemRow.item.bundleCode == row.item.itemCode) {
                            // Components are matched to their parent by bundleCode equal to the
                            // parent's itemCode, not by position in the list.
                            itemRow.copy(
                                isVisible = !row.isArrowUp
                            )
                        } else itemRow
                    }
                }.let { itemList ->
                    setState {
                        copy(
                            invoiceItems = itemList
                        )
                    }
                }
            } else {
                // Same request as for a component, but with salesItemReceiveCode null to mark a
                // top-level item.
                transactionsRepository.markItemReceived(
                    invoiceCode = it.invoiceCode,
                    itemCode = itemCode,
                    salesItemReceiveCode = null,
                    unReceived = !row.isChecked
                )
                    .compose(RequestTransformers.defaultSingleSchedulers())
                    .execute {
                        when (it) {
                            is Success -> {
                                // As with components, a false isSuccess or a null body counts as
                                // an error and leaves the row's check state alone.
                                it().takeIf { requestState ->
                                    requestState?.isSuccess == true
                                }?.let {
                                    // Only the first row with this itemCode is read above, but
                                    // every ItemRow with that code is flipped here.
                                    copy(
                                        invoiceItems = invoiceItems.map { itemRow ->
                                            if (itemRow is ReceivableItemRow.ItemRow && itemRow.item.itemCode == itemCode) {
                                                itemRow.copy(
                                                    isChecked = !itemRow.isChecked,
                                                    isLoading = false
                                                )
                                            } else itemRow
                                        }
                                    )
                                } ?: copy(
                                    event = ShowError(
                                        errorMessage = it()?.message
                                    ),
                                    invoiceItems = invoiceItems.map { itemRow ->
                                        if (itemRow is ReceivableItemRow.ItemRow && itemRow.item.itemCode == itemCode) {
                                            itemRow.copy(
                                                isLoading = false
                                            )
                                        } else itemRow
                                    }
                                )
                            }
                            is Fail -> {
                                // On failure, only the loading flag is reset, and the fixed
                                // FAILED_TO_UPDATE_ITEMS type is reported instead of a server
                                // message.
                                copy(
                                    event = ShowError(
                                        clientErrorMessage = UpdateErrorType.FAILED_TO_UPDATE_ITEMS
                                    ),
                                    invoiceItems = invoiceItems.map { itemRow ->
                                        if (itemRow is ReceivableItemRow.ItemRow && itemRow.item.itemCode == itemCode) {
                                            itemRow.copy(
                                                isLoading = false
                                            )
                                        } else itemRow
                                    }
                                )
                            }
                            is Loading -> {
                                // The tapped item's row alone shows loading until the result
                                // arrives.
                                copy(
                                    invoiceItems = invoiceItems.map { itemRow ->
                                        if (itemRow is ReceivableItemRow.ItemRow && itemRow.item.itemCode == itemCode) {
                                            itemRow.copy(
                                                isLoading = true
                                            )
                                        } else itemRow

                                    }
                                )
                            }
                            else -> this
                        }
                    }
            }
        }
    }

    /**
     * The argument is handled like a row's current isChecked: the request sends its negation as
     * unReceived, and on success every checkable row is set to that negation. Passing true
     * therefore leaves all rows unchecked.
     */
    fun onReceiveAllChecked(isReceiveAllChecked: Boolean) {
        withState {
            // There is one request for the whole invoice; components are not sent one by one.
            transactionsRepository.markInvoiceReceived(
                invoiceCode = it.invoiceCode,
                unReceived = !isReceiveAllChecked
            )
                .compose(RequestTransformers.defaultSingleSchedulers())
                .execute {
                    when (it) {
                        is Success -> {
                            // Every outcome stores the Async in markAllItemsRequest, so the view
                            // can follow the request from Loading to its end.
                            it().takeIf { requestState ->
                                requestState?.isSuccess == true
                            }?.let { _ ->
                                copy(
                                    // Bundle parent rows are left as they are; their components are updated
                                    invoiceItems = invoiceItems.map { itemRow ->
                                        when (itemRow) {
                                            is ReceivableItemRow.ItemRow -> {
                                                // Plain items and components all get the same value,
                                                // which is what lets checkedCount reach toCheckCount
                                                // and turn isReceiveAllChecked on.
                                                if (itemRow.item.itemType != "Bundle") itemRow.copy(
                                                    isChecked = !isReceiveAllChecked
                                                ) else itemRow
                                            }
                                            is ReceivableItemRow.BundleItemRow -> {
                                                itemRow.copy(
                                                    isChecked = !isReceiveAllChecked
                                                )
                                            }
                                        }
                                    },
                                    markAllItemsRequest = it
                                )
                            } ?: copy(
                                invoiceItems = invoiceItems.map { itemRow ->
                                    when (itemRow) {
                                        is ReceivableItemRow.ItemRow -> {
                                            // Copying isChecked onto itself keeps every row
                                            // unchanged. The branch only exists to produce a new
                                            // list along with the event and markAllItemsRequest.
                                            if (itemRow.item.itemType != "Bundle") itemRow.copy(
                                                isChecked = itemRow.isChecked
                                            ) else itemRow
                                        }
                                        is ReceivableItemRow.BundleItemRow -> {
                                            itemRow.copy(
                                                isChecked = itemRow.isChecked
                                            )
                                        }
                                    }
                                },
                                markAllItemsRequest = it,
                                event = ShowError(
                                    errorMessage = it()?.message
                                )
                            )

                        }
                        is Fail -> {
                            // A transport failure leaves every row as it was, records the Fail in
                            // markAllItemsRequest, and reports the client error type.
                            copy(
                                invoiceItems = invoiceItems.map { itemRow ->
                                    when (itemRow) {
                                        is ReceivableItemRow.ItemRow -> {
                                            if (itemRow.item.itemType != "Bundle") itemRow.copy(
                                                isChecked = itemRow.isChecked
                                            ) else itemRow
                                        }
                                        is ReceivableItemRow.BundleItemRow -> {
                                            itemRow.copy(
                                                isChecked = itemRow.isChecked
                                            )
                                        }
                                    }
                                },
                                markAllItemsRequest = it,
                                event = ShowError(
                                    clientErrorMessage = UpdateErrorType.FAILED_TO_UPDATE_ITEMS
                                )
                            )
                        }
                        is Loading -> {
                            // During receive-all, only markAllItemsRequest changes. The individual rows
                            // get no loading flag.
                            copy(
                                markAllItemsRequest = it
                            )
                        }
                        else -> this
                    }
                }
        }
    }
}
