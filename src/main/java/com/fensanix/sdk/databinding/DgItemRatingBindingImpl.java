/*
 * Binds the rating item. It pushes the view model's ratingState LiveData into the root
 * LinearLayoutCompat through AdaptersKt.ratingState and wires the close and send buttons to the
 * view model. Setting a view model, or a change in that LiveData, sets bits in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears the mask under the lock and applies
 * only the parts whose bits are set. Clicks return through _internalCallbackOnClick, which routes
 * each click by its callback id to the current view model.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.R;
import com.fensanix.sdk.BR;

public class DgItemRatingBindingImpl extends DgItemRatingBinding implements com.fensanix.sdk.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views found by id land in binding slots 3 to 12. Slots 0 to 2 (root, close, sendUserInfo)
    // are found through their layout tags instead, which is why only those three get setTag(null)
    // below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.description, 4);
    sViewsWithIds.put(R.id.rating, 5);
    sViewsWithIds.put(R.id.icon_first, 6);
    sViewsWithIds.put(R.id.icon_second, 7);
    sViewsWithIds.put(R.id.icon_third, 8);
    sViewsWithIds.put(R.id.icon_fourth, 9);
    sViewsWithIds.put(R.id.icon_fifth, 10);
    sViewsWithIds.put(R.id.commentLayout, 11);
    sViewsWithIds.put(R.id.comment, 12);
  }
  @NonNull
  private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
  @NonNull
  private final android.view.View.OnClickListener mCallback5;
  @NonNull
  private final android.view.View.OnClickListener mCallback4;

  public DgItemRatingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the slot count, one for each index 0 to 12 used by the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DgItemRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 reserves a single observable slot, index 0, which holds the ratingState LiveData.
    super(bindingComponent, root, 1
      , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
      , (com.google.android.material.textfield.TextInputEditText) bindings[12]
      , (com.google.android.material.textfield.TextInputLayout) bindings[11]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
      , (com.fensanix.sdk.ui.views.JivoRatingBar) bindings[5]
      , (com.google.android.material.button.MaterialButton) bindings[2]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
      );
    this.close.setTag(null);
    this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.sendUserInfo.setTag(null);
    // Stores this binding on the root so it can be retrieved from that view later.
    setRootTag(root);
    // listeners
    mCallback5 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 2);
    mCallback4 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 1);
    // Replaces the all-ones initial mask with 8, so the first executeBindings attaches both
    // listeners and reads the rating state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 marks a full refresh, 0x1 a ratingState change and 0x4 a new view model.
        mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than view or viewModel returns false and changes nothing.
    boolean variableSet = true;
    if (BR.view == variableId) {
      setView((com.fensanix.sdk.ui.chat.items.rate.RatingItemViewHolder) variable);
    }
    else if (BR.viewModel == variableId) {
      setViewModel((com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the holder: it sets no dirty bit and requests no rebind.
   */
  public void setView(@Nullable com.fensanix.sdk.ui.chat.items.rate.RatingItemViewHolder View) {
    this.mView = View;
  }
  public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // For example, the mask is 0x8 after construction and becomes 0xC after this line, so both
      // tests in executeBindings (mask & 0xd and mask & 0x8) pass.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only registered field, so every other id returns false and causes no
        // rebind.
        return onChangeViewModelRatingState((androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.rating.RatingState>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelRatingState(androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.rating.RatingState> ViewModelRatingState, int fieldId) {
    // Only a whole-value change (BR._all) counts. Returning true makes the base class schedule a
    // rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and then zeroing the mask under the lock keeps any flags that another thread sets
    // during this pass for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.fensanix.sdk.model.repository.rating.RatingState viewModelRatingStateValue = null;
    com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.rating.RatingState> viewModelRatingState = null;

    // 0xd combines 0x1, 0x4 and 0x8. For example, a LiveData update alone gives 0x1, so this block
    // re-reads the state while the 0x8 block leaves the listeners as they are.
    if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.ratingState
                    viewModelRatingState = viewModel.getRatingState();
                }
        // Registering on every pass moves the observer of slot 0 to whichever LiveData the current
        // view model returns.
        updateLiveDataRegistration(0, viewModelRatingState);


                // With no view model or no LiveData, the value stays null and the adapter below
                // receives null.
                if (viewModelRatingState != null) {
                    // read viewModel.ratingState.getValue()
                    viewModelRatingStateValue = viewModelRatingState.getValue();
                }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        this.close.setOnClickListener(mCallback4);
        this.sendUserInfo.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.fensanix.sdk.support.binding.AdaptersKt.ratingState(this.mboundView0, viewModelRatingStateValue);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.sendRate();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        com.fensanix.sdk.ui.chat.items.rate.RateItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.close();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
