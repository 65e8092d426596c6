/*
 * Shows one product list whose content and controls all come from ProductsListViewModel state.
 * onCreate pushes the navigation arguments into that state and subscribes to its one-shot event
 * field. onViewCreated wires every row and toolbar callback back to the view model and listens for
 * the category filter screen's result. invalidate then redraws the whole screen from the latest
 * state, while onEvent turns each event into navigation, a snackbar or a picker dialog. A
 * submitted search either reruns the query in place or opens a new search screen.
 */
package com.elteren.teldevik.ui.search.products_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentProductsListBinding
import app.cart.model.BarcodeSearchFragment
import app.lists2.ListPickerController
import app.search.CategoryAdapter2
import app.search.ItemListAdapter
import app.shared.SessionManager
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.elteren.teldevik.R
import com.elteren.teldevik.network.response.CategoryFilter
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs
import com.elteren.teldevik.ui.create_account.SignUpActivity
import com.elteren.teldevik.ui.landing.LandingActivity
import com.elteren.teldevik.ui.search.category_filter.CategoryFilterFragment
import filters.CategoryAttribute
import filters.FilterOption
import home.recommended.SavedIntViewModel
import androidx.lifecycle.ViewModelProvider
import navargs.CategoryFragmentArgs
import products.ui.ProductsListFragmentArgs
import util.SnackbarUtils

/**
 * The product list (nav destination productsListFragment, display_mode_screen_graph): a leaf
 * category's items (display mode 0), the frequently ordered items (1) or search results (2), each
 * row with its price tiers and cart quantity, under the search toolbar.
 */
class ProductsListFragment : BarcodeSearchFragment<FragmentProductsListBinding>(), MavericksView {

    /**
     * Scoped to this fragment by Mavericks; invalidate reads its state and onEvent handles the
     * events it emits.
     */
    private val viewModel: ProductsListViewModel by fragmentViewModel()
    private val adapter = CategoryAdapter2()
    /**
     * A tapped subcategory chip reloads the same list with that category rather than opening a new
     * screen.
     */
    private val subCategoryAdapter = ItemListAdapter { categoryCode -> viewModel.loadCategory(categoryCode) }
    /**
     * Created in onViewCreated, so events that arrive before then find it null and are skipped by
     * the ?. calls in onEvent.
     */
    private var listPicker: ListPickerController? = null

    /** The filter bar's options and the category attributes they stand for. */
    private var filterOptions: List<Pair<FilterOption, CategoryAttribute>> = emptyList()

    /**
     * Read from the arguments on each access; missing arguments or a missing key both give 0.
     */
    private val displayMode: Int
        get() = arguments?.getInt("displayMode", 0) ?: 0

