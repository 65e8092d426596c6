/*
 * Shows SearchItems as single-label rows and reports the product number of a tapped row to a
 * SearchListener. The item list is kept by reference, so it must not change without notifying the
 * adapter. Binding stores the item on its holder, and the holder, registered as its own click
 * listener, reads that stored item when tapped.
 */
package app.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SingleLabelBinding;
import listeners.SearchListener;

import com.elteren.teldevik.network.response.SearchItems;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {
    private final List items;
    private final SearchListener itemListener;
    private final LayoutInflater inflater;

    public SearchAdapter(final Context context, final List items, final SearchListener listener) {
        this.items = items;
        this.itemListener = listener;
        // One inflater is built from the context up front and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((SearchViewHolder) holder, position);
    }

    public void bindItem(SearchViewHolder holder, int position) {
        // Every element must be a SearchItems; any other type fails the cast.
        SearchViewHolder.bind(holder, ((SearchItems) (items.get(position))));
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SingleLabelBinding binding = SingleLabelBinding.inflate(inflater, parent, false);
        return new SearchViewHolder(binding, itemListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SingleLabelBinding binding;
        private SearchItems item;
        private SearchListener itemListener;

        private SearchViewHolder(SingleLabelBinding binding, SearchListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            itemListener = listener;
            binding.getRoot().setOnClickListener(this);
        }

        static void bind(SearchViewHolder holder, SearchItems item) {
            holder.showItem(item);
        }

        private void showItem(SearchItems item) {
            this.item = item;
            binding.labelText.setText(item.description);
        }

        @Override
        public void onClick(View view) {
            // Reports the item from the latest bind, so a recycled holder reports the row it
            // currently shows.
            itemListener.onProductSelected(this.item.product_number);
        }
    }
}
