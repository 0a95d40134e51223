/*
 * Binds the picture-and-video preview layout, a root ConstraintLayout that holds a ViewPager. The
 * constructor maps the layout's views into two slots and hands the ViewPager to the parent
 * binding. It then clears the root's tag and schedules a first rebind. The vm variable is stored,
 * but no view reads it, so executeBindings only clears the dirty bits.
 */
package com.quarinex.universalmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel;

import cn.udesk.BR;

public class AppPicAndVideoPreviewLayoutBindingImpl extends AppPicAndVideoPreviewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 receives the view with id vp_container, and slot 0 is the root.
        sViewsWithIds.put(R.id.vp_container, 1);
    }
    @NonNull
    public final ConstraintLayout constraintLayout;

    public AppPicAndVideoPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppPicAndVideoPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared once the view has been mapped into its slot.
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag in use. Setting it keeps hasPendingBindings true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x2L;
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
        // Any other variable id returns false, telling the caller the value was not taken.
        if (BR.vm == variableId) {
            setVm((com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.universalmedia.video.ui.mvvm.viewmodel.AppPicAndVideoPreviewViewModel Vm) {
        // Sets no dirty bit and requests no rebind, because executeBindings pushes nothing from
        // the view model.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
