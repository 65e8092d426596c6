/*
 * Keeps the agent text row in step with five LiveData sources of its view model: time, label
 * visibility, agent, name and avatar visibility. A setter or a LiveData change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-registers only the sources whose own bit, the view-model bit or the full-refresh bit is set,
 * and pushes the values to the views through AdaptersKt helpers. mDirtyFlags is read and written
 * only under the instance lock, and the flag mapping at the end of the class names each bit.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fensanix.sdk.BR;
import com.fensanix.sdk.R;

public class DgItemAgentTextBindingImpl extends DgItemAgentTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expressions get fixed slots 5, 6 and 7 of the bindings array;
        // slots 0 to 4 hold the views that carry expressions, which mapBindings finds by their
        // layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageContainer, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(R.id.buttons, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DgItemAgentTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds an eight-slot array, one slot per view kept, before the private constructor casts
        // each slot to its type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DgItemAgentTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed LiveData sources, matching ids 0 to 4 in
        // updateLiveDataRegistration and onFieldChange; slot numbers follow the layout, for
        // example avatar is slot 1 and agentName slot 2.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.chip.ChipGroup) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags mapBindings used to locate the bound views.
        this.agentName.setTag(null);
        this.avatar.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        // Associates this binding with the root view so the library can find it again from the
        // root.
        setRootTag(root);
        // Forces a first pass that fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit; it is in every mask tested by executeBindings, so
                // one pass re-reads all five sources.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by a setter or LiveData change that no pass has handled yet means a
            // pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a generic variable id to the typed setter and returns false for ids this layout does
     * not declare; a value of the wrong type fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewHolder) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the holder: executeBindings never reads mView, so no dirty bit or rebind is
     * needed.
     */
    public void setView(@Nullable com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewHolder View) {
        this.mView = View;
    }
    /**
     * Bit 0x40 is in all five read masks, so the next pass fetches every LiveData from the new
     * model and moves the observations onto them.
     */
    public void setViewModel(@Nullable com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration for that source; the
        // return value tells the library whether to schedule a rebind, and ids outside 0 to 4 give
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeViewModelLabelVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAgent((androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.agent.Agent>) object, fieldId);
            case 3 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelAvatarVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTime(androidx.lifecycle.LiveData<java.lang.Long> ViewModelTime, int fieldId) {
        // LiveData changes arrive as BR._all; bit 0x1 makes the next pass refresh the time text,
        // and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLabelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only loadAvatar; the avatar's visibility has its own bit, 0x10.
     */
    private boolean onChangeViewModelAgent(androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.agent.Agent> ViewModelAgent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAvatarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that lands while views are
        // updated sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Long viewModelTimeGet = null;
        int viewModelLabelVisibilityViewVISIBLEViewGONE = 0;
        com.fensanix.sdk.model.pojo.agent.Agent viewModelAgentGet = null;
        java.lang.String viewModelNameGet = null;
        // The view model is copied once, so the whole pass works from one instance.
        com.fensanix.sdk.ui.chat.items.message.text.agent.AgentTextItemViewModel viewModel = mViewModel;
        int viewModelAvatarVisibilityViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Long> viewModelTime = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLabelVisibility = null;
        java.lang.Boolean viewModelLabelVisibilityGet = null;
        androidx.lifecycle.LiveData<com.fensanix.sdk.model.pojo.agent.Agent> viewModelAgent = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        boolean viewModelLabelVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAvatarVisibility = null;
        java.lang.Boolean viewModelAvatarVisibilityGet = null;
        boolean viewModelAvatarVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet = false;

        // 0xdf covers bits 0 to 4, 0x40 and 0x80, every bit except 0x20 for view.
        if ((dirtyFlags & 0xdfL) != 0) {


            // 0xc1 is the time bit 0x1 plus 0x40 and 0x80. Example: a new time value sets only
            // 0x1; 0x1 & 0xc1 is nonzero so time is re-read, while 0x1 & 0xc2 is zero so the label
            // is skipped.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                    // Runs even when viewModel is null; registering null drops the observer on the
                    // previous model's LiveData, so its later changes no longer reach this row.
                    updateLiveDataRegistration(0, viewModelTime);


                // A source that holds no value yet leaves the value null, and null is passed on to
                // setTime unchanged.
                if (viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeGet = viewModelTime.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelVisibility
                        viewModelLabelVisibility = viewModel.getLabelVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelLabelVisibility);


                // A missing LiveData or a null value both give safeUnbox a null, which yields
                // false, so the label becomes GONE and takes no space.
                if (viewModelLabelVisibility != null) {
                    // read viewModel.labelVisibility.getValue()
                    viewModelLabelVisibilityGet = viewModelLabelVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelVisibility.getValue())
                viewModelLabelVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLabelVisibilityGet);
                if((dirtyFlags & 0xc2L) != 0) {
                    if(viewModelLabelVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelVisibility.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLabelVisibilityViewVISIBLEViewGONE = ((viewModelLabelVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agent
                        viewModelAgent = viewModel.getAgent();
                    }
                    // Index 2 ties this observation to onChangeViewModelAgent.
                    updateLiveDataRegistration(2, viewModelAgent);


                if (viewModelAgent != null) {
                    // read viewModel.agent.getValue()
                    viewModelAgentGet = viewModelAgent.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(3, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGet = viewModelName.getValue();
                }
            }
            // Same rule as the label: a missing or null avatarVisibility hides the avatar with
            // GONE.
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarVisibility
                        viewModelAvatarVisibility = viewModel.getAvatarVisibility();
                    }
                    updateLiveDataRegistration(4, viewModelAvatarVisibility);


                if (viewModelAvatarVisibility != null) {
                    // read viewModel.avatarVisibility.getValue()
                    viewModelAvatarVisibilityGet = viewModelAvatarVisibility.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avatarVisibility.getValue())
                viewModelAvatarVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAvatarVisibilityGet);
                if((dirtyFlags & 0xd0L) != 0) {
                    if(viewModelAvatarVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avatarVisibility.getValue()) ? View.VISIBLE : View.GONE
                    viewModelAvatarVisibilityViewVISIBLEViewGONE = ((viewModelAvatarVisibilityViewboxAndroidxDatabindingViewDataBindingSafeUnboxViewModelAvatarVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Writes come after all reads, and each view is touched only when its source's mask
        // matched, so other views keep their current state.
        if ((dirtyFlags & 0xc2L) != 0) {

            this.label.setVisibility(viewModelLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.avatar.setVisibility(viewModelAvatarVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The agent value is null when there is no view model or the agent LiveData holds
            // nothing.
            com.fensanix.sdk.support.binding.AdaptersKt.loadAvatar(this.avatar, viewModelAgentGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setAgentName(this.agentName, viewModelNameGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.fensanix.sdk.support.binding.AdaptersKt.setTime(this.time, viewModelTimeGet);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.time
        flag 1 (0x2L): viewModel.labelVisibility
        flag 2 (0x4L): viewModel.agent
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel.avatarVisibility
        flag 5 (0x20L): view
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.labelVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avatarVisibility.getValue()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.avatarVisibility.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
