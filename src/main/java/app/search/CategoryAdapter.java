/*
 * Shows a list of CategoryData rows, each with its description as the caption and its icon loaded
 * by Picasso. The adapter owns its list, and setCategories and clear replace its contents and
 * refresh all rows. A row click travels from the holder's view listener, as a position, to a
 * listener built in the constructor, which looks the category up in the list and hands it to the
 * OnCategoryClickListener.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemBinding;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.elteren.teldevik.network.response.CategoryData;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    /**
     * Copied into on each setCategories, so later changes to the caller's list don't show here.
     */
    private final List<CategoryData> categories = new ArrayList<>();
    private CategoryViewHolder.OnPositionClickListener clickListener;

    public CategoryAdapter(final OnCategoryClickListener listener) {
        // A null listener is allowed; clicks are then ignored.
        this.clickListener = new CategoryViewHolder.OnPositionClickListener() {
            public void onPositionClick(int position) {
                if (listener != null) {
                    listener.onCategoryClick(categories.get(position));
                }
            }
        };
    }

    public void clear() {
        this.categories.clear();
        notifyDataSetChanged();
    }

    public void setCategories(final List<CategoryData> categories) {
        this.categories.clear();
        // A null argument makes addAll throw after the list has already been cleared.
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.categories.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryData category = this.categories.get(position);
        ListItemBinding binding = ((CategoryViewHolder) holder).getBinding();
        binding.caption.setText(category.getDescription());
        // NO_CACHE and NO_STORE skip reading and writing the disk cache, so the icon is fetched
        // over the network on each bind.
        Picasso
                .get()
                .load(category.getIconImgURL())
                .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE)
                .into(binding.thumbnail);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryAdapter.CategoryViewHolder(ListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ListItemBinding binding;

        interface OnPositionClickListener {
            void onPositionClick(int position);
        }

        private CategoryViewHolder(final ListItemBinding binding, final OnPositionClickListener listener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // NO_POSITION comes back when the holder is not bound to a position, such as
                    // during a removal; such clicks are dropped.
                    int position = getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        if (listener != null) {
                            listener.onPositionClick(position);
                        }
                    }
                }
            });
        }



        /**
         * Return the view binding
         */
        public ListItemBinding getBinding() {
            return binding;
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryData category);
    }
}
