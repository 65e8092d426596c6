/*
 * Shows a list of selectable text rows and highlights the selected ones in a different color. The
 * adapter owns its list: setItems copies entries in, and selectItem marks entries by title. Each
 * row shows an item's subtitle, while its title is the key. selectItem matches on the title, and a
 * click passes it to the OnItemSelectedListener through a position listener that all holders
 * share.
 */
package app.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.TextRowBinding;

import com.elteren.teldevik.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter {
    private final List<SelectableItem> items;
    private ItemViewHolder.OnPositionClickListener clickListener;
    private final OnItemSelectedListener listener;

    public interface OnItemSelectedListener {
        void onItemSelected(String cat_Id);
    }

    public ItemListAdapter(final OnItemSelectedListener onCategorySelectedListener) {
        listener = onCategorySelectedListener;
        this.items = new ArrayList<>();
        // Looks the item up by the holder's position at click time; the listener receives the
        // title, not the displayed subtitle.
        this.clickListener = new ItemViewHolder.OnPositionClickListener() {
            public void onPositionClick(int position) {
                listener.onItemSelected(items.get(position).title);
            }
        };
    }

    /**
     * Clears every item's flag, then sets it on each item whose title equals item_desc. All items
     * sharing that title are selected, and a null or unmatched value leaves none selected. The
     * list is redrawn during the pass, and an empty list sends no notification.
     */
    public void selectItem(String item_desc) {
        for(int pos=0; pos<items.size(); pos++) {
            SelectableItem item = items.get(pos);
            item.setSelected(false);
            if(item.title.equals(item_desc)) {item.setSelected(true);}
            notifyDataSetChanged();
        }
    }

    public void setItems(final List<SelectableItem> items) {
        this.items.clear();
        // Copies the entries, but the SelectableItem objects themselves are shared, so selectItem
        // also changes the caller's items.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectableItem item = this.items.get(position);
        TextRowBinding binding = ((ItemViewHolder) holder).getBinding();
        binding.messageText.setText(item.subtitle);
        // Color is set on both branches because a recycled row keeps the color of whatever item it
        // showed before.
        if(item.selected) {
            binding.messageText.setTextColor(ContextCompat.getColor(binding.messageText.getContext(), R.color.teldevik_blue));
        } else {
            binding.messageText.setTextColor(ContextCompat.getColor(binding.messageText.getContext(), R.color.nova_black));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private OnPositionClickListener clickListener;
        private TextRowBinding binding;

        interface OnPositionClickListener {
            public void onPositionClick(int position);
        }


        private ItemViewHolder(final TextRowBinding binding, final OnPositionClickListener clickListener) {
            super(binding.getRoot());
            this.clickListener = clickListener;
            this.binding = binding;
            this.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int pos = getBindingAdapterPosition();
                    // Clicks are dropped when no listener was given or when the holder has no
                    // bound position.
                    if (ItemViewHolder.this.clickListener != null) {
                        if (pos != RecyclerView.NO_POSITION) {
                            ItemViewHolder.this.clickListener.onPositionClick(pos);
                        }
                    }
                }
            });
        }

        /**
         * Return the view binding
         */
        public TextRowBinding getBinding() {
            return binding;
        }
    }

    public static class SelectableItem {
        /**
         * Key used for selection and for click reports; this adapter never displays it.
         */
        private String title;
        private String subtitle;
        private boolean selected = false;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
