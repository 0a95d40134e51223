/*
 * Fills the poster tag item from a single PosterElementInfo, whose name is the only value written
 * to a view. setVm registers the value as observed field 0 and marks bit 0x1, and a BR._all change
 * notification marks the same bit; invalidateAll sets 0x2. executeBindings takes and clears the
 * bits and rewrites nameText when either bit is set.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import cn.udesk.BR;

public class PosterTagItemLayoutBindingImpl extends PosterTagItemLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 2 to 6, after the root in 0 and nameText in
        // 1, which is why mapBindings is asked for seven slots.
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.bg, 3);
        sViewsWithIds.put(R.id.tv_more, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PosterTagItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public PosterTagItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the observed vm under id 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and nameText carried binding tags, so only those are cleared.
        this.nameText.setTag(null);
        setRootTag(root);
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
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.theme.model.PosterElementInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.theme.model.PosterElementInfo Vm) {
        // Registering under id 0 replaces any earlier vm's observation, and a null vm drops it.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((com.quarinex.decoration.theme.model.PosterElementInfo) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVm(com.quarinex.decoration.theme.model.PosterElementInfo Vm, int fieldId) {
        // Only BR._all marks the field; a notification for a single property returns false and
        // leaves nameText as is until something else triggers a rebind.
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
        com.quarinex.decoration.theme.model.PosterElementInfo vm = mVm;
        java.lang.String vmName = null;

        // 0x3 covers a new or changed vm (0x1) and a full rebind (0x2); a null vm passes null to
        // setText.
        if ((dirtyFlags & 0x3L) != 0) {

                // read vm.getName()
                vmName = (vm != null) ? vm.getName() : null;

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, vmName);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
