/*
 * Browses the category tree stored in the local database for the current region, showing a
 * breadcrumb row above a list. Picking a category with children reloads the list with its children
 * and rebuilds the breadcrumb by walking parent codes up to the root; picking a leaf opens the
 * category results screen. The chosen counter is saved in an activity-scoped SavedIntViewModel so
 * the view can restore it, and lastSelectedCategory lets the back button climb one breadcrumb
 * level. Database work is subscribed on the io scheduler and observed on the main thread, with
 * subscriptions held in a CompositeDisposable that is disposed in onDestroyView. On view creation
 * a scanner overlay dialog appears until the session records it as dismissed.
 */
package com.elteren.teldevik.ui.search;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.cart.model.BarcodeSearchFragment;

import androidx.navigation.Navigation;

import navargs.CategoryFragmentArgs;

import app.category2.CategoryEntity;

import app.search.CategoryAdapter;

import app.shared.RegionSettings;
import app.shared.SessionManager;
import app.shared.UserSession;

import analytics.Analytics;
import analytics.AnalyticsEvent;
import analytics.ScreenName;

import app.survey.SurveyLauncher;
import app.survey.SurveyPresenter;

import analytics2.ListStatus;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.MaybeObserver;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.elteren.teldevik.R;
import com.elteren.teldevik.TeldevikApp;
import com.elteren.teldevik.network.response.CategoryData;
import com.elteren.teldevik.ui.home.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import databinding.FragmentCategoryBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import home.recommended.SavedIntViewModel;

import scan.camera.ScannerFragment;

import dialogs.ActivityTransitions;

public class CategoryFragment extends BarcodeSearchFragment<FragmentCategoryBinding> implements CategoryAdapter.OnCategoryClickListener {

    private CompositeDisposable disposables;
    private final Analytics analytics = TeldevikApp.getInstance().analyticsManager;
    private CategoryAdapter adapter;
    private SavedIntViewModel stateViewModel;
    private final SurveyLauncher screenTracker = new SurveyPresenter();
    /**
     * Null means the root list is showing and back leaves the screen; -1 means back returns to the
     * root list; any other value is the counter of the parent crumb that back should reopen.
     */
    private Integer lastSelectedCategory;

