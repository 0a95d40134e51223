/*
 * Implements the two-pair row by mapping seven views, storing nine values, and copying them onto
 * the labels, inputs and root on each rebind. Every setter sets its own bit in mDirtyFlags under
 * the lock, notifies observers and requests a rebind. executeBindings takes and clears the bits
 * and runs only the updates whose mask meets a set bit. Bit 0x200 means a full refresh:
 * invalidateAll sets only that bit, and every mask includes it, so the constructor's call writes
 * all nine values. The inputs are bound one way only, with no listener copying user text back.
 */
package com.quarinex.decoration.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.RequireTextView;

import cn.udesk.BR;

import app.binding.common.CommonBindingAdapters;

public class DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBindingImpl extends DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids iv_more and iv_more2 to slots 5 and 6, so mapBindings also collects these
        // two views, which become container1 and container2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.iv_more2, 6);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven slots are: 0 the root, 1 and 3 the labels, 2 and 4 the inputs, and 5 and 6 the
        // containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public DecorationYingxiaoItemTwoButtonsOnLeftDatabindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow slot numbers, not parameter order; labelView2 comes from slot 3 and
        // inputView1 from slot 2.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (FrameLayout) bindings[6]
            , (RequireTextView) bindings[1]
            , (RequireTextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the bound views have their tags cleared here; the two containers are left as they
        // are.
        this.labelView1.setTag(null);
        this.labelView2.setTag(null);
        this.inputView1.setTag(null);
        this.inputView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is bit 9, one above the nine variable bits 0x1 through 0x100, so it never
                // collides with a single setter's bit.
                mDirtyFlags = 0x200L;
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
        if (BR.inputTextHint1 == variableId) {
            setInputTextHint1((java.lang.String) variable);
        }
        else if (BR.labelText1 == variableId) {
            setLabelText1((java.lang.String) variable);
        }
        else if (BR.labelText2 == variableId) {
            setLabelText2((java.lang.String) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BR.inputTextHint2 == variableId) {
            setInputTextHint2((java.lang.String) variable);
        }
        else if (BR.editable2 == variableId) {
            setEditable2((java.lang.Boolean) variable);
        }
        else if (BR.inputText2 == variableId) {
            setInputText2((java.lang.String) variable);
        }
        else if (BR.inputText1 == variableId) {
            setInputText1((java.lang.String) variable);
        }
        else if (BR.editable1 == variableId) {
            setEditable1((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputTextHint1(@Nullable java.lang.String InputTextHint1) {
        this.mInputTextHint1 = InputTextHint1;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputTextHint1);
        super.requestRebind();
    }
    @Override
    public void setLabelText1(@Nullable java.lang.String LabelText1) {
        this.mLabelText1 = LabelText1;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.labelText1);
        super.requestRebind();
    }
    @Override
    public void setLabelText2(@Nullable java.lang.String LabelText2) {
        this.mLabelText2 = LabelText2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.labelText2);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setInputTextHint2(@Nullable java.lang.String InputTextHint2) {
        this.mInputTextHint2 = InputTextHint2;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.inputTextHint2);
        super.requestRebind();
    }
    @Override
    public void setEditable2(@Nullable java.lang.Boolean Editable2) {
        this.mEditable2 = Editable2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.editable2);
        super.requestRebind();
    }
    @Override
    public void setInputText2(@Nullable java.lang.String InputText2) {
        this.mInputText2 = InputText2;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.inputText2);
        super.requestRebind();
    }
    @Override
    public void setInputText1(@Nullable java.lang.String InputText1) {
        this.mInputText1 = InputText1;
        synchronized(this) {
            // Bits follow the order of the flag mapping below, not the pairs: inputText1 is 0x80
            // while inputTextHint1 is 0x1.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.inputText1);
        super.requestRebind();
    }
    @Override
    public void setEditable1(@Nullable java.lang.Boolean Editable1) {
        this.mEditable1 = Editable1;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.editable1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a concurrent setter's bit survives
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inputTextHint1 = mInputTextHint1;
        java.lang.String labelText1 = mLabelText1;
        java.lang.String labelText2 = mLabelText2;
        java.lang.Boolean visible = mVisible;
        java.lang.String inputTextHint2 = mInputTextHint2;
        java.lang.Boolean editable2 = mEditable2;
        java.lang.String inputText2 = mInputText2;
        java.lang.String inputText1 = mInputText1;
        java.lang.Boolean editable1 = mEditable1;
        // Example: setEditable1 and setInputText1 before one frame give 0x180; only 0x280 and
        // 0x300 meet it, so inputView1's text and enabled state update and nothing else does.
        if ((dirtyFlags & 0x208L) != 0) {
            // A null visible unboxes to false before it reaches the adapter.
            CommonBindingAdapters.setVisibilityState(this.rootLayout, ViewDataBinding.safeUnbox(visible), false);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            TextViewBindingAdapter.setText(this.labelView1, labelText1);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            TextViewBindingAdapter.setText(this.labelView2, labelText2);
        }
        if ((dirtyFlags & 0x280L) != 0) {
            TextViewBindingAdapter.setText(this.inputView1, inputText1);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            this.inputView1.setHint(inputTextHint1);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // A null editable1 unboxes to false, so input 1 stays disabled until true is set; the
            // same holds for editable2 below.
            this.inputView1.setEnabled(ViewDataBinding.safeUnbox(editable1));
        }
        if ((dirtyFlags & 0x240L) != 0) {
            TextViewBindingAdapter.setText(this.inputView2, inputText2);
        }
        if ((dirtyFlags & 0x210L) != 0) {
            this.inputView2.setHint(inputTextHint2);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            this.inputView2.setEnabled(ViewDataBinding.safeUnbox(editable2));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): inputTextHint1
        flag 1 (0x2L): labelText1
        flag 2 (0x4L): labelText2
        flag 3 (0x8L): visible
        flag 4 (0x10L): inputTextHint2
        flag 5 (0x20L): editable2
        flag 6 (0x40L): inputText2
        flag 7 (0x80L): inputText1
        flag 8 (0x100L): editable1
        flag 9 (0x200L): null
    flag mapping end*/
}
