/*
 * Binds the tips dialog layout to a CmsTipsDialogViewModel and a click handler, redrawing only the
 * parts whose inputs changed. Setters and observable-field callbacks set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-reads the view model's
 * title and text fields, observes them as local fields 0 and 1, and writes the strings into the
 * title and message views. Taps on the confirm view go to onItemClick, which uses whatever handler
 * is set at tap time.
 */
package com.quarinex.cms4.databinding;

import app.click.PositionClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.dialog.dialog.CmsTipsDialog;
import com.quarinex.cms4.dialog.mvvm.viewmodel.CmsTipsDialogViewModel;

import cn.udesk.BR;

public class CmsTipsDialogBindingImpl extends CmsTipsDialogBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    public static final SparseIntArray sparseIntArray = null;

    @NonNull
    public final LinearLayout rootLayout;

    @Nullable
    public final View.OnClickListener clickListener;

    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): message
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): full rebind
    flag mapping end*/
    public long dirtyFlags = -1;

    public CmsTipsDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout maps four views: index 0 is the root layout, 1 the title, 2 the message and 3
        // the confirm view, as the other constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sparseIntArray));
    }

    public CmsTipsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings){
        // Two is the count of observed local fields: the title field (id 0) and the text field (id
        // 1) that onFieldChange handles.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.confirmView.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);

        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any bits with only the full-rebind flag, which every mask in
            // executeBindings includes, so the next pass redraws both texts and sets the listener.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int propertyId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == propertyId) {
            setVm((CmsTipsDialogViewModel) variable);
        } else if (BR.click == propertyId) {
            setClick((CmsTipsDialog.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable CmsTipsDialog.ClickHandler click) {
        this.click = click;
        synchronized(this) {
            // No mask in executeBindings matches the click flag, so setting a handler redraws
            // nothing; onItemClick reads the field directly.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable CmsTipsDialogViewModel vm) {
        this.vm = vm;
        synchronized(this) {
            // The vm flag makes both the 0x15 and 0x16 masks match, so the next pass reads both
            // fields afresh from the new view model.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onMessageChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        // ObservableField.set reports changes under the all-properties id, so each set marks only
        // the title dirty; returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onMessageChanged(ObservableField<String> message, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a change that arrives while views are
            // updated sets new bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> messageGet = null;
        ObservableField<String> titleGet = null;
        CmsTipsDialogViewModel vm = this.vm;
        String titleGetValue = null;
        String messageGetValue = null;

        if ((dirtyFlags & 0x17L) != 0) {


            // Example: a title-only change leaves 0x1, which matches 0x15 but not 0x16, so only
            // the title view is rewritten.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (vm != null) {
                        // read vm.titleField
                        titleGet = vm.titleField;
                    }
                    // With a null view model this registers null, so the old field stops being
                    // observed and the title view gets a null string.
                    updateRegistration(0, titleGet);


                    if (titleGet != null) {
                        // read vm.titleField.get()
                        titleGetValue = titleGet.get();
                    }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (vm != null) {
                        // read vm.textField
                        messageGet = vm.textField;
                    }
                    updateRegistration(1, messageGet);


                    if (messageGet != null) {
                        // read vm.textField.get()
                        messageGetValue = messageGet.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.confirmView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, titleGetValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAdapter.setText(this.messageView, messageGetValue);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        // click != null
        boolean clickClickJavaLangObjectNull = false;
        // click
        CmsTipsDialog.ClickHandler click = this.click;



        // Position and view are ignored; a tap with no handler set does nothing.
        clickClickJavaLangObjectNull = (click) != (null);
        if (clickClickJavaLangObjectNull) {




            click.dismissDialog();
        }
    }
}
