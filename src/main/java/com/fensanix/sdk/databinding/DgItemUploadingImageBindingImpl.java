/*
 * Binds one uploading-image chat row to its view model by observing a single LiveData, the upload
 * state. A state change, a new view model or invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then reads the current state and hands it, with the media container,
 * to clientImageLoader, which sets what the row shows. The view holder passed to setView is only
 * stored.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.view.View;

import com.fensanix.sdk.BR;

public class DgItemUploadingImageBindingImpl extends DgItemUploadingImageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 6 hold views reached by id alone; slot 0 is the root and slot 1 is
        // mediaContainer, found through their binding tags.
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.placeholder, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.progress, 5);
        sViewsWithIds.put(R.id.status, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DgItemUploadingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DgItemUploadingImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed LiveData, so the registration id is 0 and onFieldChange has one case.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root and mediaContainer are found by tag, so only their tags are cleared.
        this.mboundView0.setTag(null);
        this.mediaContainer.setTag(null);
        setRootTag(root);
        // Requests the first pass so clientImageLoader runs once even if the state never emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x8, which lies inside mask 0xd.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewHolder View) {
        // No dirty bit and no rebind follow, unlike setViewModel.
        this.mView = View;
    }

    @Override
    public void setViewModel(com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside mask 0xd, so the next pass re-reads the state from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState> ViewModelState, int fieldId) {
        // Only a whole-value change, reported as BR._all, marks the state dirty.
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
        synchronized(this) {
            // Snapshot and reset under the lock, so updates during the pass schedule a new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.sdk.model.repository.upload.FileState viewModelStateGetValue2 = null;
        com.fensanix.sdk.ui.chat.items.message.uploading.image.UploadingImageItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState> viewModelState = null;

        // 0xd is 0x8 | 0x4 | 0x1: invalidateAll, view model or state; any one of them re-reads the
        // state.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.state()
                    viewModelState = viewModel.getState();
                }
                // With a null view model this registers null, dropping the observer on any earlier
                // view model's state.
                updateLiveDataRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state().getValue()
                    viewModelStateGetValue2 = viewModelState.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs under the same mask as the read, so clientImageLoader may receive null when the
            // view model, the LiveData or its value is null.
            com.fensanix.sdk.support.binding.AdaptersKt.clientImageLoader(this.mediaContainer, viewModelStateGetValue2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
