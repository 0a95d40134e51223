/*
 * Binds the picture preview layout, a root ConstraintLayout around a PhotoView, and turns a tap on
 * that PhotoView into a call to the click variable's finishActivity. The constructor stores both
 * views, creates the click listener and calls invalidateAll. The 0x4 bit that invalidateAll sets
 * makes the next executeBindings attach the listener. setClick records the handler and marks bit
 * 0x2. The handler is read at tap time, so replacing it later needs no new listener.
 */
package com.quarinex.universalmedia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment;
import com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel;

import callback.ClickHandler;

import cn.udesk.BR;

public class AppPicPreviewLayoutBindingImpl extends AppPicPreviewLayoutBinding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    public AppPicPreviewLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public AppPicPreviewLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.github.chrisbanes.photoview.PhotoView) bindings[1]
            );
        this.photoView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the listener exists when the first executeBindings
        // reads it.
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that executeBindings tests before attaching mCallback1, so the
                // first pass after construction attaches it.
                mDirtyFlags = 0x4L;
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
        // Accepts vm and click; any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment.ActivityFinisher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.universalmedia.video.ui.mvvm.viewmodel.PicPreviewViewModel Vm) {
        this.mVm = Vm;
    }
    @Override
    public void setClick(@Nullable com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment.ActivityFinisher Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets only bit 0x2, while executeBindings tests 0x4, so this rebind does not attach
            // the listener again. Example: flags are 0x0 after a pass, setClick makes them 0x2,
            // and the next pass clears them and does nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a flag set during the pass
            // survives for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.photoView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.quarinex.universalmedia.video.ui.fragment.PicPreviewFragment.ActivityFinisher click = mClick;
        boolean clickJavaLangObjectNull = false;

        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {
            click.finishActivity();
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
