/*
 * Lists the session's saved search suggestions and routes what the user picks. Tapping the title
 * clears the suggestions and pops back; a submitted query opens the category screen in search
 * mode, and a chosen product opens its details. The adapter reports both kinds of choice through
 * the SearchListener callbacks.
 */
package com.elteren.teldevik.ui.search;

import app.cart.model.BarcodeSearchFragment;

import androidx.navigation.Navigation;

import listeners.SearchListener;

import navargs.CategoryFragmentArgs;

import app.shared.UserSession;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elteren.teldevik.R;
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs;

import java.util.List;

import app.binding.ListLayoutBinding;

import app.search.SearchAdapter;

public class SearchSuggestionFragment extends BarcodeSearchFragment<ListLayoutBinding> implements SearchListener {
    private void onSearchBarClicked(View view) {
        // The suggestions are cleared before the back stack is popped.
        UserSession.clearSearchSuggestions();
        Navigation.findNavController(requireActivity(),
                R.id.nav_host_fragment).popBackStack();
    }

    @Override
    public void clearSelection() {
    }

    @Override
    public ListLayoutBinding createBinding(LayoutInflater inflater) {
        return ListLayoutBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.titleText.setOnClickListener(this::onSearchBarClicked);
        // The suggestion list is read once, here in onViewCreated, and handed to the adapter.
        List<String> suggestions = UserSession.getSearchSuggestions();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        viewBinding.recyclerView.setLayoutManager(layoutManager);

        SearchAdapter adapter = new SearchAdapter(getContext(), suggestions, this);
        viewBinding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearchSubmitted(String query) {
        Bundle args = new CategoryFragmentArgs.Builder()
                .setSearchQuery(query)
                .build().toBundle();
        // Uses the same displayMode value and destination as CategoryFragment.onSearchSubmitted,
        // so both screens open search results the same way.
        args.putInt("displayMode", 2);
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.global_action_categoryFragment, args);
    }

    @Override
    public void onProductSelected(String productCode) {
        // Only the product code is passed; the builder's other three arguments are null.
        Bundle args = new ProductDetailsFragmentArgs.Builder(productCode, null, null, null)
                .build().toBundle();
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigate(R.id.global_action_productDetailsFragment, args);
    }
}
