/*
 * Binds an agent's file message row: it copies eight LiveData values from an
 * AgentFileItemViewModel into the row's views and sends clicks on the action view to an
 * AgentFileItemViewHolder. All state sits in one dirty-bit mask, mDirtyFlags. Bits 0x1 to 0x80
 * mark the eight LiveData sources in onFieldChange's slot order, 0x100 marks the view holder,
 * 0x200 the view model and 0x400 a full refresh. Setters and LiveData change callbacks OR in bits
 * under the instance lock and ask for a rebind. executeBindings then snapshots and clears the
 * mask, re-reads only the sources whose bits are set, and pushes the results into the views. The
 * view holder is never read during binding, only when a click arrives.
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
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewHolder;
import com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Also serves as the click target: the OnClickListener wrapper built in the constructor calls back
 * into _internalCallbackOnClick on this object.
 */
public class DgItemAgentFileBindingImpl extends DgItemAgentFileBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no extra views are looked up by resource id; all eight come from the layout's
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout mboundView0;
    /**
     * One listener shared for the life of the binding; it is created in the constructor and
     * attached to action only on a full refresh.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x400
     * right away.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks root and returns an array of 8 views indexed by their binding position,
     * which the private constructor unpacks into typed fields.
     */
    public DgItemAgentFileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private DgItemAgentFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 passed here is the number of LiveData slots (0 to 7) the base class tracks for
        // updateLiveDataRegistration. The array positions map 6 to action, 2 to agentName, 1 to
        // avatar, 5 to fileName, 3 to label, 4 to picture and 7 to time.
        super(bindingComponent, root, 8
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (android.widget.TextView) bindings[7]
        );
        // The tags were only needed to find the views, so they are cleared once the views are
        // mapped.
        this.action.setTag(null);
        this.agentName.setTag(null);
        this.avatar.setTag(null);
        this.fileName.setTag(null);
        this.label.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.picture.setTag(null);
        this.time.setTag(null);
        // Links the binding to its root view so the binding can later be fetched from that view.
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Forces the first executeBindings to apply every expression and to attach the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 alone is enough for a full pass because every test mask in executeBindings
            // includes it.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending, including the 0x100 that setView sets.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids this layout does not declare, so the caller can tell the variable was
     * not taken. A value of the wrong type for view or viewModel fails with a ClassCastException
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.view == variableId) {
            setView((AgentFileItemViewHolder) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((AgentFileItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setView(@Nullable AgentFileItemViewHolder view) {
        this.mView = view;
        synchronized (this) {
            // 0x100 lies outside executeBindings' 0x6ff mask, so a new holder triggers a pass that
            // changes no view; the holder takes effect when the next click reads mView.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable AgentFileItemViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 is in every source mask, so a new view model makes the next pass re-read all
            // eight LiveData fields and move each slot's observer to the new objects.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when a registered LiveData emits. localFieldId is the slot given
     * to updateLiveDataRegistration, so slot n maps to dirty bit 1<<n, from time at 0x1 to type at
     * 0x80. An unknown slot returns false and schedules nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTime((LiveData<Long>) object, fieldId);
            case 1 :
                return onChangeViewModelLabelVisibility((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelState((LiveData<MediaItemState>) object, fieldId);
            case 3 :
                return onChangeViewModelAgent((LiveData<Agent>) object, fieldId);
            case 4 :
                return onChangeViewModelNameVisibility((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelAvatarVisibility((LiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelType((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all, which a LiveData emission reports) marks the field, and
     * returning true tells the base class to schedule a rebind. The seven handlers below follow
     * the same pattern, each with its own bit.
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
    private boolean onChangeViewModelLabelVisibility(LiveData<Boolean> ViewModelLabelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(LiveData<MediaItemState> ViewModelState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgent(LiveData<Agent> ViewModelAgent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameVisibility(LiveData<Boolean> ViewModelNameVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(LiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarVisibility(LiveData<Boolean> ViewModelAvatarVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelType(LiveData<String> ViewModelType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock keeps any bit set by a change that arrives
        // mid-pass for the next pass, so no change is lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its null, false or 0 default when its source bit is not set or the view
        // model is null. Each view update below is guarded by the same mask as the read that fills
        // its value.
        int viewModelLabelVisibilityViewVISIBLEViewGONE = 0;
        String viewModelName = null;
        MediaItemState viewModelStateValue = null;
        Long viewModelTimeValue = null;
        int viewModelNameVisibilityViewVISIBLEViewGONE = 0;
        Agent viewModelAgentValue = null;
        String viewModelName1 = null;
        boolean viewModelLabelVisibilityValueInt = false;
        boolean viewModelNameVisibilityValueInt = false;
        boolean viewModelAvatarVisibilityValueInt = false;
        int viewModelAvatarVisibilityViewVISIBLEViewGONE = 0;
        com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelLabelVisibilityValue = null;
        LiveData<java.lang.Long> viewModelTime = null;
        LiveData<java.lang.String> viewModelName2 = null;
        LiveData<com.fensanix.sdk.model.pojo.agent.Agent> viewModelAgent = null;
        LiveData<com.fensanix.sdk.model.repository.media.MediaItemState> viewModelState = null;
        LiveData<java.lang.String> viewModelType = null;
        LiveData<java.lang.Boolean> viewModelNameVisibility = null;
        LiveData<java.lang.Boolean> viewModelLabelVisibility = null;
        java.lang.Boolean viewModelNameVisibilityValue = null;
        java.lang.String viewModelTypeValue = null;
        LiveData<java.lang.Boolean> viewModelAvatarVisibility = null;
        boolean viewModelNameValueIsNull = false;
        java.lang.Boolean viewModelAvatarVisibilityValue = null;

        // 0x6ff is the union of all read masks: the eight source bits plus 0x200 and 0x400.
        // Example: a time emission sets 0x1, so only the 0x601 block runs and only the time view
        // is updated.
        if ((dirtyFlags & 0x6ffL) != 0) {


            if ((dirtyFlags & 0x601L) != 0) {
                    // With a null view model the slot is registered with null, which drops any
                    // observer left on the previous time LiveData, and the value stays null.
                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.getTime();
                    }
                updateLiveDataRegistration(0, viewModelTime);


                if (viewModelTime != null) {
                    // read viewModel.time.getValue()
                    viewModelTimeValue = viewModelTime.getValue();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.labelVisibility
                        viewModelLabelVisibility = viewModel.getLabelVisibility();
                    }
                updateLiveDataRegistration(1, viewModelLabelVisibility);


                if (viewModelLabelVisibility != null) {
                    // read viewModel.labelVisibility.getValue()
                    viewModelLabelVisibilityValue = viewModelLabelVisibility.getValue();
                }


                // read safeUnbox(viewModel.labelVisibility.getValue())
                viewModelLabelVisibilityValueInt = ViewDataBinding.safeUnbox(viewModelLabelVisibilityValue);
                if((dirtyFlags & 0x602L) != 0) {
                    if(viewModelLabelVisibilityValueInt) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // safeUnbox turns a null Boolean into false, so a missing labelVisibility value
                // hides the label with GONE.
                if (viewModelLabelVisibilityValueInt) {
                    viewModelLabelVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelLabelVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                updateLiveDataRegistration(2, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.state.getValue()
                    viewModelStateValue = viewModelState.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.agent
                        viewModelAgent = viewModel.getAgent();
                    }
                updateLiveDataRegistration(3, viewModelAgent);


                if (viewModelAgent != null) {
                    // read viewModel.agent.getValue()
                    viewModelAgentValue = viewModelAgent.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.nameVisibility
                        viewModelNameVisibility = viewModel.getNameVisibility();
                    }
                updateLiveDataRegistration(4, viewModelNameVisibility);


                if (viewModelNameVisibility != null) {
                    // read viewModel.nameVisibility.getValue()
                    viewModelNameVisibilityValue = viewModelNameVisibility.getValue();
                }


                // read safeUnbox(viewModel.nameVisibility.getValue())
                viewModelNameVisibilityValueInt = ViewDataBinding.safeUnbox(viewModelNameVisibilityValue);
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelNameVisibilityValueInt) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // The same null-to-false rule applies here: agentName is GONE unless
                // nameVisibility holds true.
                if (viewModelNameVisibilityValueInt) {
                    viewModelNameVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelNameVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName2 = viewModel.getName();
                    }
                updateLiveDataRegistration(5, viewModelName2);


                if (viewModelName2 != null) {
                    // read viewModel.name.getValue()
                    viewModelName1 = viewModelName2.getValue();
                }


                // Feeds the fallback below. An empty string is not null and is shown as it is.
                viewModelNameValueIsNull = (viewModelName1) == (null);
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewModelNameValueIsNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.avatarVisibility
                        viewModelAvatarVisibility = viewModel.getAvatarVisibility();
                    }
                updateLiveDataRegistration(6, viewModelAvatarVisibility);


                if (viewModelAvatarVisibility != null) {
                    // read viewModel.avatarVisibility.getValue()
                    viewModelAvatarVisibilityValue = viewModelAvatarVisibility.getValue();
                }


                // read safeUnbox(viewModel.avatarVisibility.getValue())
                viewModelAvatarVisibilityValueInt = ViewDataBinding.safeUnbox(viewModelAvatarVisibilityValue);
                if((dirtyFlags & 0x640L) != 0) {
                    if(viewModelAvatarVisibilityValueInt) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // avatar is GONE unless avatarVisibility holds true, which includes the case of a
                // null view model.
                if (viewModelAvatarVisibilityValueInt) {
                    viewModelAvatarVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    viewModelAvatarVisibilityViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.getType();
                    }
                updateLiveDataRegistration(7, viewModelType);


                if (viewModelType != null) {
                    // read viewModel.type.getValue()
                    viewModelTypeValue = viewModelType.getValue();
                }
            }
        }

        // The name is resolved outside the read block because it needs agentName's resources;
        // viewModelNameValueIsNull was set above under the same 0x620 mask. Example: a null view
        // model leaves viewModelName1 null, so the agent_name_default string is shown.
        if ((dirtyFlags & 0x620L) != 0) {

                if (viewModelNameValueIsNull) {
                    // read agentName.getResources().getString(R.string.agent_name_default)
                    viewModelName = agentName.getResources().getString(R.string.agent_name_default);
                } else {
                    // read viewModel.name.getValue()
                    viewModelName = viewModelName1;
                }
        }
        // The listener depends on no variable, so it is attached only on a full refresh (0x400).
        if ((dirtyFlags & 0x400L) != 0) {

            this.action.setOnClickListener(mCallback7);
        }
        // The single MediaItemState drives two views: the media status on action and the text of
        // fileName.
        if ((dirtyFlags & 0x604L) != 0) {

            AdaptersKt.setMediaStatus(this.action, viewModelStateValue);
            AdaptersKt.setFileName(this.fileName, viewModelStateValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            TextViewBindingAdapter.setText(this.agentName, viewModelName);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            // The text and the visibility of agentName use different masks, so a nameVisibility
            // change updates only the visibility and a name change only the text.
            this.agentName.setVisibility(viewModelNameVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.avatar.setVisibility(viewModelAvatarVisibilityViewVISIBLEViewGONE);
        }
        // The avatar's visibility and its image come from separate sources and are updated on
        // their own.
        if ((dirtyFlags & 0x608L) != 0) {

            AdaptersKt.loadAvatar(this.avatar, viewModelAgentValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.label.setVisibility(viewModelLabelVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // picture's icon depends only on the type string.
            AdaptersKt.setFileIcon(this.picture, viewModelTypeValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            AdaptersKt.setTime(this.time, viewModelTimeValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // view
        com.fensanix.sdk.ui.chat.items.message.file.agent.AgentFileItemViewHolder view = mView;
        // view != null
        boolean viewJavaLangObjectNull = false;



        // Reads the holder as it is at click time; when no holder is set, the click is ignored.
        viewJavaLangObjectNull = (view) != (null);
        if (viewJavaLangObjectNull) {




            // sourceId is not checked because action is the only view wired to this callback.
            view.onDownload();
        }
    }

}