    override fun createBinding(inflater: LayoutInflater) = FragmentProductsListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle is replaced by an empty one, so fromBundle is always handed a
        // bundle.
        val args = ProductsListFragmentArgs.fromBundle(arguments ?: Bundle())
        // Set before any view exists, so the first invalidate already sees the mode, category and
        // search key.
        viewModel.setScreenState(displayMode, args.extraCategoryCode, args.keyCatCounter, args.searchKey)
        viewModel.trackScreen(displayMode, lifecycle)
        // Only a non-null event is handled, and the view model is then asked to clear it.
        viewModel.onEach(ProductsListState::event) { event ->
            if (event != null) {
                onEvent(event)
                viewModel.clearEvent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listPicker = ListPickerController(requireActivity(), {}, { hideLoading() })
        with(viewBinding) {
            subCategoryList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            subCategoryList.adapter = subCategoryAdapter
            productsList.layoutManager = LinearLayoutManager(context)
            productsList.adapter = adapter
            productsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // the next page is fetched once the last row shows
                    if (!recyclerView.canScrollVertically(1)) viewModel.loadMoreItems()
                }
            })
            categoryFilterButton.setOnClickListener { viewModel.showCategoryFilters() }
            // Chosen options are matched by identity (===) against the instances made in
            // bindFilters, so an option from an earlier set matches nothing. For example, picking
            // two options sends exactly the two attributes paired with them.
            filtersBar.onClickApply = { options ->
                viewModel.applyFilters(filterOptions.filter { (option, _) -> options.any { it === option } }.map { it.second })
            }
            // An empty list drops every attribute filter.
            filtersBar.onClickClear = { viewModel.applyFilters(emptyList()) }
        }
        adapter.setOnAddToCart { viewModel.onItemRemoved(it) }
        adapter.setOnPlusClicked { viewModel.incrementCart(it) }
        adapter.setOnMinusClicked { viewModel.decrementCart(it) }
        adapter.setOnQuantityTextChanged { itemCode, quantity -> viewModel.updateItemQuantity(itemCode, quantity) }
        adapter.setOnAddQuantityClicked { itemCode, tier -> viewModel.changeTierQuantity(itemCode, tier) }
        adapter.setOnAddToList { viewModel.loadFavItems(it) }
        adapter.setOnKitGroupSelected { itemCode, group -> viewModel.setKitGroupSelection(itemCode, group) }
        adapter.setOnMatrixDropdownClicked { itemCode, attributeCode -> viewModel.selectAttributeOption(itemCode, attributeCode) }
        // The selection is logged with the current display mode before the details are requested.
        adapter.setOnItemClick { itemCode, description ->
            viewModel.logItemSelection(displayMode, description)
            viewModel.openItemDetails(itemCode)
        }
        adapter.setOnLoginClicked { LandingActivity.start(requireActivity(), null, null) }
        adapter.setOnRegisterClicked { SignUpActivity.start(requireActivity()) }

        // the category filter screen hands its choice back through this entry's saved state
        NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
            ?.getLiveData<ArrayList<CategoryFilter>>(CategoryFilterFragment.KEY_CATEGORY_FILTERS_RESULT)
            ?.observe(viewLifecycleOwner) { filters ->
                if (filters != null) {
                    // The result is removed before it is applied, because this LiveData hands its
                    // last value to each new observer and would otherwise apply it again when the
                    // view is recreated.
                    NavHostFragment.findNavController(this).currentBackStackEntry?.savedStateHandle
                        ?.remove<ArrayList<CategoryFilter>>(CategoryFilterFragment.KEY_CATEGORY_FILTERS_RESULT)
                    viewModel.applyFilterSet(filters)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen refetches only when the list has no items.
        viewModel.reloadItemsIfEmpty()
        viewModel.trackSearchResultsPage()
    }

    override fun onPause() {
        super.onPause()
        viewModel.trackSearchResultsEvent()
    }

    /**
     * Mavericks calls this on each state change; the whole screen is redrawn from one state
     * snapshot.
     */
    override fun invalidate() = withState(viewModel) { state ->
        with(viewBinding) {
            // With no category title, as in search results, the query is shown as the title.
            categoryTitle.text = state.categoryTitle ?: state.searchQuery
            categorySubtitle.text = state.categorySubtitle
            categorySubtitle.visibility = if (state.categorySubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            subCategoryList.visibility = if (state.categoryEntities.isEmpty()) View.GONE else View.VISIBLE
            // The filter button shows only in screen mode 1, and only once filters exist for the
            // category.
            categoryFilterButton.visibility = if (state.screenMode == 1 && state.categoryFilters.isNotEmpty()) View.VISIBLE else View.GONE
            webDescription.text = state.webDescription?.text
            webDescription.visibility = if (state.webDescription == null) View.GONE else View.VISIBLE
            // The screen counts as loading while any one of the three requests is in flight.
            val loading = state.itemsRequest is Loading<*> || state.frequentlyOrderedItemsRequest is Loading<*> || state.searchRequest is Loading<*>
            // The empty message stays hidden during a load, so a first fetch never flashes it.
            emptyText.visibility = if (!loading && state.categoryItems.isEmpty()) View.VISIBLE else View.GONE
            bindFilters(state.categoryAttributes)
            adapter.setItems(state.categoryItems)
            adapter.setEnabled(!state.isAddToCartLoading)
            adapter.setLoading(!state.isUserLoggedIn)
            // With no items yet the footer is a spinner on its own; with items it follows the last
            // row.
            adapter.setFooterVisible(loading, spinnerOnly = state.categoryItems.isEmpty())
        }
        subCategoryAdapter.setItems(state.categoryEntities)
    }

    /** The attribute values grouped under their attribute's name, as the filter bar shows them. */
    private fun bindFilters(attributes: List<CategoryAttribute>) {
        // invalidate runs on every state change, and rebuilding would replace the FilterOption
        // instances that onClickApply matches by identity. The bar is rebuilt only when the
        // attribute keys or their selected flags differ in order: the same three attributes with
        // one selection toggled do rebuild.
        if (attributes.map { it.key } == filterOptions.map { it.second.key } &&
            attributes.map { it.selected } == filterOptions.map { it.first.selected }) return
        filterOptions = attributes.map { FilterOption(it.key.attributeSourceFilterValue, it.selected) to it }
        viewBinding.filtersBar.setItems(
            filterOptions.groupBy({ it.second.key.sourceFilterCodeDescription }, { it.first })
        )
        // The bar is hidden when the category has no attributes.
        viewBinding.filtersBar.visibility = if (attributes.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onEvent(event: ProductsListEvent) {
        val navController = NavHostFragment.findNavController(this)
        when (event) {
            is ProductsListEvent.ProductDetailsScreen -> {
                viewModel.logProductView(event.itemCode, event.itemCode)
                val args = ProductDetailsFragmentArgs.Builder(event.itemCode, null, event.preSelectedMatrixItemCode, null)
                    .build().toBundle()
                // a lone search hit replaces the list it came from
                val options = if (event.keepScreen) null
                else NavOptions.Builder().setPopUpTo(R.id.productsListFragment, true).build()
                navController.navigate(R.id.global_action_productDetailsFragment, args, options)
            }

            is ProductsListEvent.Error -> SnackbarUtils.showSnackbar(
                requireActivity(), when (event.errorCode) {
                    // Codes 1, 2 and 4 have their own messages; code 1 also fills in event.extra,
                    // and any other code, 3 included, falls through to the generic add failure.
                    1 -> getString(R.string.products_list_restricted_quantity, event.extra)
                    2 -> getString(R.string.products_list_not_enough_stock)
                    4 -> getString(R.string.products_list_update_failed)
                    else -> getString(R.string.products_list_add_failed)
                }
            )

            is ProductsListEvent.FiltersScreen -> navController.navigate(
                R.id.categoryFilterFragment,
                Bundle().apply {
                    // putParcelableArrayList takes an ArrayList, so both lists are wrapped in one.
                    putParcelableArrayList(CategoryFilterFragment.KEY_CATEGORY_FILTERS, ArrayList(event.allFilters))
                    putParcelableArrayList(CategoryFilterFragment.KEY_SELECTED_CATEGORY_FILTERS, ArrayList(event.preSelectedFilters))
                }
            )

            is ProductsListEvent.CategoriesListScreen -> {
                // the category browser opens on the level it last saved
                ViewModelProvider(requireActivity())[SavedIntViewModel::class.java]
                    .putInt("state_last_selected_category", event.counter.toInt())
                navController.navigate(R.id.categoryListFragment)
            }

            is ProductsListEvent.HighlightCategoryFromDropdown -> subCategoryAdapter.selectItem(event.categoryCode)

            is ProductsListEvent.MyListsBottomSheet -> listPicker?.onGetListsResult(
                event,
                onCreateNewList = { quantity, name -> viewModel.createFavouriteList(name, event.itemCode, quantity) },
                onListSelected = { quantity, list ->
                    viewModel.addItemToFavourite(event.itemCode, list.FavouritesID.toString(), quantity)
                }
            )

            is ProductsListEvent.CreatedNewListEvent -> listPicker?.onCreateListResult(event) { quantity, listId ->
                viewModel.addItemToFavourite(event.itemCode, listId, quantity)
            }

            is ProductsListEvent.AddedToListEvent -> listPicker?.showSuccessMessage(event) {
                SnackbarUtils.showSnackbar(requireActivity(), it)
            }

            is ProductsListEvent.ElroVioBottomSheet -> AlertDialog.Builder(requireContext())
                .setItems(event.items.map { it.itemDescription }.toTypedArray<CharSequence>()) { _, which ->
                    viewModel.selectKitItem(event.items[which], event.productCode)
                }
                .show()

            is ProductsListEvent.MatrixAttributeSelectorBottomSheet -> AlertDialog.Builder(requireContext())
                .setItems(event.items.toTypedArray<CharSequence>()) { _, which ->
                    viewModel.filterByAttribute(event.items[which], event.attributeCode, event.itemCode)
                }
                .show()

            is ProductsListEvent.RefreshRow -> adapter.refreshItem(event.itemCode)

            // Object events are matched by equality, not by is.
            ProductsListEvent.CategoryLoadFailed ->
                SnackbarUtils.showSnackbar(requireActivity(), getString(R.string.products_list_category_failed))

            // Nothing is shown for this event.
            ProductsListEvent.ClearEvent -> Unit
        }
    }

    override fun onSearchSubmitted(query: String) {
        // In search mode the query reruns on this screen; from any other mode a new screen opens
        // with the query and display mode 2.
        if (displayMode == 2) {
            viewModel.searchItems(query)
        } else {
            val args = CategoryFragmentArgs.Builder().setSearchQuery(query).build().toBundle()
            args.putInt("displayMode", 2)
            NavHostFragment.findNavController(this).navigate(R.id.global_action_categoryFragment, args)
        }
    }

    /** The cart icon was tapped: logged with the list it was tapped on. */
    override fun clearSelection() {
        // The log includes whether the session currently holds an auth token.
        viewModel.logCartCount(displayMode, cartCount, SessionManager.hasAuthToken())
    }
}
