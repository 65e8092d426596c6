/*
 * Keeps the image message row in step with its view model: the status, time and state LiveData
 * each own one bit in mDirtyFlags. Setters, LiveData change callbacks and invalidateAll only set
 * bits and request a rebind. executeBindings later takes the bits under the lock, re-reads just
 * the dirty values, re-registers observers for them and pushes them into the views through the
 * AdaptersKt adapters. Taps on the image reach _internalCallbackOnClick through a listener built
 * once in the constructor, and that method forwards to the current view holder's show().
 */
package com.fensanix.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fensanix.sdk.R;
import com.fensanix.sdk.BR;

public class DgItemClientImageBindingImpl extends DgItemClientImageBinding implements com.fensanix.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry ids but no bound expressions; each number is the view's slot in the
     * bindings array, after slots 0 to 4, which are taken by the views with expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.placeholder, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.error, 8);
        sViewsWithIds.put(R.id.statusContainer, 9);
    }
    // views
    @NonNull
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Bound views that the base class exposes no field for, reachable only through these private
     * fields.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView4;

    /**
     * mapBindings walks root and fills a 10-slot array, one slot per view found by binding tag or
     * by an id listed in sViewsWithIds.
     */
    public DgItemClientImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DgItemClientImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots and matches ids 0 to 2 in onFieldChange; image comes
        // from slot 2 and mediaContainer from slot 1.
        super(bindingComponent, root, 3
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            );
        // Clears the tags used to locate the bound views; setRootTag then links root back to this
        // binding so the binding can be looked up from the view.
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mediaContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 1);
        // Sets the refresh-all bit, so the first executeBindings reads every value and attaches
        // the click listener.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x20 alone, which executeBindings treats as a change to
     * everything: 0x20 lies in each of the masks 0x31, 0x32 and 0x34, and it is the only bit that
     * attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Returns false for any id other than view or viewModel, so a caller can tell the variable
     * does not belong to this layout; a non-null object of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x8, which no view update tests, so no view changes; the new holder takes
     * effect at the next tap, when _internalCallbackOnClick reads mView.
     */
    @Override
    public void setView(@Nullable com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.fensanix.sdk.BR.view);
        super.requestRebind();
    }
    /**
     * Bit 0x10 lies in all three value masks, so the next pass re-reads status, time and state
     * from the new model and moves each observer to its LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.fensanix.sdk.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData changes; localFieldId is the slot given to
     * updateLiveDataRegistration, so 0 is status, 1 is time and 2 is state. A true result makes
     * the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks only the status bit, and only for the whole-value signal BR._all; any other field id
     * is ignored and returns false.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step, so a change that arrives during
        // this pass sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.sdk.model.pojo.message.MessageStatus viewModelStatusGetValue = null;
        java.lang.Long viewModelTimeGetValue = null;
        com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState> viewModelState = null;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus> viewModelStatus = null;
        com.fensanix.sdk.model.repository.media.MediaItemState viewModelStateGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTime = null;

        // 0x37 is every bit except 0x8 (view). For example, a time change alone gives 0x2, which
        // passes 0x37 and 0x32 but not 0x31 or 0x34, so only the time is re-read and only setTime
        // runs.
        if ((dirtyFlags & 0x37L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    // Runs even when the LiveData is null, so the previous observer in slot 0 is
                    // dropped and the slot always follows the current model's status.
                    updateLiveDataRegistration(0, viewModelStatus);


                    // With no view model or no LiveData the value stays null, and the adapter
                    // below receives null.
                    if (viewModelStatus != null) {
                        // read viewModel.status.getValue()
                        viewModelStatusGetValue = viewModelStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(1, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.getValue()
                        viewModelTimeGetValue = viewModelTime.getValue();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(2, viewModelState);


                    if (viewModelState != null) {
                        // read viewModel.state.getValue()
                        viewModelStateGetValue = viewModelState.getValue();
                    }
            }
        }
        // Only the refresh-all bit attaches the listener, because mCallback9 never changes after
        // construction.
        if ((dirtyFlags & 0x20L) != 0) {

            this.image.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setTime(this.mboundView3, viewModelTimeGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setMessageStatus(this.mboundView4, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The media state goes to mediaContainer, the layout that holds the image, not to the
            // image view itself.
            com.fensanix.sdk.support.binding.AdaptersKt.agentImageLoader(this.mediaContainer, viewModelStateGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view != null
        boolean viewJavaLangObjectNull = false;
        // view
        com.fensanix.sdk.ui.chat.items.message.image.client.ClientImageItemViewHolder view = mView;



        // sourceId is not checked, since this layout has a single callback (id 1); with no view
        // holder set, a tap does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            view.show();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): view
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
