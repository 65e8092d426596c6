/*
 * Provides a base screen that places a subclass's own view binding under a shared toolbar with a
 * search field, a cart count, a scan button and a checkout button. Typing two or more characters
 * fetches suggestions. Picking a product suggestion stores it in the user session and opens its
 * details, while other text goes to the subclass's onSearchSubmitted. A scanned barcode is looked
 * up on the server and opens the item's details; when no item comes back or the scan fails, a
 * bottom sheet offers to scan again or to search by hand. onCreateView must run before any scan,
 * because it creates the scanner and registers the focus receiver that onDestroyView unregisters.
 */
package app.cart.model;

import app.binding.FrameContainerBinding;
import app.cart.CartRepository;
import app.search.StringArrayAdapter;
import app.shared.AlertDialogs;
import app.shared.CartBindings;
import app.shared.NavigationHelper;
import app.shared.StringUtils;
import app.shared.UserSession;

import analytics.Analytics;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.Disposable;

import androidx.navigation.NavDestination;

import io.reactivex.Observer;

import scan.camera.ScannerDialogLauncher;
import scan.camera.ScannerLauncher;

import ui.base.BaseFragment;

import androidx.viewbinding.ViewBinding;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elteren.teldevik.TeldevikApp;
import com.elteren.teldevik.network.response.ItemDetailResponse;
import com.elteren.teldevik.network.response.SearchItems;
import com.elteren.teldevik.network.response.SuggestionResponse;
import com.elteren.teldevik.network.response.SuggestionsResult;
import com.elteren.teldevik.network.response.UserData;
import com.elteren.teldevik.network.webservice.AuthWebServices;
import com.elteren.teldevik.network.retrofit.NetworkRequest;
import com.elteren.teldevik.network.retrofit.RequestTransformers;
import com.elteren.teldevik.ui.details.ProductDetailsFragmentArgs;
import com.elteren.teldevik.ui.landing.LandingActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * B is the subclass's own binding, built by createBinding and added inside the shared frame;
 * subclasses supply the clear, binding and search-submit behaviour.
 */
public abstract class BarcodeSearchFragment<B extends ViewBinding> extends BaseFragment {
   protected FrameContainerBinding binding;
   protected B viewBinding;
   /**
    * Raw list of suggestion items. It is replaced by the session's stored list when the field
    * gains focus, and it hands a picked product to UserSession.
    */
   List cartItems;
   private FocusReceiver focusReceiver;
   private StringArrayAdapter suggestionAdapter;
   /**
    * Latest suggestion results, null until the first response arrives; lookUpSuggestion matches
    * picked text against its product descriptions.
    */
   private SuggestionsResult lastSuggestions;
   private CartRepository settings;
   private Analytics preferences;
   /**
    * Last value passed to setCartCount, readable by subclasses.
    */
   protected int cartCount;
   /**
    * Null until onCreateView builds it, so startScan works only after the view has been created.
    */
   private ScannerLauncher scanner;

   public BarcodeSearchFragment() {
      this.cartItems = new ArrayList();
      this.focusReceiver = new BarcodeSearchFragment.FocusReceiver();
      // Both the repository and the analytics manager are taken from the app singleton when the
      // fragment is constructed.
      this.settings = TeldevikApp.getInstance().cartRepository;
      this.preferences = TeldevikApp.getInstance().analyticsManager;
      this.cartCount = 0;
      this.scanner = null;
   }

   /**
    * Passed to the scanner as its third callback and does no work.
    */
   private static Unit emptyUnit() {
      return null;
   }

   // Matrix items open on their group code, with the given code preselected.
   private void openDetails(String itemCode, String matrixGroupItemCode) {
      // With itemCode A1 and group G, the details open on G with A1 preselected; with a null or
      // empty group, they open on A1 with nothing preselected.
      String preSelectedMatrixItemCode = StringUtils.isNullOrEmpty(matrixGroupItemCode) ? null : itemCode;
      String detailsItemCode = !StringUtils.isNullOrEmpty(matrixGroupItemCode) ? matrixGroupItemCode : itemCode;

      Bundle bundle = (new ProductDetailsFragmentArgs.Builder(detailsItemCode, (String)null, preSelectedMatrixItemCode, (String)null)).build().toBundle();
      // Uses the fragment's own nav controller, so the fragment must still be attached when this
      // runs.
      NavHostFragment.findNavController(this).navigate(2131362688, bundle);
   }

   /**
    * Hides the clear button and empties the search text; onClearClicked calls this after popping
    * back.
    */
   private void resetSearchField() {
      this.binding.toolbarBinding.clearButton.setVisibility(View.GONE);
      this.binding.toolbarBinding.searchField.setText("");
   }

