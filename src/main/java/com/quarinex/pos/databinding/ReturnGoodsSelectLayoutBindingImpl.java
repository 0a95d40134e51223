/*
 * Binds the return-goods selection page to a ReturnGoodsSelectViewModel and a ReturnItemActions
 * handler. The setters and the observer callbacks set bits in mDirtyFlags. executeBindings takes
 * those bits and clears them, then re-reads only the view-model members whose bits are set: the
 * title ObservableField and the listData and notifyCurrentListChanged LiveData. It registers
 * observers on those members as local fields 0 to 2 and pushes their values to the title bar and
 * to the empty view through CommonBindingAdapters. A tap on tvEmpty2Hint goes through a
 * ClickHandler to reset() on whichever handler is set at that moment.
 */
package com.quarinex.pos.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

import cn.udesk.BR;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

import jp.lorronia.ListData;

public class ReturnGoodsSelectLayoutBindingImpl extends ReturnGoodsSelectLayoutBinding implements ClickHandler.ClickCallback {

    /**
     * No included layouts; sViewsWithIds gives the untagged views fl_title_layout and
     * confirm_layout slots 4 and 5 of the bindings array, after the tagged slots 0 to 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_title_layout, 4);
        sViewsWithIds.put(R.id.confirm_layout, 5);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * ClickHandler with source id 1 that calls back into _internalCallbackOnClick; it is attached
     * to tvEmpty2Hint only on the full pass (flag 0x20).
     */
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public ReturnGoodsSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 6-slot array, one slot per tagged or id-mapped
        // view, which the next constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ReturnGoodsSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local field slots are the title, listData and notifyCurrentListChanged, matching
        // cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (BBSRecyclerView2) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other use.
        this.empty.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.tvEmpty2Hint.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        // invalidateAll runs last, so every field is assigned before any bind pass reads it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x20 rather than OR-ing it in, because every mask in executeBindings
                // (0x2f, 0x29, 0x2a, 0x2c, 0x20) contains 0x20, so one pass refreshes everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; there are no included bindings to ask as
            // well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id and returns false for ids this layout does not declare. A value
        // of the wrong type fails the cast with ClassCastException.
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel Vm) {
        // The view model itself is not observed, only its three members, which are registered in
        // executeBindings. Bit 0x8 lies in masks 0x29, 0x2a and 0x2c, so a new vm re-reads and
        // re-registers all three.
        this.mPageVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions Click) {
        // Bit 0x10 lies in no executeBindings mask: the handler is read only at tap time, so the
        // pass this requests updates no view.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration. The
        // method returns whether a dirty bit was set.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmListData((LiveData<ListData<AfterSaleProductInfo>>) object, fieldId);
            case 2 :
                return onChangeVmNotifyChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> vmTitle, int fieldId) {
        // Example: after title.set(...) only 0x1 is set; 0x1 & 0x29 is nonzero but 0x1 & 0x2a and
        // 0x1 & 0x2c are zero, so only the title bar is redrawn.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmListData(LiveData<ListData<AfterSaleProductInfo>> vmListData, int fieldId) {
        // Changes to a LiveData arrive as BR._all; bit 0x2 reaches only the setListData block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmNotifyChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmNotifyChanged, int fieldId) {
        // Bit 0x4 reaches only the setNotifyListChanged block.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives during the pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmNotifyChangedGetValue = false;
        com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel vm = mPageVm;
        java.lang.String vmTitleGet = null;
        LiveData<ListData<AfterSaleProductInfo>> vmListData = null;
        ListData<AfterSaleProductInfo> vmListDataValue = null;
        LiveData<java.lang.Boolean> vmNotifyChanged = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

        // 0x2f is 0x20 | 0x8 | 0x4 | 0x2 | 0x1: a full pass, a new vm, or any of the three member
        // changes.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {
                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.getTitle();
                }
                // Moves the slot-0 observer to the current title field; passing null when vm is
                // null stops observing the previous one.
                updateRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                if (vm != null) {
                    // read vm.listData
                    vmListData = vm.getListData();
                }
                // When vm is null or the LiveData has no value yet, setListData receives null.
                updateLiveDataRegistration(1, vmListData);

                if (vmListData != null) {
                    // read vm.listData.value
                    vmListDataValue = vmListData.getValue();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                if (vm != null) {
                    // read vm.notifyCurrentListChanged
                    vmNotifyChanged = vm.getNotifyCurrentListChanged();
                }
                updateLiveDataRegistration(2, vmNotifyChanged);

                // read safe unbox vm.notifyCurrentListChanged.getValue()
                vmNotifyChangedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmNotifyChanged != null ? vmNotifyChanged.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            CommonBindingAdapters.setNotifyListChanged(this.empty, vmNotifyChangedGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            CommonBindingAdapters.setListData(this.empty, vmListDataValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // Only the title text is bound; the other four setTitleBar arguments are null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvEmpty2Hint.setOnClickListener(clickListener);
        }
    }
    /**
     * sourceId is not checked because clickListener is the only ClickHandler here. mClick is
     * copied once, so a concurrent setClick cannot null it between the check and the call; with no
     * handler the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity.ReturnItemActions click = this.mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.reset();
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.listData
        flag 2 (0x4L): vm.notifyCurrentListChanged
        flag 3 (0x8L): vm
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
