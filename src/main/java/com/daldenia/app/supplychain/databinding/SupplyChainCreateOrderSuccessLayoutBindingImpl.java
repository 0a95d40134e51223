/*
 * Implements the order-success layout's binding: the title bar text follows the view model's title
 * ObservableField, and the back and confirm buttons forward clicks to the current ActionHandler. A
 * title change sets bit 0x1, setVm sets 0x2 and invalidateAll sets 0x8, and executeBindings
 * consumes these bits under the lock, re-reading the title when any of them is set. Both listeners
 * are attached only on a full invalidation and look up clickProxy at click time.
 */
package com.daldenia.app.supplychain.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import cn.udesk.BR;
import app.binding.common.CommonBindingAdapters;
import callback.ClickHandler;

import com.daldenia.app.supplychain.R;
import com.daldenia.app.supplychain.ui.activity.SupplyChainCreateOrderSuccessActivity;

public class SupplyChainCreateOrderSuccessLayoutBindingImpl extends SupplyChainCreateOrderSuccessLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    @Nullable
    public static final android.util.SparseIntArray VIEW_ID_INDEXES = new android.util.SparseIntArray();
    static {
        // Slots 4 to 6 hold views with no binding or listener and are found by id; slots 0 to 3
        // hold the root, the title bar and the two buttons, whose tags the constructor clears.
        VIEW_ID_INDEXES.put(R.id.fl_title_layout, 4);
        VIEW_ID_INDEXES.put(R.id.iv_icon, 5);
        VIEW_ID_INDEXES.put(R.id.tv_msg, 6);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener confirmClickListener;

    public SupplyChainCreateOrderSuccessLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 7-entry view array from the layout before the main constructor wires fields and
        // listeners.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDED_LAYOUTS, VIEW_ID_INDEXES));
    }

    public SupplyChainCreateOrderSuccessLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single registration, id 0, for vm.title.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        this.backButton.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ClickHandler(this, 1);
        // Source id 1 belongs to the back button and 2 to the confirm button; these must match the
        // branches of _internalCallbackOnClick.
        confirmClickListener = new ClickHandler(this, 2);
        // Leaves only bit 0x8 set, so the first pass reads the title and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough because both update masks in executeBindings, 0xb and 0x8,
                // include it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // BR.vm and BR.click are the only accepted ids; any other id returns false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreateOrderSuccessViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.supplychain.ui.activity.SupplyChainCreateOrderSuccessActivity.ActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreateOrderSuccessViewModel Vm) {
        // Bit 0x2 makes the next pass re-read the title and re-register id 0, even when vm is
        // null, in which case the title binds as null.
        this.viewModel = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.daldenia.app.supplychain.ui.activity.SupplyChainCreateOrderSuccessActivity.ActionHandler Click) {
        // Bit 0x4 is outside every mask in executeBindings, so nothing is rebound; the new handler
        // is picked up on the next click.
        this.clickProxy = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> vmTitle, int fieldId) {
        // Only a BR._all notification marks the title dirty with bit 0x1; other property ids
        // return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.daldenia.app.supplychain.ui.mvvm.viewmodel.SupplyChainCreateOrderSuccessViewModel vm = viewModel;
        java.lang.String vmTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;

        // 0xb is 0x8 | 0x2 | 0x1, meaning full invalidation, a new vm or a title change. After
        // setClick alone, dirtyFlags is 0x4 and 0x4 & 0xb is 0, so nothing is read or written.
        if ((dirtyFlags & 0xbL) != 0) {



                    if (vm != null) {
                        // read vm.title
                        vmTitle = vm.getTitle();
                    }
                    // Registering null when vm or its title is null removes the observer from the
                    // previously watched field.
                    updateRegistration(0, vmTitle);


                    if (vmTitle != null) {
                        // read vm.title.get()
                        vmTitleGet = vmTitle.get();
                    }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Only the title text is set; the remaining four title-bar arguments stay null.
            CommonBindingAdapters.setTitleBar(this.titleBar, vmTitleGet, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listeners are final, so they are attached once, on the full pass only.
            this.backButton.setOnClickListener(backClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
        }
    }
    // dispatches the click listeners by their source id to the click handler
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Id 1, the back button, calls openCooperationTabZero; id 2, the confirm button, calls
        // openCooperationTabTwo. Any other id, or a null handler, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                SupplyChainCreateOrderSuccessActivity.ActionHandler click = this.clickProxy;
                if (click != null) {
                    click.openCooperationTabTwo();
                }
            }
        } else {
            SupplyChainCreateOrderSuccessActivity.ActionHandler click = this.clickProxy;
            if (click != null) {
                click.openCooperationTabZero();
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
