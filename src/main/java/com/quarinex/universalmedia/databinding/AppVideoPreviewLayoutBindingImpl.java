/*
 * Binds the video preview layout, a root ConstraintLayout holding an AppPreviewVideoView, which
 * the constructor passes to the parent binding. Construction maps two slots, clears the root's tag
 * and schedules a rebind with bit 0x2. The vm variable is only stored and no view reads it. So
 * executeBindings just clears the flags, and hasPendingBindings reports any bit not yet consumed.
 */
package com.quarinex.universalmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.universalmedia.R;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel;
import com.quarinex.universalmedia.video.ui.view.AppPreviewVideoView;

import cn.udesk.BR;

public class AppVideoPreviewLayoutBindingImpl extends AppVideoPreviewLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 receives the view with id video_view, and slot 0 is the root, which is cast to
        // ConstraintLayout below.
        sViewsWithIds.put(R.id.video_view, 1);
    }
    @NonNull
    public final ConstraintLayout constraintLayout;

    public AppVideoPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppVideoPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quarinex.universalmedia.video.ui.view.AppPreviewVideoView) bindings[1]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Leaves bit 0x2 set, so hasPendingBindings stays true until the first executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only vm is accepted; other ids, including click, return false.
        if (BR.vm == variableId) {
            setVm((com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.universalmedia.video.ui.mvvm.viewmodel.VideoPreviewViewModel Vm) {
        // Stored without setting a dirty bit or requesting a rebind.
        this.mVm = Vm;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears every bit, since nothing in the layout depends on vm.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
