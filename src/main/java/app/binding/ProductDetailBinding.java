/*
 * Binds the views of the product_detail layout to typed fields, so callers reach each view without
 * doing their own id lookups. inflate builds the view tree, optionally attaches it to a parent,
 * and hands it to bind. bind looks up every required id below the root in a fixed order, stops at
 * the first one it cannot find, and throws with that id's resource name. When all are found, bind
 * passes them into the private constructor by position, together with two nested bindings built
 * from the header and footer host views. The root must be a LinearLayout, and the finished object
 * exposes it through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elteren.teldevik.R;
import com.elteren.teldevik.ui.widget.CircleIndicator;

/**
 * Holds one reference per required view. An instance only comes out of bind after every lookup has
 * succeeded, so no public field of a built instance is null.
 */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * Found by the first lookup in bind. When the layout lacks several required ids and this is
     * one of them, the error message names extended_fab.
     */
    public final ExtendedFloatingActionButton extendedFab;

    /**
     * Declared after barrierBottom here, yet the constructor takes barrierTop first. Field order
     * and parameter order are independent; only the parameter order must match the call in bind.
     */
    public final Barrier barrierBottom;

    public final Barrier barrierTop;

    /**
     * Never looked up by id: bind casts the root itself, so this is the very object that getRoot
     * returns.
     */
    public final LinearLayout containerLayout;

    /**
     * Found from description_web. Because the lookup's type comes from the assignment target, a
     * view of another class under that id fails with ClassCastException in bind rather than with
     * the missing-view error.
     */
    public final WebView descriptionWeb;

    /**
     * The nine feature TextViews are looked up in bind from feature_one through feature_nine,
     * between description_web and spec_web. The first absent one in that sequence is the one
     * reported.
     */
    public final TextView featureEight;

    public final TextView featureFive;

    public final TextView featureFour;

    public final TextView featureNine;

    public final TextView featureOne;

    public final TextView featureSeven;

    public final TextView featureSix;

    public final TextView featureThree;

    public final TextView featureTwo;

    /**
     * The three frames are found in the order frame_first, frame_second, frame_third, right after
     * search_edit. Their relative order only decides which id a failure reports.
     */
    public final FrameLayout frameFirst;

    public final FrameLayout frameSecond;

    public final FrameLayout frameThird;

    /**
     * Found by the last lookup in bind, so its absence is reported only when every other required
     * view exists.
     */
    public final ViewPager imagePager;

    /**
     * icon_1 through icon_6 are looked up as one consecutive run, directly after the nested header
     * binding is built.
     */
    public final AppCompatImageView icon1;

    public final AppCompatImageView icon2;

    public final AppCompatImageView icon3;

    public final AppCompatImageView icon4;

    public final AppCompatImageView icon5;

    public final AppCompatImageView icon6;

    public final AppCompatImageView icon7;

    public final TextView labelText;

    /**
     * The four lists are not found consecutively: relative_one and relative_two are checked
     * between list_first and list_second.
     */
    public final RecyclerView listFirst;

    public final RecyclerView listFourth;

    public final RecyclerView listSecond;

    public final RecyclerView listThird;

    /**
     * Typed as plain View, so any view class that carries divider_view passes the lookup without a
     * cast failure.
     */
    public final View dividerView;

    public final TextView modelText;

    /**
     * Private and reached only through getRoot. It holds the same object as containerLayout,
     * because both come from casting rootView.
     */
    private final LinearLayout rootLayout;

    /**
     * A Flow helper is still a View with its own id, so bind finds it like any other child.
     */
    public final Flow flowTags;

    public final TextView brandText;

    /**
     * Bound to currency_text, an id distinct from current_text, which fills currentText. Keep the
     * two apart when editing the lookups.
     */
    public final TextView currencyText;

    public final TextView currentText;

    public final TextView powerText;

    public final TextView weightText;

    public final TextView sizeText;

    public final TextView colorText;

    public final TextView stockText;

    public final TextView skuText;

    public final TextView descriptionText;

    public final TextView ratingText;

    public final TextView reviewText;

    public final TextView shippingText;

    public final TextView warrantyText;

    public final TextView categoryText;

    public final TextView tagText;

    public final TextView sellerText;

    public final TextView discountText;

    public final TextView originText;

    /**
     * constraint_panel is found after row_three and before the six sections. Like every lookup, it
     * searches below rootView, not rootView itself.
     */
    public final ConstraintLayout constraintPanel;

    public final TextView nameText;

    public final TextView priceText;

    /**
     * row_one, row_two and row_three follow icon_6 in the lookup order.
     */
    public final LinearLayout rowOne;

    public final LinearLayout rowThree;

    public final LinearLayout rowTwo;

    /**
     * Found by id like the others; bind does not check which views sit inside it.
     */
    public final NestedScrollView scrollContainer;

    public final LinearLayout sectionFive;

    public final LinearLayout sectionFour;

    /**
     * The six sections are looked up one after another from section_one to section_six, so when
     * two are missing, the lower-numbered one is named.
     */
    public final LinearLayout sectionOne;

    public final LinearLayout sectionSix;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionTwo;

    /**
     * Second WebView, checked after featureNine and before note_text.
     */
    public final WebView specWeb;

    public final TextView noteText;

    /**
     * App-defined widget type. bind accepts it only when the view found under page_indicator is
     * assignable to CircleIndicator.
     */
    public final CircleIndicator pageIndicator;

    public final RelativeLayout relativeOne;

    public final RelativeLayout relativeTwo;

    /**
     * Looked up right after the root cast, so a root of the wrong class fails before this id is
     * even tried.
     */
    public final EditText searchEdit;

    public final TextView titleText;

    /**
     * A nested binding rather than a view: bind finds footer_binding and wraps it with
     * ImageCardBinding.bind before storing it.
     */
    public final ImageCardBinding footerBinding;

    /**
     * Likewise nested, built from the header_binding view with HeaderBinding.bind.
     */
    public final HeaderBinding headerBinding;

    /**
     * Called only from bind. The long parameter list is positional and mostly TextView, so two
     * swapped arguments still compile but store views in the wrong fields. The parameter order,
     * not the field declaration order, must match the call.
     */
    private ProductDetailBinding(LinearLayout rootLayout, ExtendedFloatingActionButton extendedFab,
            Barrier barrierTop, Barrier barrierBottom, LinearLayout containerLayout,
            EditText searchEdit, FrameLayout frameFirst, FrameLayout frameSecond,
            FrameLayout frameThird, Flow flowTags, CircleIndicator pageIndicator,
            TextView titleText, HeaderBinding headerBinding, AppCompatImageView icon1,
            AppCompatImageView icon2, AppCompatImageView icon3, AppCompatImageView icon4,
            AppCompatImageView icon5, AppCompatImageView icon6, LinearLayout rowOne,
            LinearLayout rowTwo, LinearLayout rowThree, ConstraintLayout constraintPanel,
            LinearLayout sectionOne, LinearLayout sectionTwo, LinearLayout sectionThree,
            LinearLayout sectionFour, LinearLayout sectionFive, LinearLayout sectionSix,
            AppCompatImageView icon7, TextView labelText, RecyclerView listFirst,
            RelativeLayout relativeOne, RelativeLayout relativeTwo, RecyclerView listSecond,
            RecyclerView listThird, RecyclerView listFourth, NestedScrollView scrollContainer,
            ImageCardBinding footerBinding, TextView nameText, TextView priceText,
            TextView modelText, TextView brandText, TextView currencyText, TextView currentText,
            TextView powerText, TextView weightText, TextView sizeText, TextView colorText,
            TextView stockText, TextView skuText, TextView descriptionText, TextView ratingText,
            TextView reviewText, TextView shippingText, TextView warrantyText, TextView categoryText,
            TextView tagText, TextView sellerText, TextView discountText, TextView originText,
            WebView descriptionWeb, TextView featureOne, TextView featureTwo,
            TextView featureThree, TextView featureFour, TextView featureFive, TextView featureSix,
            TextView featureSeven, TextView featureEight, TextView featureNine,
            WebView specWeb, TextView noteText, View dividerView, ViewPager imagePager) {
        // rootLayout and containerLayout arrive from bind as the same object, so both fields alias
        // one LinearLayout.
        this.rootLayout = rootLayout;
        this.extendedFab = extendedFab;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.containerLayout = containerLayout;
        this.searchEdit = searchEdit;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.flowTags = flowTags;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        // Stores the wrapping HeaderBinding, not the raw header view, so callers reach the
        // header's children through it.
        this.headerBinding = headerBinding;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.constraintPanel = constraintPanel;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
        this.sectionSix = sectionSix;
        this.icon7 = icon7;
        this.labelText = labelText;
        this.listFirst = listFirst;
        this.relativeOne = relativeOne;
        this.relativeTwo = relativeTwo;
        this.listSecond = listSecond;
        this.listThird = listThird;
        this.listFourth = listFourth;
        this.scrollContainer = scrollContainer;
        // Same pattern for the footer: the field keeps the ImageCardBinding built in bind.
        this.footerBinding = footerBinding;
        this.nameText = nameText;
        this.priceText = priceText;
        this.modelText = modelText;
        this.brandText = brandText;
        this.currencyText = currencyText;
        this.currentText = currentText;
        this.powerText = powerText;
        this.weightText = weightText;
        this.sizeText = sizeText;
        this.colorText = colorText;
        this.stockText = stockText;
        this.skuText = skuText;
        this.descriptionText = descriptionText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.shippingText = shippingText;
        this.warrantyText = warrantyText;
        this.categoryText = categoryText;
        this.tagText = tagText;
        this.sellerText = sellerText;
        this.discountText = discountText;
        this.originText = originText;
        this.descriptionWeb = descriptionWeb;
        this.featureOne = featureOne;
        this.featureTwo = featureTwo;
        this.featureThree = featureThree;
        this.featureFour = featureFour;
        this.featureFive = featureFive;
        this.featureSix = featureSix;
        this.featureSeven = featureSeven;
        this.featureEight = featureEight;
        this.featureNine = featureNine;
        this.specWeb = specWeb;
        this.noteText = noteText;
        this.dividerView = dividerView;
        // Assigned last, matching its last place in both the lookups and the parameter list.
        this.imagePager = imagePager;
    }

    /**
     * Creates the layout and binds it in one call. parent may be null only when attachToParent is
     * false, because a true flag reaches parent.addView.
     */
    public static ProductDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets the inflater use parent to build layout
        // params, while the add below stays under this method's control.
        View view = inflater.inflate(R.layout.product_detail, parent, false);
        if (attachToParent) {
            // The view is attached before bind runs, so if a required view is missing, the
            // exception leaves it already added to parent.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Requires rootView to be a LinearLayout with every required id below it. Returns a fully
     * filled binding or throws; it never returns null.
     */
    public static ProductDetailBinding bind(View rootView) {
        // On the first missing view the block is left with its id still set.
        int id;
        // Each successful path returns from inside this block, so control reaches the code after
        // it only through a break.
        missingId: {
            // Lookups run in a fixed order. With both icon_3 and name_text absent, icon_3 is
            // reached first and is the one reported.
            id = R.id.extended_fab;
            ExtendedFloatingActionButton extendedFab = ViewBindings.findChildViewById(rootView, id);
            if (extendedFab == null) {
                break missingId;
            }

            // Barriers are constraint helpers, yet they carry ids and are required here exactly
            // like ordinary views.
            id = R.id.barrier_top;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = R.id.barrier_bottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            // No lookup here: the root itself serves as containerLayout. A root of another class
            // throws ClassCastException at this cast, but only after the three lookups above have
            // succeeded.
            LinearLayout containerLayout = (LinearLayout) rootView;

            id = R.id.search_edit;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.frame_first;
            FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            id = R.id.frame_second;
            FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = R.id.frame_third;
            FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
            if (frameThird == null) {
                break missingId;
            }

            id = R.id.flow_tags;
            Flow flowTags = ViewBindings.findChildViewById(rootView, id);
            if (flowTags == null) {
                break missingId;
            }

            id = R.id.page_indicator;
            CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Typed as a plain View because it only hosts the nested binding built next.
            id = R.id.header_binding;
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so any exception it throws
            // escapes ahead of the checks for icon_1 onward.
            HeaderBinding binding_headerBinding = HeaderBinding.bind(headerBinding);

            id = R.id.icon_1;
            AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, id);
            if (icon1 == null) {
                break missingId;
            }

            id = R.id.icon_2;
            AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, id);
            if (icon2 == null) {
                break missingId;
            }

            id = R.id.icon_3;
            AppCompatImageView icon3 = ViewBindings.findChildViewById(rootView, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.icon_4;
            AppCompatImageView icon4 = ViewBindings.findChildViewById(rootView, id);
            if (icon4 == null) {
                break missingId;
            }

            id = R.id.icon_5;
            AppCompatImageView icon5 = ViewBindings.findChildViewById(rootView, id);
            if (icon5 == null) {
                break missingId;
            }

            id = R.id.icon_6;
            AppCompatImageView icon6 = ViewBindings.findChildViewById(rootView, id);
            if (icon6 == null) {
                break missingId;
            }

            id = R.id.row_one;
            LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }

            id = R.id.row_two;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.row_three;
            LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }

            id = R.id.constraint_panel;
            ConstraintLayout constraintPanel = ViewBindings.findChildViewById(rootView, id);
            if (constraintPanel == null) {
                break missingId;
            }

            id = R.id.section_one;
            LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionOne == null) {
                break missingId;
            }

            id = R.id.section_two;
            LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionTwo == null) {
                break missingId;
            }

            id = R.id.section_three;
            LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionThree == null) {
                break missingId;
            }

            id = R.id.section_four;
            LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
            if (sectionFour == null) {
                break missingId;
            }

            id = R.id.section_five;
            LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
            if (sectionFive == null) {
                break missingId;
            }

            id = R.id.section_six;
            LinearLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
            if (sectionSix == null) {
                break missingId;
            }

            // icon_7 sits apart from icon_1 to icon_6 in the lookup order, coming after the six
            // sections.
            id = R.id.icon_7;
            AppCompatImageView icon7 = ViewBindings.findChildViewById(rootView, id);
            if (icon7 == null) {
                break missingId;
            }

            id = R.id.label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // list_first comes right after label_text; from here the lookups alternate between
            // lists and the relative layouts.
            id = R.id.list_first;
            RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
            if (listFirst == null) {
                break missingId;
            }

            // relative_one and relative_two interrupt the run of lists, so a failure here means
            // list_first was already found.
            id = R.id.relative_one;
            RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, id);
            if (relativeOne == null) {
                break missingId;
            }

            id = R.id.relative_two;
            RelativeLayout relativeTwo = ViewBindings.findChildViewById(rootView, id);
            if (relativeTwo == null) {
                break missingId;
            }

            id = R.id.list_second;
            RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
            if (listSecond == null) {
                break missingId;
            }

            id = R.id.list_third;
            RecyclerView listThird = ViewBindings.findChildViewById(rootView, id);
            if (listThird == null) {
                break missingId;
            }

            id = R.id.list_fourth;
            RecyclerView listFourth = ViewBindings.findChildViewById(rootView, id);
            if (listFourth == null) {
                break missingId;
            }

            // scroll_container is checked after all four lists, so a failure here means every list
            // was found.
            id = R.id.scroll_container;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // Handled like header_binding: the raw view is kept only long enough to build
            // ImageCardBinding.
            id = R.id.footer_binding;
            View footerBinding = ViewBindings.findChildViewById(rootView, id);
            if (footerBinding == null) {
                break missingId;
            }
            ImageCardBinding binding_footerBinding = ImageCardBinding.bind(footerBinding);

            // From here the product TextViews are checked in a long run. Adding one means matching
            // its place in three lists: the lookup here, the constructor parameters and the
            // constructor call.
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.model_text;
            TextView modelText = ViewBindings.findChildViewById(rootView, id);
            if (modelText == null) {
                break missingId;
            }

            id = R.id.brand_text;
            TextView brandText = ViewBindings.findChildViewById(rootView, id);
            if (brandText == null) {
                break missingId;
            }

            id = R.id.currency_text;
            TextView currencyText = ViewBindings.findChildViewById(rootView, id);
            if (currencyText == null) {
                break missingId;
            }

            id = R.id.current_text;
            TextView currentText = ViewBindings.findChildViewById(rootView, id);
            if (currentText == null) {
                break missingId;
            }

            id = R.id.power_text;
            TextView powerText = ViewBindings.findChildViewById(rootView, id);
            if (powerText == null) {
                break missingId;
            }

            id = R.id.weight_text;
            TextView weightText = ViewBindings.findChildViewById(rootView, id);
            if (weightText == null) {
                break missingId;
            }

            id = R.id.size_text;
            TextView sizeText = ViewBindings.findChildViewById(rootView, id);
            if (sizeText == null) {
                break missingId;
            }

            id = R.id.color_text;
            TextView colorText = ViewBindings.findChildViewById(rootView, id);
            if (colorText == null) {
                break missingId;
            }

            id = R.id.stock_text;
            TextView stockText = ViewBindings.findChildViewById(rootView, id);
            if (stockText == null) {
                break missingId;
            }

            id = R.id.sku_text;
            TextView skuText = ViewBindings.findChildViewById(rootView, id);
            if (skuText == null) {
                break missingId;
            }

            id = R.id.description_text;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.rating_text;
            TextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.review_text;
            TextView reviewText = ViewBindings.findChildViewById(rootView, id);
            if (reviewText == null) {
                break missingId;
            }

            id = R.id.shipping_text;
            TextView shippingText = ViewBindings.findChildViewById(rootView, id);
            if (shippingText == null) {
                break missingId;
            }

            id = R.id.warranty_text;
            TextView warrantyText = ViewBindings.findChildViewById(rootView, id);
            if (warrantyText == null) {
                break missingId;
            }

            id = R.id.category_text;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.seller_text;
            TextView sellerText = ViewBindings.findChildViewById(rootView, id);
            if (sellerText == null) {
                break missingId;
            }

            id = R.id.discount_text;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.origin_text;
            TextView originText = ViewBindings.findChildViewById(rootView, id);
            if (originText == null) {
                break missingId;
            }

            // The first of two WebViews; spec_web is checked after the nine feature TextViews.
            id = R.id.description_web;
            WebView descriptionWeb = ViewBindings.findChildViewById(rootView, id);
            if (descriptionWeb == null) {
                break missingId;
            }

            // feature_one to feature_nine are nine separate lookups with no loop, so adding a
            // tenth means a new block plus changes to the constructor.
            id = R.id.feature_one;
            TextView featureOne = ViewBindings.findChildViewById(rootView, id);
            if (featureOne == null) {
                break missingId;
            }

            id = R.id.feature_two;
            TextView featureTwo = ViewBindings.findChildViewById(rootView, id);
            if (featureTwo == null) {
                break missingId;
            }

            id = R.id.feature_three;
            TextView featureThree = ViewBindings.findChildViewById(rootView, id);
            if (featureThree == null) {
                break missingId;
            }

            id = R.id.feature_four;
            TextView featureFour = ViewBindings.findChildViewById(rootView, id);
            if (featureFour == null) {
                break missingId;
            }

            id = R.id.feature_five;
            TextView featureFive = ViewBindings.findChildViewById(rootView, id);
            if (featureFive == null) {
                break missingId;
            }

            id = R.id.feature_six;
            TextView featureSix = ViewBindings.findChildViewById(rootView, id);
            if (featureSix == null) {
                break missingId;
            }

            id = R.id.feature_seven;
            TextView featureSeven = ViewBindings.findChildViewById(rootView, id);
            if (featureSeven == null) {
                break missingId;
            }

            id = R.id.feature_eight;
            TextView featureEight = ViewBindings.findChildViewById(rootView, id);
            if (featureEight == null) {
                break missingId;
            }

            id = R.id.feature_nine;
            TextView featureNine = ViewBindings.findChildViewById(rootView, id);
            if (featureNine == null) {
                break missingId;
            }

            id = R.id.spec_web;
            WebView specWeb = ViewBindings.findChildViewById(rootView, id);
            if (specWeb == null) {
                break missingId;
            }

            // A failure here implies that spec_web and all the feature views were found.
            id = R.id.note_text;
            TextView noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            // Last check; passing it means every required view was found and construction can
            // proceed.
            id = R.id.image_pager;
            ViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
            if (imagePager == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. rootView is cast again here and
            // matches containerLayout, and the two nested bindings are passed in place of their
            // host views.
            return new ProductDetailBinding((LinearLayout) rootView, extendedFab, barrierTop,
                    barrierBottom, containerLayout, searchEdit, frameFirst, frameSecond,
                    frameThird, flowTags, pageIndicator, titleText, binding_headerBinding, icon1,
                    icon2, icon3, icon4, icon5, icon6, rowOne, rowTwo, rowThree, constraintPanel,
                    sectionOne, sectionTwo, sectionThree, sectionFour, sectionFive, sectionSix,
                    icon7, labelText, listFirst, relativeOne, relativeTwo, listSecond, listThird,
                    listFourth, scrollContainer, binding_footerBinding, nameText, priceText,
                    modelText, brandText, currencyText, currentText, powerText, weightText, sizeText,
                    colorText, stockText, skuText, descriptionText, ratingText, reviewText,
                    shippingText, warrantyText, categoryText, tagText, sellerText, discountText,
                    originText, descriptionWeb, featureOne, featureTwo, featureThree, featureFour,
                    featureFive, featureSix, featureSeven, featureEight, featureNine, specWeb,
                    noteText, dividerView, imagePager);
        }
        // Only a break reaches here, and id then holds the lookup that failed. getResourceName
        // gives the package:type/entry form, so a missing title_text yields a name ending in
        // id/title_text.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers see a NullPointerException rather than a null binding; the message ends with the
        // name resolved above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the LinearLayout saved from bind, the same object held in containerLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