    /**
     * The counter -1 stands for the root list. The value is saved before loading starts, and old
     * crumbs and rows are cleared so nothing stale stays on screen while the query runs.
     */
    private void selectCategory(int counter) {
        stateViewModel.putInt("state_last_selected_category", counter);
        clearCategoryViews();

        if (counter == -1) {
            viewBinding.homeButton.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            lastSelectedCategory = null;
            loadRootCategories();
        } else {
            viewBinding.homeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chevron_arrow,0,0,0);
            // Chain order: look up the category, swap a leaf for its parent, load that category's
            // children into the list, build the breadcrumb, then record the back target; the
            // breadcrumb buttons are drawn on the main thread.
            TeldevikApp.getInstance().getDb().categoryDao()
                    .getByCounter(counter, RegionSettings.INSTANCE.getCountryName())
                    .map(category -> {
                        // If the category has no children, its parent is used instead, so the list
                        // shows the leaf and its siblings rather than an empty level.
                        if (!category.getHasChildCategories()) {
                            // This read blocks, but it runs inside a chain subscribed on
                            // Schedulers.io(), so the main thread is not held.
                            CategoryEntity parent = TeldevikApp.getInstance().getDb().categoryDao().getByCode(category.getParentCategoryCode(), RegionSettings.INSTANCE.getCountryName()).blockingGet();
                            return parent;
                        }
                        return category;
                    })
                    .doOnSuccess(category -> {
                        // This starts a separate subscription for the list rows, which fills the
                        // adapter independently of the breadcrumb result below.
                        loadChildCategories(category.getCode());
                    })
                    .flatMap(leaf -> Single.fromCallable(() -> buildBreadcrumb(leaf)))
                    .doOnSuccess(breadcrumb -> {
                        // For example, the breadcrumb [Root, Food, Dairy] sets
                        // lastSelectedCategory to Food's counter, while a one-crumb path such as
                        // [Root] sets it to -1 so back shows the root list.
                        if (breadcrumb.size() >= 2) {
                            lastSelectedCategory =
                                    breadcrumb.get(breadcrumb.size() - 2).getCounter();
                        } else {
                            lastSelectedCategory = -1;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<CategoryEntity>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(List<CategoryEntity> breadcrumb) {
                            showCategoryButtons(breadcrumb);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    /**
     * Converts each root CategoryEntity into a CategoryData row. If the Maybe completes without a
     * value, the adapter keeps the empty state left by clearCategoryViews.
     */
    private void loadRootCategories() {
        TeldevikApp.getInstance().getDb().categoryDao()
                .getRootCategories(RegionSettings.INSTANCE.getCountryName())
                .map(entities -> {
                    List<CategoryData> data = new ArrayList<>();
                    for (CategoryEntity entity : entities) {
                        CategoryData dto = new CategoryData();
                        dto.setDescription(entity.getDescriptionText());
                        dto.setIconImgURL(entity.getIconURL());
                        dto.setCategoryCode(entity.getCode());
                        dto.setHasChild(entity.getHasChildCategories());
                        dto.setCounter(entity.getCounter());
                        data.add(dto);
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<CategoryData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<CategoryData> apiData) {
                        hideLoading();
                        adapter.setCategories(apiData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Uses the same conversion as loadRootCategories, but for the direct children of parentCode.
     * Its result replaces whatever rows the adapter holds.
     */
    private void loadChildCategories(String parentCode) {
        TeldevikApp.getInstance().getDb().categoryDao()
                .getChildCategories(parentCode, RegionSettings.INSTANCE.getCountryName())
                .map(entities -> {
                    List<CategoryData> data = new ArrayList<>();
                    for (CategoryEntity entity : entities) {
                        CategoryData dto = new CategoryData();
                        dto.setDescription(entity.getDescriptionText());
                        dto.setIconImgURL(entity.getIconURL());
                        dto.setCategoryCode(entity.getCode());
                        dto.setHasChild(entity.getHasChildCategories());
                        dto.setCounter(entity.getCounter());
                        data.add(dto);
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<List<CategoryData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(List<CategoryData> apiData) {
                        hideLoading();
                        adapter.setCategories(apiData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // Walks up the parent chain until the root (whose parent code is its own code).
    private List<CategoryEntity> buildBreadcrumb(CategoryEntity category) {
        // For example, Dairy (parent Food), Food (parent Root) and Root (parent Root) collect as
        // [Dairy, Food, Root], which is then reversed to [Root, Food, Dairy]. Each step is a
        // blocking lookup, so callers must stay off the main thread.
        List<CategoryEntity> path = new ArrayList<>();
        CategoryEntity current = category;
        path.add(current);

        while (!current.getParentCategoryCode().equals(current.getCode())) {
            current = fetchCategory(current.getParentCategoryCode());
            path.add(current);
        }
        Collections.reverse(path);
        return path;
    }

    /**
     * Performs a blocking single lookup by code within the current country; it is only used from
     * the io-scheduled breadcrumb walk.
     */
    private CategoryEntity fetchCategory(String code) {
        return TeldevikApp.getInstance().getDb().categoryDao().getByCode(code, RegionSettings.INSTANCE.getCountryName()).blockingGet();
    }

    @Override
    public void onSearchSubmitted(String query) {
        Bundle args = new CategoryFragmentArgs.Builder()
                .setSearchQuery(query)
                .build().toBundle();
        // displayMode 2 goes with a search query here, while openCategoryDetails sends 0 with a
        // category code instead.
        args.putInt("displayMode", 2);
        if (getActivity() != null) {
            NavHostFragment.findNavController(this).navigate(R.id.global_action_categoryFragment, args);
        }
    }

    private void logCategorySelected(String categoryCode) {
        Bundle params = new Bundle();
        params.putString("item_id", categoryCode);
        params.putString("content_type", "Category");
        analytics.logEvent(AnalyticsEvent.SELECT_CONTENT, params);
    }
    @Override
    public void onCategoryClick(CategoryData category) {
        // Leaves open the results screen; categories with children are drilled into within this
        // screen.
        if (!category.getHasChild()) {
            openCategoryDetails(category);
        } else {
            selectCategory(category.getCounter());
        }
    }

    private void openCategoryDetails(CategoryData category) {
        Bundle args = new CategoryFragmentArgs.Builder()
                .setCategoryCode(category.getCategoryCode())
                .build()
                .toBundle();
        args.putInt("displayMode", 0);
        if (getActivity() != null) {
            // The selection is logged only when an activity is present, so analytics and
            // navigation happen together.
            logCategorySelected(category.getCategoryCode());
            Navigation.findNavController(getActivity(), R.id.nav_host_fragment)
                    .navigate(R.id.global_action_categoryFragment, args, null);
        }
    }
    private void clearCategoryViews() {
        viewBinding.categoryBreadcrumbContainer.removeAllViews();
        adapter.clear();
    }

    private void showCategoryButtons(List<CategoryEntity> breadcrumb) {

        for (int i = 0; i < breadcrumb.size(); i++) {
            CategoryEntity category = breadcrumb.get(i);

            View button = LayoutInflater.from(getActivity())
                    .inflate(R.layout.view_category_button, viewBinding.categoryBreadcrumbContainer, false);

            TextView textView = button.findViewById(R.id.categoryTitle);
            textView.setText(category.getDescriptionText());
            // The tag carries the crumb's counter, and the click handler reads it back so tapping
            // a crumb jumps straight to that level.
            textView.setTag(category.getCounter());
            textView.setOnClickListener(v -> {
                int selectedCode = (int) v.getTag();
                selectCategory(selectedCode);
            });

            // The last crumb is the current category and loses its compound drawable.
            if (i == breadcrumb.size() -1) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            viewBinding.categoryBreadcrumbContainer.addView(button);
        }
    }

    private void setupRecyclerView() {
        adapter = new CategoryAdapter(this);
        viewBinding.categoryRecyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        viewBinding.categoryRecyclerView.setLayoutManager(layoutManager);
        viewBinding.homeButton.setOnClickListener(v -> {
            selectCategory(-1);
        });
    }

    @Override
    public FragmentCategoryBinding createBinding(LayoutInflater inflater) {
        return FragmentCategoryBinding.inflate(inflater);
    }

    @Override
    public void clearSelection() {
        // Logs the cart icon tap with cartCount, the item count held by the base class, plus the
        // user's login status.
        Bundle bundle = new Bundle();
        ListStatus status = SessionManager.INSTANCE.hasAuthToken() ?
                ListStatus.LoggedIn : ListStatus.LoggedOut;

        bundle.putString("source", ScreenName.CATEGORY_LIST.getTitle());
        bundle.putInt("num_items", cartCount);
        bundle.putBoolean("has_content", cartCount > 0);
        bundle.putString("status", status.getLabel());
        analytics.logEvent(AnalyticsEvent.CART_ICON_TAPPED, bundle);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getActivity() != null) {
            // The ViewModel is scoped to the activity, so the saved counter outlives this
            // fragment's view.
            stateViewModel = new ViewModelProvider(getActivity()).get(SavedIntViewModel.class);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenTracker.attach(ScreenName.CATEGORY_LIST, this.getLifecycle());

        // Back first dismisses an open scan overlay, then climbs one breadcrumb level, and only
        // then navigates up out of the screen.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                HomeActivity activity = (HomeActivity) getActivity();
                if (activity != null && ActivityTransitions.isDialogShown(activity, "ScanOverlayDialog")) {
                    UserSession.setScanOverlay(true);
                    ActivityTransitions.dismissDialog(getActivity(), "ScanOverlayDialog");
                } else if (lastSelectedCategory != null) {
                    selectCategory(lastSelectedCategory);
                } else {
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp();
                }
            }
        };
        // Passing this fragment as the lifecycle owner ties the callback to the fragment's
        // lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // A fresh CompositeDisposable is made for each view, because onDestroyView disposes the
        // old one and a disposed composite would dispose anything added to it straight away.
        disposables = new CompositeDisposable();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.dispose();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView();

        int selectedCategory = stateViewModel.getInt("state_last_selected_category");
        // A stored 0 is treated as no saved selection and is mapped to -1, the root list.
        if (selectedCategory == 0) {
            selectedCategory = -1;
        }
        selectCategory(selectedCategory);

        analytics.trackScreen(ScreenName.CATEGORY_LIST, null);

        HomeActivity activity = (HomeActivity) getActivity();
        // The scanner overlay is shown only while the session flag is false; both the scan and
        // cancel callbacks set the flag, so it does not come back.
        if (!UserSession.isScanOverlay() && activity != null) {
            ActivityTransitions.showDialog(
                    activity,
                    ScannerFragment.Companion.newInstance(new Function1<String, Unit>() {
                        @Override
                        public Unit invoke(String barcode) {
                            return onScanCompleted(activity, barcode);
                        }
                    }, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            return onScanCancelled(activity);
                        }
                    }),
                    "ScanOverlayDialog"
            );
        }
    }

    private Unit onScanCompleted(HomeActivity activity, String barcode) {
        UserSession.setScanOverlay(true);
        ActivityTransitions.dismissDialog(activity, "ScanOverlayDialog");
        // Passes the scanned barcode to the lookup defined by BarcodeSearchFragment once the
        // overlay is gone.
        lookUpBarcode(barcode);

        return Unit.INSTANCE;
    }

    private static Unit onScanCancelled(HomeActivity activity) {
        UserSession.setScanOverlay(true);
        ActivityTransitions.dismissDialog(activity, "ScanOverlayDialog");

        return null;
    }
}