   /**
    * Shown after a failed scan or an empty barcode lookup, and when checkout is pressed with an
    * empty cart. It offers to scan again, or to broadcast FOCUS_SEARCH, which the registered
    * FocusReceiver answers by hiding the keyboard.
    */
   private void showOptionsSheet() {
      View contentView = this.getLayoutInflater().inflate(2131558451, (ViewGroup)null);
      BottomSheetDialog dialog = new BottomSheetDialog(this.getActivity());
      dialog.setContentView(contentView);
      View scanAgainView = contentView.findViewById(2131363507);
      View manualSearchView = contentView.findViewById(2131363508);
      scanAgainView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // In both choices the sheet is dismissed first, so it closes before the scanner or the
            // search takes over.
            dialog.dismiss();
            BarcodeSearchFragment.this.startScan();
         }
      });
      manualSearchView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            dialog.dismiss();
            LocalBroadcastManager.getInstance(BarcodeSearchFragment.this.getContext()).sendBroadcast(new Intent("FOCUS_SEARCH"));
         }
      });
      // A tap outside cancels the sheet without choosing either option.
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
   }

   private void startScan() {
      // Success goes to onBarcodeScanned, which starts the server lookup; failure goes to
      // onScanError, which opens the options sheet.
      this.scanner.show(barcode -> this.onBarcodeScanned(barcode), exception -> this.onScanError(exception), () -> emptyUnit());
   }

   /**
    * A count of 5 shows "5", while zero or any negative count shows "0"; onCheckoutClicked
    * compares the shown text with "0" to decide whether the cart has items.
    */
   private void setCartCount(int count) {
      this.cartCount = count;
      TextView countView = this.binding.toolbarBinding.cartCountView;
      StringBuilder text;
      if (count > 0) {
         text = new StringBuilder();
         text.append("");
         text.append(count);
      } else {
         text = new StringBuilder();
         text.append("0");
      }

      countView.setText(text.toString());
   }

   /**
    * Replaces cartItems with the session's stored list and navigates away when that list has
    * entries; any exception, including one from navigation, is swallowed.
    */
   private void reloadCart() {
      try {
         this.cartItems.clear();
         List list = UserSession.getSearchSuggestions();
         this.cartItems = list;
         // getActivity() is null once the fragment is detached, and navigation is skipped in that
         // case.
         if (list != null && list.size() > 0 && this.getActivity() != null) {
            NavHostFragment.findNavController(this).navigate(2131362690);
         }

         return;
      } catch (Exception ignored) {
      }
   }

   /**
    * Takes the first product suggestion whose description equals the picked text ignoring case, so
    * picking "red mug" matches "Red Mug"; text that matches no description goes to
    * onSearchSubmitted.
    */
   private void lookUpSuggestion(String productName) {
      String _productNumber = null;
      SearchItems item = null;
      if (this.lastSuggestions != null && this.lastSuggestions.product_suggestions != null && this.lastSuggestions.product_suggestions.suggestions != null) {
         Iterator<SearchItems> iterator = this.lastSuggestions.product_suggestions.suggestions.iterator();

         while(iterator.hasNext()) {
            item = iterator.next();
            if (item.description.equalsIgnoreCase(productName)) {
               _productNumber = item.product_number;
               break;
            }
         }

         // A missing or empty product number counts as no match, and the text is submitted as a
         // free search.
         if (StringUtils.isNullOrEmpty(_productNumber)) {
            this.onSearchSubmitted(productName);
            return;
         }

         // cartItems can be null here after reloadCart has stored a null session list.
         if (this.cartItems == null) {
            this.cartItems = new ArrayList();
         }

         this.binding.toolbarBinding.searchField.clearFocus();
         this.binding.toolbarBinding.searchField.setText("");
         // Only the matched item is added; it is stored in the session before the local list is
         // cleared.
         this.cartItems.add(item);
         UserSession.setSearchSuggestions(this.cartItems);
         this.cartItems.clear();
         if (this.getActivity() != null) {
            // A null group makes openDetails open the product number itself with nothing
            // preselected.
            this.openDetails(_productNumber, (String)null);
         }
      } else {
         // Until product suggestions have loaded, the picked text is searched exactly as typed.
         this.onSearchSubmitted(productName);
      }

   }

   /**
    * Asks the search service for suggestions to the typed text, with the entity code and price
    * level the search results are asked with; the drop-down lists the plain suggestions, then the
    * products' descriptions, which lookUpSuggestion matches a picked one against.
    */
   private void loadSuggestions(String query) {
      UserData user = UserSession.getUserData();
      // Without user data, or with null fields, the request falls back to the default entity code
      // and an empty price level.
      String entityCode = user != null && user.EntityCode != null ? user.EntityCode : "DefaultECommerceShopper";
      String priceLevel = user != null && user.PriceLevel != null ? user.PriceLevel : "";
      // A failed request is ignored, and the previous suggestions stay in the drop-down.
      NetworkRequest.INSTANCE.getSliService()
              .getSearchSuggestions(AuthWebServices.SEARCH, query, "rac-data", entityCode, priceLevel)
              .compose(RequestTransformers.INSTANCE.<SuggestionResponse>defaultSchedulers())
              .subscribe(response -> {
                 // Stored even when results is null, which makes the next pick fall back to a free
                 // search.
                 this.lastSuggestions = response.results;
                 List values = new ArrayList();
                 if (response.results != null && response.results.search_suggestions != null && response.results.search_suggestions.suggestions != null) {
                    values.addAll(response.results.search_suggestions.suggestions);
                 }
                 if (response.results != null && response.results.product_suggestions != null && response.results.product_suggestions.suggestions != null) {
                    for (SearchItems item : response.results.product_suggestions.suggestions) {
                       values.add(item.description);
                    }
                 }
                 // Replaces the whole drop-down list with this response's values, leaving it empty
                 // when neither section is present.
                 this.suggestionAdapter.setValues(values);
              }, error -> {
              });
   }

   private void hideSearchKeyboard() {
      // requireActivity throws if the fragment has no activity, so this must run while the
      // fragment is attached.
      AlertDialogs.INSTANCE.hideKeyboard(this.requireActivity());
   }

   private void setupSearchView() {
      // Without an activity, no adapter is created and no listeners are set, so the toolbar does
      // nothing.
      if (this.getActivity() == null) {
         return;
      }

      this.binding.toolbarBinding.searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Submits on the IME search action or on an Enter or Search key event; returning false
            // for any other action leaves it to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode()) && (event == null || KeyEvent.KEYCODE_SEARCH != event.getKeyCode())) {
               return false;
            } else {
               // The drop-down, the keyboard and the focus are cleared before the query goes to
               // the subclass.
               BarcodeSearchFragment.this.binding.toolbarBinding.searchField.dismissDropDown();
               BarcodeSearchFragment.this.hideKeyboard();
               BarcodeSearchFragment.this.binding.toolbarBinding.searchField.clearFocus();
               BarcodeSearchFragment.this.onSearchSubmitted(BarcodeSearchFragment.this.binding.toolbarBinding.searchField.getText().toString());
               return true;
            }
         }
      });
      this.suggestionAdapter = new StringArrayAdapter(this.getActivity(), android.R.layout.simple_dropdown_item_1line);
      this.binding.toolbarBinding.searchField.setThreshold(2);
      this.binding.toolbarBinding.searchField.setAdapter(this.suggestionAdapter);
      this.binding.toolbarBinding.searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean focused) {
            // Gaining focus reloads the stored session list, which can navigate away when that
            // list holds items.
            if (focused && BarcodeSearchFragment.this.cartItems != null) {
               BarcodeSearchFragment.this.reloadCart();
            }

         }
      });
      this.binding.toolbarBinding.searchField.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence text, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence text, int start, int before, int count) {
         }

         @Override
         public void afterTextChanged(Editable text) {
            // Suggestions are asked for from the second character, where the drop-down shows them.
            if (text.length() >= 2) {
               BarcodeSearchFragment.this.loadSuggestions(text.toString());
            }
         }
      });
      this.binding.toolbarBinding.searchField.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The field is emptied before the picked string is read from the adapter by its
            // position.
            BarcodeSearchFragment.this.binding.toolbarBinding.searchField.setText("");
            BarcodeSearchFragment.this.lookUpSuggestion(BarcodeSearchFragment.this.suggestionAdapter.getStringAt(position));
         }
      });
      this.binding.toolbarBinding.clearButton.setOnClickListener(view -> this.onClearClicked(view));
      this.binding.toolbarBinding.checkoutButton.setOnClickListener(view -> this.onCheckoutClicked(view));
      this.binding.toolbarBinding.scanButton.setOnClickListener(view -> this.onScanClicked(view));
   }

   /**
    * Pops one back-stack entry, then resets the field only if the destination now on top has the
    * same id that onResume checks.
    */
   private void onClearClicked(View view) {
      NavHostFragment.findNavController(this).popBackStack();
      NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
      if (destination != null && destination.getId() == 2131362665) {
         this.resetSearchField();
      }

   }

   private void onCheckoutClicked(View view) {
      // The subclass's selection is cleared before any of the three paths runs.
      this.clearSelection();
      // Without an auth token, the user is sent to LandingActivity and this activity is finished.
      if (StringUtils.isNullOrEmpty(UserSession.getAuthToken())) {
         LandingActivity.Companion.start(this.getActivity(), null, null);
         this.getActivity().finish();
      } else if (!this.binding.toolbarBinding.cartCountView.getText().toString().equalsIgnoreCase("0")) {
         NavHostFragment.findNavController(this).navigate(2131362663, (Bundle)null, NavigationHelper.INSTANCE.fadeAnimations());
      } else {
         // An empty cart shows the options sheet with an ErrorCallback, whose action navigates
         // through the activity's nav controller.
         this.showOptionsSheet(false, new ErrorCallback(this));
      }

   }

   private void onScanClicked(View view) {
      this.startScan();
   }

   /**
    * Returns Unit because the scanner takes its callbacks as Kotlin functions.
    */
   private Unit onBarcodeScanned(String barcode) {
      this.lookUpBarcode(barcode);
      return Unit.INSTANCE;
   }

   private Unit onScanError(Exception error) {
      this.showOptionsSheet();
      return Unit.INSTANCE;
   }

   /**
    * Called when checkout is pressed, before the auth and cart checks.
    */
   public abstract void clearSelection();

   /**
    * Builds the subclass view that onCreateView adds into the shared frame's contentFrame.
    */
   public abstract B createBinding(LayoutInflater layoutInflater);

   /**
    * Receives text searched from the keyboard, and picked text that matches no product suggestion.
    */
   public abstract void onSearchSubmitted(String query);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The frame is inflated first because the subclass root is added to its contentFrame.
      this.binding = FrameContainerBinding.inflate(inflater);
      this.viewBinding = this.createBinding(inflater);
      this.binding.contentFrame.addView(this.viewBinding.getRoot());
      // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
      // the view.
      LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(this.focusReceiver, new IntentFilter("FOCUS_SEARCH"));
      // The scanner is created here, so scanning works only once the view exists.
      this.scanner = new ScannerDialogLauncher(this.requireActivity(), this.preferences);
      return this.binding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(this.focusReceiver);
   }

   @Override
   public void onResume() {
      super.onResume();
      NavDestination destination = NavHostFragment.findNavController(this).getCurrentDestination();
      // On the destination with this id, the clear button is hidden each time the fragment
      // resumes.
      if (destination != null && destination.getId() == 2131362665) {
         this.binding.toolbarBinding.clearButton.setVisibility(View.GONE);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The cached count shows at once, and collectCartCount then pushes later counts into
      // setCartCount.
      this.setCartCount(this.settings.getCachedCount());
      CartBindings.collectCartCount(this, this.settings, (Function1)(new Function1<Integer, Unit>() {
         @Override
         public Unit invoke(Integer count) {
            BarcodeSearchFragment.this.setCartCount(count);
            return Unit.INSTANCE;
         }
      }));
      // Runs last because it relies on the binding set up in onCreateView.
      this.setupSearchView();
   }

   protected void lookUpBarcode(String barcode) {
      // The loading indicator is hidden in onResponse and onError; onComplete leaves it as it is.
      this.showDefaultLoading();
      NetworkRequest.INSTANCE.getService().getBarcodeInfo(barcode).compose(RequestTransformers.INSTANCE.defaultSchedulers()).subscribe(new Observer() {
         public void onResponse(ItemDetailResponse response) {
            BarcodeSearchFragment.this.hideLoading();
            // A response without an item code, such as one for an unknown barcode, opens the
            // options sheet instead of the details.
            if (response != null && response.result != null && response.result.itemCode != null) {
               BarcodeSearchFragment.this.openDetails(response.result.itemCode, response.result.matrixGroupItemCode);
            } else {
               BarcodeSearchFragment.this.showOptionsSheet();
            }

         }

         @Override
         public void onComplete() {
         }

         @Override
         public void onSubscribe(Disposable disposable) {
         }

         @Override
         public void onNext(Object value) {
            this.onResponse((ItemDetailResponse)value);
         }

         @Override
         public void onError(Throwable ex) {
            // A failed lookup only hides the loading indicator; no sheet or message is shown.
            BarcodeSearchFragment.this.hideLoading();
         }
      });
   }

   /**
    * Answers the FOCUS_SEARCH broadcast by hiding the keyboard.
    */
   class FocusReceiver extends BroadcastReceiver {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent != null) {
            BarcodeSearchFragment.this.hideSearchKeyboard();
         }

      }
   }
}
