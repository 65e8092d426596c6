/*
 * Binds an agent's image message row: four LiveData values from an AgentImageItemViewModel feed
 * the avatar, the image loader and the time view, and clicks on the image go to
 * AgentImageItemViewHolder.show. State is one dirty-bit mask. Bits 0x1, 0x2, 0x4 and 0x8 stand for
 * the time, state, agent and avatarVisibility slots, 0x10 for the holder, 0x20 for the view model
 * and 0x40 for a full refresh. Setters and LiveData callbacks set bits under the instance lock;
 * executeBindings snapshots and clears them, re-reads the flagged sources and updates only the
 * matching views.
 */
package com.fensanix.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.fensanix.sdk.BR;
import com.fensanix.sdk.R;
import com.fensanix.sdk.generated.callback.OnClickListener;
import com.fensanix.sdk.model.pojo.agent.Agent;
import com.fensanix.sdk.model.repository.media.MediaItemState;
import com.fensanix.sdk.support.binding.AdaptersKt;
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewModel;

public class DgItemAgentImageBindingImpl extends DgItemAgentImageBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // These four views are found by resource id and placed at array positions 5 to 8, after
        // the five tagged views at 0 to 4; the constructor clears no tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cardView, 5);
        sViewsWithIds.put(R.id.placeholder, 6);
        sViewsWithIds.put(R.id.progress, 7);
        sViewsWithIds.put(R.id.error, 8);
    }

    public DgItemAgentImageBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the view array: five tagged views plus the four looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DgItemAgentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots (0 to 3) tracked for updateLiveDataRegistration,
        // separate from the 9 views mapped above.
        super(bindingComponent, root, 4
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (android.widget.ProgressBar) bindings[7]
                , (android.widget.TextView) bindings[4]
        );
        // Only the tagged views have their lookup tags cleared.
        this.avatar.setTag(null);
        this.image.setTag(null);
        this.layout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // Runs a full first pass, which also attaches the image click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is in every test mask of executeBindings, so this bit alone runs all the
            // blocks.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((AgentImageItemViewHolder) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AgentImageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable AgentImageItemViewHolder view) {
        this.mView = view;
        synchronized (this) {
            // 0x10 is not in the 0x6f read mask; the holder is read only when the image is
            // clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AgentImageItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x20 is in every source mask, so a new view model makes the next pass re-read and
            // re-register all four LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Slot n from updateLiveDataRegistration maps to bit 1<<n; slots outside 0 to 3 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((LiveData<Long>) object, fieldId);
            case 1 :
                return onChangeViewModelState((LiveData<MediaItemState>) object, fieldId);
            case 2 :
                return onChangeViewModelAgent((LiveData<Agent>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarVisibility((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Marks the field only for whole-object notifications (BR._all). The three handlers below do
     * the same for state, agent and avatarVisibility.
     */
    private boolean onChangeViewModelTime(LiveData<Long> ViewModelTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<MediaItemState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgent(LiveData<Agent> ViewModelAgent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarVisibility(LiveData<Boolean> ViewModelAvatarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing inside the lock keeps any bit set during the pass for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelAvatarVisibilityValueInt = false;
        MediaItemState viewModelStateValue = null;
        Long viewModelTimeValue = null;
        int viewModelAvatarVisibilityViewVISIBLEViewGONE = 0;
        Agent viewModelAgentValue = null;
        AgentImageItemViewModel viewModel = mViewModel;
        LiveData<MediaItemState> viewModelState = null;
        Boolean viewModelAvatarVisibilityValue = null;
        LiveData<Long> viewModelTime = null;
        LiveData<Agent> viewModelAgent = null;
        LiveData<Boolean> viewModelAvatarVisibility = null;

        // 0x6f covers the four source bits plus 0x20 and 0x40. Example: an agent emission sets
        // 0x4, so only the 0x64 block runs and only loadAvatar is called on the avatar.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                    // A null view model registers null in the slot, which detaches the old
                    // observer, and the value stays null.
                    if (viewModel != null) {
                        viewModelTime = viewModel.getTime();
                    }
                updateLiveDataRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    viewModelTimeValue = viewModelTime.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        viewModelState = viewModel.getState();
                    }
                updateLiveDataRegistration(1, viewModelState);


                if (viewModelState != null) {
                    viewModelStateValue = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        viewModelAgent = viewModel.getAgent();
                    }
                updateLiveDataRegistration(2, viewModelAgent);


                if (viewModelAgent != null) {
                    viewModelAgentValue = viewModelAgent.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        viewModelAvatarVisibility = viewModel.getAvatarVisibility();
                    }
                updateLiveDataRegistration(3, viewModelAvatarVisibility);


                if (viewModelAvatarVisibility != null) {
                    viewModelAvatarVisibilityValue = viewModelAvatarVisibility.getValue();
                }


                // A null avatarVisibility value unboxes to false, so the avatar is GONE.
                viewModelAvatarVisibilityValueInt = ViewDataBinding.safeUnbox(viewModelAvatarVisibilityValue);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelAvatarVisibilityValueInt) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if (viewModelAvatarVisibilityValueInt) {
                    viewModelAvatarVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelAvatarVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
        }
        // When both are dirty, visibility is applied before loadAvatar, but each has its own mask
        // and can change alone.
        if ((dirtyFlags & 0x68L) != 0) {

            this.avatar.setVisibility(viewModelAvatarVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            AdaptersKt.loadAvatar(this.avatar, viewModelAgentValue);
        }
        // The click listener has no inputs, so it is set only on a full refresh.
        if ((dirtyFlags & 0x40L) != 0) {

            this.image.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // agentImageLoader receives the LinearLayout at array position 2 rather than the image
            // view, together with the whole MediaItemState.
            AdaptersKt.agentImageLoader(this.layout, viewModelStateValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            AdaptersKt.setTime(this.time, viewModelTimeValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.fensanix.sdk.ui.chat.items.message.image.agent.AgentImageItemViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // The holder is read when the click happens; if none is set, the click does nothing.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            // sourceId is ignored because image is the only view using this callback.
            view.show();
        }
    }

}
