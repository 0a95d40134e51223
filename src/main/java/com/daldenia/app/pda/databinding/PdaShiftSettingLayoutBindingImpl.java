/*
 * Binds a title bar and a tappable icon to a view model and a click handler. Setters and the
 * observable-field callback OR bits into dirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits in one locked step, then applies only the view
 * updates they select. The icon follows vm.switchState, which is re-registered for observation on
 * each pass that reads it. The click listener and title bar are set only on a full rebind, and
 * taps reach the current handler through _internalCallbackOnClick.
 */
package com.daldenia.app.pda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.app.pda.R;

import callback.ClickHandler;

import app.binding.common.CommonBindingAdapters;

import cn.udesk.BR;

/**
 * Implements ClickCallback so the ClickHandler made in the constructor can route icon taps back
 * into _internalCallbackOnClick.
 */
public class PdaShiftSettingLayoutBindingImpl extends PdaShiftSettingLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;

    static {
        // Maps the three views that have no binding expressions to slots 3 to 5 of the bindings
        // array; slots 0 to 2 hold the root, the title bar and the icon.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(R.id.fl_title_layout, 3);
        viewsWithIds.put(R.id.tv_window, 4);
        viewsWithIds.put(R.id.view_line, 5);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    // 0x1 vm.switchState, 0x2 vm, 0x4 click, 0x8 full rebind, 0x10 / 0x20 icon off / on
    public long dirtyFlags = -1L;

    public PdaShiftSettingLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array that mapBindings fills from the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    public PdaShiftSettingLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable fields this binding can watch, matching the single local
        // id 0 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (com.quarinex.component.view.titlebar.TitleBarLayout) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.view.View) bindings[5]
        );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in _internalCallbackOnClick, which does not branch on
        // it.
        clickListener = new ClickHandler(this, 1);
        // Starts with a full rebind so the first executeBindings sets the icon, the listener and
        // the title bar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because every branch in executeBindings tests bit 0x8, so
            // any other pending bits add nothing.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts as pending, including 0x1 from a field change that has not yet been
            // applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local id 0 is the vm.switchState field registered in executeBindings; a true
                // result makes the binding schedule another pass.
                return onEnabledChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onEnabledChanged(androidx.databinding.ObservableField<java.lang.Boolean> EnabledModel, int fieldId) {
        // Only a change reported as BR._all marks the icon dirty.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel Vm) {
        this.viewModel = Vm;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Only notifies and schedules; the views change later, in executeBindings.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler Click) {
        this.click = Click;
        synchronized (this) {
            // Bit 0x4 lies outside the 0xB mask, so a new handler causes no view update; the
            // handler is read from the field at tap time instead.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock keeps any flags set while bindings run for the
            // next pass, instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean javaLangBooleanEnabledMEnabledGet = null;
        android.graphics.drawable.Drawable iconDrawable = null;
        com.daldenia.app.pda.shift.ui.mvvm.viewmodel.PdaShiftSettingViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> Enabled = null;

        if ((dirtyFlags & 0xBL) != 0) {


            if (viewModel != null) {
                // read vm.switchState
                Enabled = viewModel.getSwitchState();
            }
            // Re-registers on each pass so a replaced view model or field is watched and the old
            // one dropped; null stops watching.
            updateRegistration(0, Enabled);


            // With no view model or a null value, safeUnbox yields false and the unenabled icon is
            // chosen; for example, a switchState holding true picks the enable icon.
            if (Enabled != null) {
                // read vm.switchState.get()
                javaLangBooleanEnabledMEnabledGet = Enabled.get();
            }


            // read safeUnbox(vm.switchState.get())
            boolean javaLangBooleanEnabledMEnabledGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(javaLangBooleanEnabledMEnabledGet);
            if ((dirtyFlags & 0xBL) != 0) {
                if (javaLangBooleanEnabledMEnabledGetBoolean) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // pick the icon for vm.switchState
            iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), javaLangBooleanEnabledMEnabledGetBoolean ? R.drawable.pad_setting_enable_icon : R.drawable.pda_setting_unenable_icon);
        }
        if ((dirtyFlags & 0xBL) != 0) {

            // Uses the same mask as the read above, so the drawable applied here is always the one
            // just chosen.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, iconDrawable);
        }
        // Set only on a full rebind, since neither the listener object nor the title text ever
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.imageView.setOnClickListener(this.clickListener);
            CommonBindingAdapters.setTitleBar(this.titleBar, "设置", null, null, null, null);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        boolean clickJavaLangObjectNull = false;
        com.daldenia.app.pda.shift.ui.activity.PdaShiftSettingActivity.ToggleHandler click = this.click;


        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




            // With no handler set, taps are ignored.
            click.toggleCompareTable();
        }
    }
}
