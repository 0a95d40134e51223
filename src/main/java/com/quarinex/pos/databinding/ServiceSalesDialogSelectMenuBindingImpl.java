/*
 * Concrete binding for the select-menu dialog. It takes the root LinearLayout and four
 * TypeFaceTextViews from the mapped view array and wraps each text view's click in a
 * BindingClickListener with its own id, 1 to 4. The first binding pass attaches those listeners
 * through CommonBindingAdapters.setDebouncingClick. A click returns through onClick(callbackId,
 * view), which routes by id to one of four callbacks calling onHycxlrClick, onPrintClick,
 * onDwgdClick or onCloseClick on the current handler. Because the handler is read at click time,
 * setClick takes effect on the next tap without re-attaching listeners. mDirtyFlags is only read
 * or written inside synchronized(this).
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.SelectMenuDialogViewModel;

import app.binding.common.CommonBindingAdapters;
import callback.BindingClickListener;
import cn.udesk.BR;

/**
 * 选择菜单弹窗
 *
 * @see ServiceSalesSelectMenuDialog
 */
public class ServiceSalesDialogSelectMenuBindingImpl extends ServiceSalesDialogSelectMenuBinding implements BindingClickListener.ClickCallback {

    /**
     * Null because this layout includes no other binding layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; every bound view is found through its binding tag
     * instead.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TypeFaceTextView mboundView1;
    @NonNull
    public final TypeFaceTextView mboundView2;
    @NonNull
    public final TypeFaceTextView mboundView3;
    @NonNull
    public final TypeFaceTextView mboundView4;
    // variables
    public long mDirtyFlags = -1L;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback2;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback1;

    /**
     * mapBindings fills a 5-slot array from the inflated tree: slot 0 is the root LinearLayout and
     * slots 1 to 4 are the four text views.
     */
    public ServiceSalesDialogSelectMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ServiceSalesDialogSelectMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is registered for field-change callbacks, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypeFaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypeFaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TypeFaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypeFaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root so a later bind on the same view returns this
        // instance instead of creating another.
        setRootTag(root);
        // listeners
        mCallback4 = new BindingClickListener(this, 4);
        mCallback2 = new BindingClickListener(this, 2);
        mCallback3 = new BindingClickListener(this, 3);
        mCallback1 = new BindingClickListener(this, 1);
        // Sets the full-invalidation bit and schedules the first executeBindings, which is what
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4L is the full-invalidation bit; setClick adds 0x2L, and executeBindings acts only
            // on 0x4L.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit, including a lone 0x2L left by setClick, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a BR id to the typed setter and returns false for ids this layout does not
        // declare; a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pos.service.ui.mvvm.viewmodel.SelectMenuDialogViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * With no registered observables there is never a field change to react to.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock so a setter running at the same time sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full invalidation; a pass triggered only by setClick (dirtyFlags
            // 0x2L, and 0x2L & 0x4L == 0) skips it, which still works because each callback looks
            // up click when fired.
            CommonBindingAdapters.setDebouncingClick(this.mboundView1, mCallback1);
            CommonBindingAdapters.setDebouncingClick(this.mboundView2, mCallback2);
            CommonBindingAdapters.setDebouncingClick(this.mboundView3, mCallback3);
            CommonBindingAdapters.setDebouncingClick(this.mboundView4, mCallback4);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog.ClickHandler click = this.click;

        // The handler is copied into a local once, so the null check and the call use the same
        // object even if setClick runs in between; a null handler makes the tap a no-op.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onHycxlrClick();
        }
    }
    /**
     * Callback for id 2 (mboundView2); same null-checked pattern, calling onPrintClick.
     */
    public final void _internalCallbackOnClick_1(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog.ClickHandler click = this.click;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onPrintClick();
        }
    }
    /**
     * Callback for id 3 (mboundView3); calls onDwgdClick when a handler is set.
     */
    public final void _internalCallbackOnClick_2(int sourceId , android.view.View callbackArg_0) {
        // click
        com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog.ClickHandler click = this.click;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onDwgdClick();
        }
    }
    /**
     * Callback for id 4 (mboundView4); calls onCloseClick when a handler is set.
     */
    public final void _internalCallbackOnClick_3(int sourceId , android.view.View callbackArg_0) {
        // click
        com.daldenia.app.pos.service.ui.dialog.ServiceSalesSelectMenuDialog.ClickHandler click = this.click;
        // click != null
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.onCloseClick();
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onClick(int callbackId, android.view.View callbackArg_0) {
        // Case numbers must match the ids given to the BindingClickListener instances in the
        // constructor; an unknown id matches no case and is ignored.
        switch(callbackId) {
            case 1: {
                this._internalCallbackOnClick(callbackId, callbackArg_0);
                break;
            }
            case 2: {
                this._internalCallbackOnClick_1(callbackId, callbackArg_0);
                break;
            }
            case 3: {
                this._internalCallbackOnClick_2(callbackId, callbackArg_0);
                break;
            }
            case 4: {
                this._internalCallbackOnClick_3(callbackId, callbackArg_0);
                break;
            }
        }
    }

    @Override
    public void setClick(@Nullable ServiceSalesSelectMenuDialog.ClickHandler Click) {
        // The field is assigned before notifyPropertyChanged so observers told about BR.click
        // already see the new handler.
        this.click = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        // Schedules executeBindings; with only 0x2L set that pass changes no view, since the
        // listeners already read click themselves.
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable SelectMenuDialogViewModel Vm) {
        // Only stores the reference: no dirty bit, no notification and no rebind, and
        // executeBindings does not read vm.
        this.vm = Vm;
    }
}
