/*
 * Keeps the client file row in step with four LiveData sources of its view model, status, time,
 * state and type, and sends taps on the action view to the holder. Setters and LiveData changes
 * set bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits,
 * re-reads and re-registers the matching sources, and hands the values to AdaptersKt helpers. Taps
 * bypass the flags: one OnClickListener forwards to _internalCallbackOnClick, which reads the
 * current holder at tap time.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.BR;
import com.fensanix.sdk.R;

public class DgItemClientFileBindingImpl extends DgItemClientFileBinding implements com.fensanix.sdk.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only bubble has a fixed slot, 6; slots 0 to 5 are the root and bound views, found by
        // mapBindings through their tags.
        sViewsWithIds.put(R.id.bubble, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback10;

    public DgItemClientFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout, five bound views and bubble.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DgItemClientFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed LiveData sources, ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.action.setTag(null);
        this.fileName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        this.status.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.fensanix.sdk.generated.callback.OnClickListener(this, 1);
        // Comes after mCallback10 is built, so the pass it schedules, which attaches that listener
        // under bit 0x40, has a listener to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit; it is in every mask below and is the only bit that
                // attaches the click listener.
                mDirtyFlags = 0x40L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The click callback reads mView at tap time, so a new holder serves the next tap without any
     * view being rebound.
     */
    public void setView(@Nullable com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewHolder View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in all four read masks, so the next pass re-reads every source from the new
     * model and moves the observations onto it.
     */
    public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the indices given to updateLiveDataRegistration: 0 status, 1 time, 2
        // state, 3 type; other ids give false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus>) object, fieldId);
            case 1 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState>) object, fieldId);
            case 3 :
                return onChangeViewModelType((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for BR._all, the id LiveData changes arrive with; any other
     * id requests no rebind.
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
    /**
     * State feeds two views, so bit 0x4 reruns both setMediaStatus on action and setFileName.
     */
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(androidx.lifecycle.LiveData<java.lang.String> ViewModelType, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during this pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fensanix.sdk.model.pojo.message.MessageStatus viewModelStatusGet = null;
        java.lang.Long viewModelTimeGet = null;
        com.fensanix.sdk.model.repository.media.MediaItemState viewModelStateGet = null;
        java.lang.String viewModelTypeGet = null;
        com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.message.MessageStatus> viewModelStatus = null;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTime = null;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.repository.media.MediaItemState> viewModelState = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelType = null;

        // 0x6f is bits 0 to 3 plus 0x20 and 0x40; the view bit 0x10 alone reads nothing.
        if ((dirtyFlags & 0x6fL) != 0) {


            // Example: a status change sets 0x1; 0x1 & 0x61 is nonzero so status is re-read, while
            // the time, state and type masks give zero and those sources are left alone.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getStatus();
                    }
                    // Called with null when there is no view model, which removes the observer
                    // left on a previous model's status.
                    updateLiveDataRegistration(0, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.status.getValue()
                    viewModelStatusGet = viewModelStatus.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    updateLiveDataRegistration(1, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeGet = viewModelTime.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    updateLiveDataRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateGet = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                    updateLiveDataRegistration(3, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.type.getValue()
                    viewModelTypeGet = viewModelType.getValue();
                }
            }
        }
        // Only a full refresh attaches the listener; the same mCallback10 instance serves the
        // binding's whole life, so the setters need not touch it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.action.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // Both helpers receive the state value, which is null when the source is missing or
            // holds nothing.
            com.fensanix.sdk.support.binding.AdaptersKt.setMediaStatus(this.action, viewModelStateGet);
            com.fensanix.sdk.support.binding.AdaptersKt.setFileName(this.fileName, viewModelStateGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setFileIcon(this.picture, viewModelTypeGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setMessageStatus(this.status, viewModelStatusGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setTime(this.time, viewModelTimeGet);
        }
    }
    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.fensanix.sdk.ui.chat.items.message.file.client.ClientFileItemViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // mView was copied to a local first, so the null check and the call use the same holder;
        // with no holder the tap is ignored. sourceId goes unchecked because mCallback10, created
        // with id 1, is the only callback here.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {



            view.onDownload();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.status
        flag 1 (0x2L): viewModel.time
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.type
        flag 4 (0x10L): view
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
