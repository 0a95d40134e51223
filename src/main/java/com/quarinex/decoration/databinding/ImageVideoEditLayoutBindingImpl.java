/*
 * Concrete binding for the edit screen. Its eight-bit dirty mask covers four watched observables
 * (bits 0x1 to 0x8), the three variables (0x10 to 0x40) and a full invalidate (0x80). Setters and
 * observable change callbacks OR in their bit and cause a rebind. executeBindings takes a snapshot
 * of the mask and clears it, then reads values from the two view models and registers observers
 * for each expression group whose mask matches. After all reads it pushes the video cover, the
 * visibility states, the tips text and the click listeners. The two listeners call back into
 * onItemClick with ids 1 and 2, which run openVideoPicker or clearVideo on the current handler.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import app.binding2.MarketingBindingAdapters;

import app.binding.common.CommonBindingAdapters;

import app.view.PositionClickListener;

import cn.udesk.BR;

/**
 * Implements the position callback so that both click listeners report back here with their own
 * id.
 */
public class ImageVideoEditLayoutBindingImpl extends ImageVideoEditLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bindings slot 6; its click runs clearVideo.
     */
    @NonNull
    public final android.view.View cover;
    /**
     * Slot 7; shows the text of vm.tips.
     */
    @NonNull
    public final android.widget.TextView tvTips;

    // click callback
    @Nullable
    public final android.view.View.OnClickListener addCallback;
    /**
     * Id 2 routes to case 2 in onItemClick.
     */
    @Nullable
    public final android.view.View.OnClickListener removeCallback;



    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no expression get fixed slots 8 to 12. Slots 0 to 7 are the views
     * with expressions, which mapBindings finds from tags.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 8);
        sViewsWithIds.put(R.id.title_bar, 9);
        sViewsWithIds.put(R.id.cv_video, 10);
        sViewsWithIds.put(R.id.iv_remove_current_video, 11);
        sViewsWithIds.put(R.id.bbs_recyclerView, 12);
    }

    public ImageVideoEditLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indices 0 to 12, match the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ImageVideoEditLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slot 0 is enableVideoEdit, 1 is tips, 2 is video and 3 is videoExist.
        // These ids come back to onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[9]
            );
        // Clears the binding tags mapBindings used, for each expression view.
        this.ivVideoCover.setTag(null);
        this.clVideo.setTag(null);
        this.llVideo.setTag(null);
        this.clEmpty.setTag(null);
        this.llUpload.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cover = (android.view.View) bindings[6];
        this.cover.setTag(null);
        this.tvTips = (android.widget.TextView) bindings[7];
        this.tvTips.setTag(null);
        // Stores this binding on the root view so lookups by view can return it.
        setRootTag(root);
        // listeners
        this.addCallback = new PositionClickListener(this, 1);
        // Both listeners are created once, and their ids must match the switch cases in
        // onItemClick.
        this.removeCallback = new PositionClickListener(this, 2);
        // Sets mask 0x80, which every block in executeBindings checks, so the first pass reads and
        // applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; every mask in executeBindings includes 0x80, so no
                // pending bit is lost.
                mDirtyFlags = 0x80L;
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
        boolean variableSet = true;
        // An unknown id returns false. A value of the wrong type throws ClassCastException at its
        // cast.
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel) variable);
        }
        else if (BR.videoClick == variableId) {
            setVideoClick((com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.VideoClickHandler) variable);
        }
        else if (BR.videoVm == variableId) {
            setVideoVm((com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            // 0x10 appears only in mask 0x92, so this reruns only the tips read and text update.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setVideoClick(@Nullable com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.VideoClickHandler VideoClick) {
        this.videoClick = VideoClick;
        synchronized(this) {
            // 0x20 is in no mask, so a new handler is used at the next click without any view
            // being rebound.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.videoClick);
        super.requestRebind();
    }
    @Override
    public void setVideoVm(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel VideoVm) {
        this.videoVm = VideoVm;
        synchronized(this) {
            // 0x40 is in masks 0xc1, 0xc4 and 0xc8, so all three LiveData are read again and
            // observers move to the new model.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.videoVm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration or updateRegistration in
        // executeBindings, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnableVideoEdit((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeTips((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVideoObject((androidx.lifecycle.MutableLiveData<com.quarinex.decoration.marketing.model.VideoUploadObject>) object, fieldId);
            case 3 :
                return onChangeVideoExist((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeEnableVideoEdit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnableVideoEdit, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1. Returning true tells the library that a
        // rebind is needed; any other field id returns false and nothing is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTips(androidx.databinding.ObservableField<java.lang.String> vmTips, int fieldId) {
        // The same rule applies to tips, which marks 0x2 and thereby re-triggers mask 0x92.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoObject(androidx.lifecycle.MutableLiveData<com.quarinex.decoration.marketing.model.VideoUploadObject> videoVmVideo, int fieldId) {
        // The same rule applies to video, which marks 0x4 for the cover update under mask 0xc4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoExist(androidx.lifecycle.LiveData<java.lang.Boolean> videoVmVideoExist, int fieldId) {
        // The same rule applies to videoExist, which marks 0x8 for both visibility updates under
        // mask 0xc8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes that arrive during this pass
        // are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what get applied when a model, a LiveData or its value is null.
        boolean videoExist = false;
        com.quarinex.decoration.marketing.model.VideoUploadObject videoVmVideoGetValue = null;
        boolean videoVmVideoLiveDataBooleanValueNot = false;
        java.lang.String vmTipsGet = null;
        boolean vmEnableVideoEditLiveDataBooleanValue = false;
        com.quarinex.decoration.marketing.mvvm.viewmodel.ImageOrderEditViewModel vm = this.vm;
        com.quarinex.decoration.marketing.mvvm.viewmodel.VideoEditViewModel videoVm = this.videoVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmEnableVideoEditLiveData = null;
        androidx.databinding.ObservableField<java.lang.String> vmTips = null;
        androidx.lifecycle.MutableLiveData<com.quarinex.decoration.marketing.model.VideoUploadObject> videoVmVideo = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> videoVmVideoExist = null;
        java.lang.Boolean vmEnableVideoEditLiveDataBooleanValueJavaLangObjectNull = null;
        java.lang.Boolean videoVmVideoExistGetValue = null;

        // 0xc1 is enableVideoEdit changed (0x1), videoVm replaced (0x40) or invalidate all (0x80).
        if ((dirtyFlags & 0xc1L) != 0) {


                if (videoVm != null) {
                    // read videoVm.enableVideoEdit
                    vmEnableVideoEditLiveData = videoVm.getEnableVideoEdit();
                }
                // The slot is registered even when it is null, which drops the observer on the
                // previous model's LiveData. LiveData updates arrive only once a lifecycle owner
                // is set on this binding.
                updateLiveDataRegistration(0, vmEnableVideoEditLiveData);


                if (vmEnableVideoEditLiveData != null) {
                    // read videoVm.enableVideoEdit.getValue()
                    vmEnableVideoEditLiveDataBooleanValueJavaLangObjectNull = vmEnableVideoEditLiveData.getValue();
                }


                // read safeUnbox(videoVm.enableVideoEdit.getValue())
                vmEnableVideoEditLiveDataBooleanValue = androidx.databinding.ViewDataBinding.safeUnbox(vmEnableVideoEditLiveDataBooleanValueJavaLangObjectNull);
        }
        // 0xc4 is video changed (0x4), videoVm replaced or invalidate all.
        if ((dirtyFlags & 0xc4L) != 0) {


                if (videoVm != null) {
                    // read videoVm.video
                    videoVmVideo = videoVm.getVideo();
                }
                updateLiveDataRegistration(2, videoVmVideo);


                if (videoVmVideo != null) {
                    // read videoVm.video.getValue()
                    videoVmVideoGetValue = videoVmVideo.getValue();
                }
        }
        // 0xc8 is videoExist changed (0x8), videoVm replaced or invalidate all.
        if ((dirtyFlags & 0xc8L) != 0) {


                if (videoVm != null) {
                    // read videoVm.videoExist
                    videoVmVideoExist = videoVm.getVideoExist();
                }
                updateLiveDataRegistration(3, videoVmVideoExist);


                if (videoVmVideoExist != null) {
                    // read videoVm.videoExist.getValue()
                    videoVmVideoExistGetValue = videoVmVideoExist.getValue();
                }


                // read safeUnbox(videoVm.videoExist.getValue())
                videoExist = androidx.databinding.ViewDataBinding.safeUnbox(videoVmVideoExistGetValue);


                // read !videoVm.videoExist.getValue()
                videoVmVideoLiveDataBooleanValueNot = !videoExist;
        }
        // 0x92 is tips changed (0x2), vm replaced (0x10) or invalidate all.
        if ((dirtyFlags & 0x92L) != 0) {


                if (vm != null) {
                    // read vm.tips
                    vmTips = vm.getTips();
                }
                // tips is an ObservableField, so it uses the plain registration rather than the
                // LiveData one.
                updateRegistration(1, vmTips);


                if (vmTips != null) {
                    // read vm.tips.get()
                    vmTipsGet = vmTips.get();
                }
        }
        // The view updates run only after every read and registration above, and each uses the
        // same mask as its read block.
        if ((dirtyFlags & 0xc4L) != 0) {

            // The cover receives the raw upload object, which may be null.
            MarketingBindingAdapters.bindImageOrderDisplayVideo(this.ivVideoCover, videoVmVideoGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The third argument, false, is passed unchanged to the adapter for both containers.
            CommonBindingAdapters.setVisibilityState(this.clVideo, videoExist, false);
            CommonBindingAdapters.setVisibilityState(this.clEmpty, videoVmVideoLiveDataBooleanValueNot, false);
        }
        // The listeners are attached only on a full invalidate, because both callbacks are final.
        if ((dirtyFlags & 0x80L) != 0) {

            // The picker listener goes through the debouncing adapter, and the cover gets a plain
            // listener.
            CommonBindingAdapters.setDebouncingClick(this.llVideo, addCallback);
            this.cover.setOnClickListener(removeCallback);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            CommonBindingAdapters.setVisibilityState(this.llUpload, vmEnableVideoEditLiveDataBooleanValue, false);
        }
        // vmTipsGet stays null when vm, tips or its value is missing, and it is passed to setText
        // as is.
        if ((dirtyFlags & 0x92L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, vmTipsGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int flag, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // videoClick
        com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.VideoClickHandler videoClick = this.videoClick;



        // flag is the id given to each PositionClickListener: 1 comes from llVideo and 2 from
        // cover. Any other id does nothing.
        switch(flag) {
            case 1: {
                // videoClick != null
                boolean videoClickJavaLangObjectNull = false;



                // A null handler makes the click do nothing.
                videoClickJavaLangObjectNull = (videoClick) != (null);
                if (videoClickJavaLangObjectNull) {


                    videoClick.openVideoPicker();
                }
                break;
            }
            case 2: {
                // videoClick != null
                boolean videoClickJavaLangObjectNull = false;



                // A null handler makes the click do nothing.
                videoClickJavaLangObjectNull = (videoClick) != (null);
                if (videoClickJavaLangObjectNull) {


                    videoClick.clearVideo();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): videoVm.enableVideoEdit
        flag 1 (0x2L): vm.tips
        flag 2 (0x4L): videoVm.video
        flag 3 (0x8L): videoVm.videoExist
        flag 4 (0x10L): vm
        flag 5 (0x20L): videoClick
        flag 6 (0x40L): videoVm
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
