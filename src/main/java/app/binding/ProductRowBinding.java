/*
 * Binds item_product_row for a product row: bind casts the root to LinearLayout, and the
 * constructor fills every field with findViewById, then builds the nested LoginPrompt from the
 * same root. The lookups are unchecked, so bind throws only for a non-LinearLayout root or for a
 * view whose class differs from its field; whatever findViewById returns for an absent id is
 * stored as is. Several field names differ from their ids, so the constructor is the place to see
 * which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.elteren.teldevik.R;

/**
 * The views of item_product_row, a product row of the product list (CategoryAdapter2.ItemViewHolder):
 * name, picture, badges, price tiers, quantity field, add-to-cart button and the guests' log-in
 * prompt ({@link #contentBinding}).
 */
public final class ProductRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView tvPastPurchases;

  @NonNull
  public final TextView tvWhatsIncluded;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final TextView tvPricePreview;

  @NonNull
  public final TextView tvPricePreviewDiscounted;

  @NonNull
  public final TextView tvSavings;

  @NonNull
  public final LinearLayout llPriceNow;

  @NonNull
  public final TextView label6;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout llTier1Prices;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView tvPrice1Tag;

  @NonNull
  public final TextView tvQty1;

  @NonNull
  public final LinearLayout llTier2;

  @NonNull
  public final LinearLayout llTier2Prices;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView tvPrice2Tag;

  @NonNull
  public final TextView tvQty2;

  @NonNull
  public final LinearLayout llTier3;

  @NonNull
  public final LinearLayout llTier3Prices;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView tvPrice3Tag;

  @NonNull
  public final TextView tvQty3;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final LinearLayout rlEta;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayout llQuantityView;

  @NonNull
  public final ImageView ivSubstract;

  @NonNull
  public final EditText etQuantity;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final Button label1;

  @NonNull
  public final LoginPrompt contentBinding;

  /** The log-in prompt shown to guests instead of prices. */
  public static final class LoginPrompt {
    @NonNull
    public final LinearLayout loginPromptLayout;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;

    /**
     * Searches the whole row from its root, not a separate included root, so these ids must be
     * unique within item_product_row; findViewById returns the first match in a depth-first walk.
     */
    private LoginPrompt(@NonNull View rootView) {
      this.loginPromptLayout = rootView.findViewById(R.id.login_prompt);
      this.btnLogin = rootView.findViewById(R.id.login_button);
      this.btnRegister = rootView.findViewById(R.id.register_button);
    }
  }

  /**
   * findViewById checks the root itself and then its descendants. Each result is assigned through
   * an implicit cast to the field's type, so a matching id on a view of another class fails with
   * ClassCastException here.
   */
  private ProductRowBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Field names do not follow the ids: icon4 holds product_image, label3 holds product_name and
    // label4 holds product_description.
    this.icon4 = rootView.findViewById(R.id.product_image);
    this.label3 = rootView.findViewById(R.id.product_name);
    this.label4 = rootView.findViewById(R.id.product_description);
    this.tvPastPurchases = rootView.findViewById(R.id.past_purchases);
    this.tvWhatsIncluded = rootView.findViewById(R.id.whats_included);
    // icon5, icon3 and icon2 hold label_badge, stock_status and add_to_list; row1 and row2 hold
    // kit_groups and matrix_attributes.
    this.icon5 = rootView.findViewById(R.id.label_badge);
    this.icon3 = rootView.findViewById(R.id.stock_status);
    this.icon2 = rootView.findViewById(R.id.add_to_list);
    this.row1 = rootView.findViewById(R.id.kit_groups);
    this.row2 = rootView.findViewById(R.id.matrix_attributes);
    this.tvPricePreview = rootView.findViewById(R.id.price_preview);
    this.tvPricePreviewDiscounted = rootView.findViewById(R.id.price_preview_discounted);
    this.tvSavings = rootView.findViewById(R.id.savings);
    this.llPriceNow = rootView.findViewById(R.id.price_now);
    this.label6 = rootView.findViewById(R.id.price_now_text);
    // Tier one is named differently: row6 is the tier1 container and label7 its price, while tiers
    // two and three use llTier2 and llTier3, with label9 and label11 as their prices.
    this.row6 = rootView.findViewById(R.id.tier1);
    this.llTier1Prices = rootView.findViewById(R.id.tier1_prices);
    this.label7 = rootView.findViewById(R.id.tier1_price);
    this.tvPrice1Tag = rootView.findViewById(R.id.tier1_tag);
    this.tvQty1 = rootView.findViewById(R.id.tier1_quantity);
    this.llTier2 = rootView.findViewById(R.id.tier2);
    this.llTier2Prices = rootView.findViewById(R.id.tier2_prices);
    this.label9 = rootView.findViewById(R.id.tier2_price);
    this.tvPrice2Tag = rootView.findViewById(R.id.tier2_tag);
    this.tvQty2 = rootView.findViewById(R.id.tier2_quantity);
    this.llTier3 = rootView.findViewById(R.id.tier3);
    this.llTier3Prices = rootView.findViewById(R.id.tier3_prices);
    this.label11 = rootView.findViewById(R.id.tier3_price);
    this.tvPrice3Tag = rootView.findViewById(R.id.tier3_tag);
    this.tvQty3 = rootView.findViewById(R.id.tier3_quantity);
    this.tvSubtotal = rootView.findViewById(R.id.subtotal);
    // The eta view is held in a LinearLayout field, so it must be a LinearLayout; label2 holds
    // eta_text.
    this.rlEta = rootView.findViewById(R.id.eta);
    this.label2 = rootView.findViewById(R.id.eta_text);
    this.llQuantityView = rootView.findViewById(R.id.quantity_view);
    this.ivSubstract = rootView.findViewById(R.id.quantity_minus);
    this.etQuantity = rootView.findViewById(R.id.quantity_field);
    this.ivAdd = rootView.findViewById(R.id.quantity_plus);
    // label1 holds add_to_cart_button and is typed as a Button.
    this.label1 = rootView.findViewById(R.id.add_to_cart_button);
    // Built after all row fields and reusing the same root, so the prompt's views come from the
    // same tree.
    this.contentBinding = new LoginPrompt(rootView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params. Attaching happens on the next line
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRowBinding bind(@NonNull View rootView) {
    return new ProductRowBinding((LinearLayout) rootView);
  }
}
