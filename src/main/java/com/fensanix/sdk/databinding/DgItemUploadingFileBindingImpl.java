/*
 * Binds one uploading-file chat row to its view model by observing four LiveData values: time,
 * error flag, upload state and file name. When a value or the view model changes, a bit is set in
 * mDirtyFlags and a rebind is requested. executeBindings then reads only the values whose bits are
 * set and pushes them into the row's views. The error flag drives three views at once: picture and
 * progress-bar visibility and the status icon. The view holder passed to setView is only stored
 * and never triggers a rebind.
 */
package com.fensanix.sdk.databinding;

import com.fensanix.sdk.R;
import android.view.View;

import com.fensanix.sdk.BR;

public class DgItemUploadingFileBindingImpl extends DgItemUploadingFileBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * views with expressions are found through their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is the last of the 8 slots allocated in the public constructor, so any new
        // id-only view needs a larger count there too.
        sViewsWithIds.put(R.id.mediaContainer, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DgItemUploadingFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills an 8-slot array: slot 0 is the root
        // LinearLayout, slots 1 to 6 are tagged views, and slot 7 is mediaContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DgItemUploadingFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields; it must match the registration ids 0 to
        // 3 used in executeBindings and the cases in onFieldChange. The cast order must follow the
        // parent constructor's parameter order.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clearing the binding tags after lookup keeps them from being matched again by a later
        // bind of the same tree.
        this.fileName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        this.progressBar.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        this.uploadState.setTag(null);
        setRootTag(root);
        // Schedules the first full pass so the views show view-model data even before any LiveData
        // emits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending bits are replaced by the single
                // invalidateAll bit, whose value is included in every section mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a change from a LiveData, means a pass is still due; there
            // are no included child bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids other than view and viewModel, so the caller can tell that this
        // layout does not declare that variable.
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewHolder View) {
        // No dirty bit is set here, so swapping the holder does not refresh the views by itself.
        this.mView = View;
    }

    @Override
    public void setViewModel(com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is part of every section mask, so a new view model makes executeBindings
            // re-read and re-register all four LiveData fields against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id given to updateLiveDataRegistration: 0 time, 1 error
        // flag, 2 state, 3 file name.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelIsError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState>) object, fieldId);
            case 3 :
                return onChangeViewModelFileName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTime, int fieldId) {
        // A LiveData change is reported as BR._all; only that marks the field dirty, and returning
        // true tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFileName(androidx.lifecycle.LiveData<java.lang.String> ViewModelFileName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving during this pass
            // sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelIsErrorProgressBarVisibility = 0;
        int viewModelIsErrorPictureVisibility = 0;
        boolean viewModelIsErrorUnboxed = false;
        android.graphics.drawable.Drawable viewModelIsErrorStatusDrawable = null;
        com.fensanix.sdk.ui.chat.items.message.uploading.file.UploadingFileItemViewModel viewModel = mViewModel;
        java.lang.Long viewModelTimeGetValue4 = null;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTime = null;
        java.lang.String viewModelFileNameGetValue6 = null;
        com.fensanix.sdk.model.repository.upload.FileState viewModelStateGetValue2 = null;
        java.lang.Boolean viewModelIsErrorGetValue3 = null;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.upload.FileState> viewModelState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsError = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelFileName = null;

        // 0x6f joins every read-section mask (bits 0x1, 0x2, 0x4, 0x8, 0x20, 0x40); with none of
        // them set, no LiveData is read and no view is touched.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Runs for a time change, a new view model or invalidateAll; for example, a time
            // emission sets only 0x1, so 0x1 & 0x61 is non-zero while 0x1 & 0x62 is zero and the
            // error views stay as they are.
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                }
                // Called even when the view model is null, so registration slot 0 is moved off any
                // earlier view model's LiveData.
                updateLiveDataRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeGetValue4 = viewModelTime.getValue();
                }
            }
            // A null view model, null LiveData or null value unboxes to false, giving picture
            // GONE, progress bar VISIBLE and the sending icon; true gives picture VISIBLE,
            // progress bar INVISIBLE and the error icon.
            if ((dirtyFlags & 0x62L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isError()
                    viewModelIsError = viewModel.isError();
                }
                updateLiveDataRegistration(1, viewModelIsError);


                if (viewModelIsError != null) {
                    // read viewModel.isError().getValue()
                    viewModelIsErrorGetValue3 = viewModelIsError.getValue();
                }


                // read safeUnbox(viewModel.isError().getValue())
                viewModelIsErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorGetValue3);
            if((dirtyFlags & 0x62L) != 0) {
                if(viewModelIsErrorUnboxed) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read safeUnbox(viewModel.isError().getValue()) ? View.VISIBLE : View.GONE
                viewModelIsErrorPictureVisibility = ((viewModelIsErrorUnboxed) ? (0) : (8));
                // read safeUnbox(viewModel.isError().getValue()) ? View.INVISIBLE : View.VISIBLE
                viewModelIsErrorProgressBarVisibility = ((viewModelIsErrorUnboxed) ? (4) : (0));


                // read safeUnbox(viewModel.isError().getValue()) ? @drawable/jivo_sdk_vic_message_status_error : @drawable/jivo_sdk_vic_message_status_sending
                viewModelIsErrorStatusDrawable = viewModelIsErrorUnboxed ? androidx.appcompat.content.res.AppCompatResources.getDrawable(status.getContext(), R.drawable.jivo_sdk_vic_message_status_error) : androidx.appcompat.content.res.AppCompatResources.getDrawable(status.getContext(), R.drawable.jivo_sdk_vic_message_status_sending);
            }
            // The state value is only read here; it is turned into view content by setUploadState
            // further down.
            if ((dirtyFlags & 0x64L) != 0) {


                if (viewModel != null) {
                    // read viewModel.state()
                    viewModelState = viewModel.getState();
                }
                updateLiveDataRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state().getValue()
                    viewModelStateGetValue2 = viewModelState.getValue();
                }
            }
            // A null file name reaches TextViewBindingAdapter.setText as null text.
            if ((dirtyFlags & 0x68L) != 0) {


                if (viewModel != null) {
                    // read viewModel.fileName()
                    viewModelFileName = viewModel.getFileName();
                }
                updateLiveDataRegistration(3, viewModelFileName);


                if (viewModelFileName != null) {
                    // read viewModel.fileName().getValue()
                    viewModelFileNameGetValue6 = viewModelFileName.getValue();
                }
            }
        }
        // Views are written only after all reads, using the same masks as the read sections, so
        // each view is set only when its source was re-read in this pass.
        if ((dirtyFlags & 0x61L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setTime(this.time, viewModelTimeGetValue4);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setUploadState(this.uploadState, viewModelStateGetValue2);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fileName, viewModelFileNameGetValue6);
        }
        // All three error-driven views are updated together from the one unboxed flag, so they
        // cannot disagree after a pass.
        if ((dirtyFlags & 0x62L) != 0) {

            this.picture.setVisibility(viewModelIsErrorPictureVisibility);
            this.progressBar.setVisibility(viewModelIsErrorProgressBarVisibility);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.status, viewModelIsErrorStatusDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel.isError
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.fileName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
