/*
 * Wraps the inflated product-details layout so callers reach each child view through a typed field
 * instead of repeated id lookups. Control runs from inflate to bind to the private constructor:
 * inflate builds the view tree from R.layout.fragment_product_details, and bind resolves every id
 * beneath that root through require and two nested bindings. The constructor only stores what bind
 * found. Any missing id aborts bind with a NullPointerException naming that id, so an instance
 * exists only when all 63 views and nested bindings were found. Instances share no state, and each
 * holds references into its own view tree only.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.elteren.teldevik.R;
import com.elteren.teldevik.ui.widget.CircleIndicator;

/**
 * View binding of res/layout/fragment_product_details.xml (the build has no binding generator): the product page: gallery, name and stock, price breaks, quantity and add to cart, lists, descriptions, downloads, alternatives and also-viewed items.
 */
public final class FragmentProductDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the passed root to FrameLayout, so
     * the layout's top element must be a FrameLayout, or bind throws ClassCastException after
     * every lookup has already succeeded.
     */
    private final FrameLayout rootView;
    /**
     * Nested binding for the included toolbar layout. Its root was found under the include id
     * R.id.toolbar and handed to ProductDetailsToolbarBinding.bind.
     */
    public final ProductDetailsToolbarBinding toolbar;
    public final NestedScrollView scrollView;
    /**
     * The gallery views (pager, progress bar, placeholder, indicator) are bound as independent
     * fields. Nothing here decides which of them is visible; callers must toggle them.
     */
    public final ViewPager vpImages;
    public final ProgressBar imageProgress;
    public final ImageView noImagePlaceholder;
    /**
     * CircleIndicator is the app's own widget class, so the view under image_indicator must be
     * that class or a subclass for the assignment in bind to succeed.
     */
    public final CircleIndicator imageIndicator;
    public final ImageView ivShare;
    public final TextView statusBadge;
    public final TextView tvItemName;
    public final TextView tvItemDescription;
    public final TextView tvStockStatus;
    public final LinearLayout cartContainer;
    public final ImageView cartIcon;
    public final TextView cartCount;
    public final LinearLayout outerCartonBadge;
    public final TextView outerCartonText;
    public final TextView tvPastPurchases;
    public final LinearLayout matrixAttributesContainer;
    public final LinearLayout kitItemsContainer;
    /**
     * Price-break rows come in three parallel sets numbered 1 to 3, each with a container,
     * quantity, price and tag. Nothing here groups them, so code that fills rows by index must
     * keep the sets aligned; for example, row 2 uses llBreak2, tvQty2, tvPrice2 and
     * tvPriceBreakTag2.
     */
    public final LinearLayout llBreak1;
    public final TextView tvQty1;
    public final TextView tvPrice1;
    public final TextView tvPriceBreakTag1;
    public final LinearLayout llBreak2;
    public final TextView tvQty2;
    public final TextView tvPrice2;
    public final TextView tvPriceBreakTag2;
    public final LinearLayout llBreak3;
    public final TextView tvQty3;
    public final TextView tvPrice3;
    public final TextView tvPriceBreakTag3;
    public final TextView tvBigPrice;
    public final TextView tvSmallPriceBefore;
    public final TextView tvSmallPriceAfter;
    public final TextView tvSavings;
    public final LinearLayout llPriceNow;
    public final TextView tvPriceNow;
    public final TextView tvPricePreview;
    public final TextView tvLotPrice;
    public final ImageView ivSubstract;
    public final EditText etQuantity;
    public final ImageView ivAdd;
    public final TextView tvAddToCart;
    /**
     * cartBadge and cartCount are separate TextViews under different ids, and the binding does not
     * link them, so a caller updating a cart figure has to set each one it wants changed.
     */
    public final TextView cartBadge;
    public final LinearLayout notifyButtonGroup;
    public final Button communityButton;
    public final RelativeLayout rlEta;
    public final TextView tvEta;
    public final TextView tvDefaultAddress;
    /**
     * Second nested binding, built the same way as toolbar from the include id R.id.login_prompt.
     */
    public final LoginPromptBinding loginPrompt;
    public final TextView tvBundleHeading;
    public final RecyclerView rvBundleItems;
    public final LinearLayout summaryContainer;
    public final WebView summaryWebView;
    public final LinearLayout webDescriptionContainer;
    public final WebView webDescription;
    public final TextView tvDownloadablesLabel;
    public final RecyclerView rvDownloadables;
    public final TextView tvAlternativeItemsLabel;
    public final RecyclerView rvAlternativeItems;
    public final TextView tvCustomerViewedLabel;
    public final RecyclerView recyclerViewedProducts;
    /**
     * Bound as a TextView, so the alt_items_fab id must name a TextView or a subclass of it,
     * whatever the field name suggests.
     */
    public final TextView altItemsFab;

    /**
     * Private, so bind is the only way to build an instance. It stores each argument unchanged and
     * checks nothing, relying on bind to have rejected nulls first. Argument order must match the
     * call at the end of bind exactly, because many neighbouring parameters share a type: swapping
     * two TextViews would still compile but wire the wrong view to a field.
     */
    private FragmentProductDetailsBinding(FrameLayout rootView, ProductDetailsToolbarBinding toolbar, NestedScrollView scrollView, ViewPager vpImages, ProgressBar imageProgress, ImageView noImagePlaceholder, CircleIndicator imageIndicator, ImageView ivShare, TextView statusBadge, TextView tvItemName, TextView tvItemDescription, TextView tvStockStatus, LinearLayout cartContainer, ImageView cartIcon, TextView cartCount, LinearLayout outerCartonBadge, TextView outerCartonText, TextView tvPastPurchases, LinearLayout matrixAttributesContainer, LinearLayout kitItemsContainer, LinearLayout llBreak1, TextView tvQty1, TextView tvPrice1, TextView tvPriceBreakTag1, LinearLayout llBreak2, TextView tvQty2, TextView tvPrice2, TextView tvPriceBreakTag2, LinearLayout llBreak3, TextView tvQty3, TextView tvPrice3, TextView tvPriceBreakTag3, TextView tvBigPrice, TextView tvSmallPriceBefore, TextView tvSmallPriceAfter, TextView tvSavings, LinearLayout llPriceNow, TextView tvPriceNow, TextView tvPricePreview, TextView tvLotPrice, ImageView ivSubstract, EditText etQuantity, ImageView ivAdd, TextView tvAddToCart, TextView cartBadge, LinearLayout notifyButtonGroup, Button communityButton, RelativeLayout rlEta, TextView tvEta, TextView tvDefaultAddress, LoginPromptBinding loginPrompt, TextView tvBundleHeading, RecyclerView rvBundleItems, LinearLayout summaryContainer, WebView summaryWebView, LinearLayout webDescriptionContainer, WebView webDescription, TextView tvDownloadablesLabel, RecyclerView rvDownloadables, TextView tvAlternativeItemsLabel, RecyclerView rvAlternativeItems, TextView tvCustomerViewedLabel, RecyclerView recyclerViewedProducts, TextView altItemsFab) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.vpImages = vpImages;
        this.imageProgress = imageProgress;
        this.noImagePlaceholder = noImagePlaceholder;
        this.imageIndicator = imageIndicator;
        this.ivShare = ivShare;
        this.statusBadge = statusBadge;
        this.tvItemName = tvItemName;
        this.tvItemDescription = tvItemDescription;
        this.tvStockStatus = tvStockStatus;
        this.cartContainer = cartContainer;
        this.cartIcon = cartIcon;
        this.cartCount = cartCount;
        this.outerCartonBadge = outerCartonBadge;
        this.outerCartonText = outerCartonText;
        this.tvPastPurchases = tvPastPurchases;
        this.matrixAttributesContainer = matrixAttributesContainer;
        this.kitItemsContainer = kitItemsContainer;
        this.llBreak1 = llBreak1;
        this.tvQty1 = tvQty1;
        this.tvPrice1 = tvPrice1;
        this.tvPriceBreakTag1 = tvPriceBreakTag1;
        this.llBreak2 = llBreak2;
        this.tvQty2 = tvQty2;
        this.tvPrice2 = tvPrice2;
        this.tvPriceBreakTag2 = tvPriceBreakTag2;
        this.llBreak3 = llBreak3;
        this.tvQty3 = tvQty3;
        this.tvPrice3 = tvPrice3;
        this.tvPriceBreakTag3 = tvPriceBreakTag3;
        this.tvBigPrice = tvBigPrice;
        this.tvSmallPriceBefore = tvSmallPriceBefore;
        this.tvSmallPriceAfter = tvSmallPriceAfter;
        this.tvSavings = tvSavings;
        this.llPriceNow = llPriceNow;
        this.tvPriceNow = tvPriceNow;
        this.tvPricePreview = tvPricePreview;
        this.tvLotPrice = tvLotPrice;
        this.ivSubstract = ivSubstract;
        this.etQuantity = etQuantity;
        this.ivAdd = ivAdd;
        this.tvAddToCart = tvAddToCart;
        this.cartBadge = cartBadge;
        this.notifyButtonGroup = notifyButtonGroup;
        this.communityButton = communityButton;
        this.rlEta = rlEta;
        this.tvEta = tvEta;
        this.tvDefaultAddress = tvDefaultAddress;
        this.loginPrompt = loginPrompt;
        this.tvBundleHeading = tvBundleHeading;
        this.rvBundleItems = rvBundleItems;
        this.summaryContainer = summaryContainer;
        this.summaryWebView = summaryWebView;
        this.webDescriptionContainer = webDescriptionContainer;
        this.webDescription = webDescription;
        this.tvDownloadablesLabel = tvDownloadablesLabel;
        this.rvDownloadables = rvDownloadables;
        this.tvAlternativeItemsLabel = tvAlternativeItemsLabel;
        this.rvAlternativeItems = rvAlternativeItems;
        this.tvCustomerViewedLabel = tvCustomerViewedLabel;
        this.recyclerViewedProducts = recyclerViewedProducts;
        this.altItemsFab = altItemsFab;
    }

    /**
     * Returns the exact view bind was given, narrowed from ViewBinding's View return type to
     * FrameLayout.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have no parent to produce layout
     * params, and the result stays detached until the caller adds it somewhere.
     */
    public static FragmentProductDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater even when attaching, so the inflater still uses parent to build
     * the root's layout params but returns the layout's own root rather than parent. That root is
     * then added by hand, so bind always receives the FrameLayout. Calling with attachToParent
     * true and a null parent throws NullPointerException at addView.
     */
    public static FragmentProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws, naming the id, when a view the code binds is missing. */
    public static FragmentProductDetailsBinding bind(View rootView) {
        // Lookups run in field order and stop at the first missing id. Only that id is reported,
        // even when later ones are missing too.
        View toolbarView = require(rootView, R.id.toolbar);
        // No exception is caught here, so anything the nested bind throws propagates out of this
        // bind unchanged.
        ProductDetailsToolbarBinding toolbar = ProductDetailsToolbarBinding.bind(toolbarView);
        NestedScrollView scrollView = require(rootView, R.id.scroll_view);
        ViewPager vpImages = require(rootView, R.id.vp_images);
        ProgressBar imageProgress = require(rootView, R.id.image_progress);
        ImageView noImagePlaceholder = require(rootView, R.id.no_image_placeholder);
        CircleIndicator imageIndicator = require(rootView, R.id.image_indicator);
        ImageView ivShare = require(rootView, R.id.iv_share);
        TextView statusBadge = require(rootView, R.id.status_badge);
        TextView tvItemName = require(rootView, R.id.tv_item_name);
        TextView tvItemDescription = require(rootView, R.id.tv_item_description);
        TextView tvStockStatus = require(rootView, R.id.tv_stock_status);
        LinearLayout cartContainer = require(rootView, R.id.cart_container);
        ImageView cartIcon = require(rootView, R.id.cart_icon);
        TextView cartCount = require(rootView, R.id.cart_count);
        LinearLayout outerCartonBadge = require(rootView, R.id.outer_carton_badge);
        TextView outerCartonText = require(rootView, R.id.outer_carton_text);
        TextView tvPastPurchases = require(rootView, R.id.tv_past_purchases);
        LinearLayout matrixAttributesContainer = require(rootView, R.id.matrix_attributes_container);
        LinearLayout kitItemsContainer = require(rootView, R.id.kit_items_container);
        LinearLayout llBreak1 = require(rootView, R.id.ll_break1);
        TextView tvQty1 = require(rootView, R.id.tv_qty1);
        TextView tvPrice1 = require(rootView, R.id.tv_price1);
        TextView tvPriceBreakTag1 = require(rootView, R.id.tv_price_break_tag1);
        LinearLayout llBreak2 = require(rootView, R.id.ll_break2);
        TextView tvQty2 = require(rootView, R.id.tv_qty2);
        TextView tvPrice2 = require(rootView, R.id.tv_price2);
        TextView tvPriceBreakTag2 = require(rootView, R.id.tv_price_break_tag2);
        LinearLayout llBreak3 = require(rootView, R.id.ll_break3);
        TextView tvQty3 = require(rootView, R.id.tv_qty3);
        TextView tvPrice3 = require(rootView, R.id.tv_price3);
        TextView tvPriceBreakTag3 = require(rootView, R.id.tv_price_break_tag3);
        TextView tvBigPrice = require(rootView, R.id.tv_big_price);
        TextView tvSmallPriceBefore = require(rootView, R.id.tv_small_price_before);
        TextView tvSmallPriceAfter = require(rootView, R.id.tv_small_price_after);
        TextView tvSavings = require(rootView, R.id.tv_savings);
        LinearLayout llPriceNow = require(rootView, R.id.ll_price_now);
        TextView tvPriceNow = require(rootView, R.id.tv_price_now);
        TextView tvPricePreview = require(rootView, R.id.tv_price_preview);
        TextView tvLotPrice = require(rootView, R.id.tv_lot_price);
        ImageView ivSubstract = require(rootView, R.id.iv_substract);
        EditText etQuantity = require(rootView, R.id.et_quantity);
        ImageView ivAdd = require(rootView, R.id.iv_add);
        TextView tvAddToCart = require(rootView, R.id.tv_add_to_cart);
        TextView cartBadge = require(rootView, R.id.cart_badge);
        LinearLayout notifyButtonGroup = require(rootView, R.id.notify_button_group);
        Button communityButton = require(rootView, R.id.community_button);
        RelativeLayout rlEta = require(rootView, R.id.rl_eta);
        TextView tvEta = require(rootView, R.id.tv_eta);
        TextView tvDefaultAddress = require(rootView, R.id.tv_default_address);
        View loginPromptView = require(rootView, R.id.login_prompt);
        LoginPromptBinding loginPrompt = LoginPromptBinding.bind(loginPromptView);
        TextView tvBundleHeading = require(rootView, R.id.tv_bundle_heading);
        RecyclerView rvBundleItems = require(rootView, R.id.rv_bundle_items);
        LinearLayout summaryContainer = require(rootView, R.id.summary_container);
        WebView summaryWebView = require(rootView, R.id.summary_web_view);
        LinearLayout webDescriptionContainer = require(rootView, R.id.web_description_container);
        WebView webDescription = require(rootView, R.id.web_description);
        TextView tvDownloadablesLabel = require(rootView, R.id.tv_downloadables_label);
        RecyclerView rvDownloadables = require(rootView, R.id.rv_downloadables);
        TextView tvAlternativeItemsLabel = require(rootView, R.id.tv_alternative_items_label);
        RecyclerView rvAlternativeItems = require(rootView, R.id.rv_alternative_items);
        TextView tvCustomerViewedLabel = require(rootView, R.id.tv_customer_viewed_label);
        RecyclerView recyclerViewedProducts = require(rootView, R.id.recycler_viewed_products);
        TextView altItemsFab = require(rootView, R.id.alt_items_fab);
        // Every lookup has succeeded by this point. The FrameLayout cast is the last check, and
        // the arguments must stay in constructor order.
        return new FragmentProductDetailsBinding((FrameLayout) rootView, toolbar, scrollView, vpImages, imageProgress, noImagePlaceholder, imageIndicator, ivShare, statusBadge, tvItemName, tvItemDescription, tvStockStatus, cartContainer, cartIcon, cartCount, outerCartonBadge, outerCartonText, tvPastPurchases, matrixAttributesContainer, kitItemsContainer, llBreak1, tvQty1, tvPrice1, tvPriceBreakTag1, llBreak2, tvQty2, tvPrice2, tvPriceBreakTag2, llBreak3, tvQty3, tvPrice3, tvPriceBreakTag3, tvBigPrice, tvSmallPriceBefore, tvSmallPriceAfter, tvSavings, llPriceNow, tvPriceNow, tvPricePreview, tvLotPrice, ivSubstract, etQuantity, ivAdd, tvAddToCart, cartBadge, notifyButtonGroup, communityButton, rlEta, tvEta, tvDefaultAddress, loginPrompt, tvBundleHeading, rvBundleItems, summaryContainer, summaryWebView, webDescriptionContainer, webDescription, tvDownloadablesLabel, rvDownloadables, tvAlternativeItemsLabel, rvAlternativeItems, tvCustomerViewedLabel, recyclerViewedProducts, altItemsFab);
    }

    /**
     * Resolves one id beneath rootView, with T inferred from the receiving local in bind. The cast
     * to T is unchecked inside this generic call, so a view of the wrong class does not fail here:
     * it raises ClassCastException at the assignment in bind instead of this NullPointerException.
     * For example, if tv_eta named an ImageView, the lookup would succeed and the TextView
     * assignment would throw.
     */
    private static <T extends View> T require(View rootView, int id) {
        // ViewBindings.findChildViewById searches the root's children, not the root itself, so an
        // id carried only by the root view is not found here.
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // names the missing view rather than printing a bare integer.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
