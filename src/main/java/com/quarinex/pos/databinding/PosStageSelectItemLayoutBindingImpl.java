/*
 * Concrete binding for a stage selection row. It captures the row's eleven views, observes the
 * StageModel and keeps a bitmask of pending changes. Setters and observed model property changes
 * set bits, and executeBindings takes a snapshot of the mask, clears it, and updates only the
 * views those bits touch. Four click listeners tagged with source ids 1 to 4 route through
 * _internalCallbackOnClick, which calls the matching handler method with the current model.
 */
package com.quarinex.pos.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.pos.R;
import com.quarinex.pos.activity.PosStageSelectActivity;
import com.quarinex.pos.model.StageModel;
import com.quarinex.pos.view.LineView;

import app.binding.common.CommonBindingAdapters;

import callback.ClickHandler;

import cn.udesk.BR;

import linebinding.ValueBindingAdapter;

public class PosStageSelectItemLayoutBindingImpl extends PosStageSelectItemLayoutBinding implements ClickHandler.ClickCallback {

  /**
   * The row includes no other layouts.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Views with ids but no binding expressions get indices 8 to 10 in the bindings array; indices
    // 0 to 7 are the views found by their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.right_layout, 8);
    sViewsWithIds.put(R.id.iv_fail_show, 9);
    sViewsWithIds.put(R.id.v_fail_show, 10);
  }
  // dirty bits: 0x1 vm, 0x2 click, 0x4 vm.limitNumText, 0x8 vm.num, 0x10 full rebind
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final LinearLayout rootLayout;
  @NonNull
  public final TypeFaceTextView titleText;
  @NonNull
  public final LineView limitLine;
  @NonNull
  public final LineView giftGrantLine;
  @NonNull
  public final ImageView checkIcon;
  @NonNull
  public final TypeFaceTextView numText;
  @NonNull
  public final ImageView arrowIcon;

  // OnClickListener
  @Nullable
    public final View.OnClickListener actionClickListener;
    @Nullable
    public final View.OnClickListener numClickListener;
    @Nullable
    public final View.OnClickListener arrowClickListener;
    @Nullable
    public final View.OnClickListener checkClickListener;

    public PosStageSelectItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the total number of views mapped, indices 0 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PosStageSelectItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed, the StageModel at localFieldId 0; the id-only views go to
        // the base constructor.
        super(bindingComponent, root, 1
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[8]
            , (TypeFaceTextView) bindings[7]
            , (View) bindings[10]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag used to find each bound view is cleared once the view is captured.
        this.rootLayout.setTag(null);
        this.titleText = (TypeFaceTextView) bindings[1];
        this.titleText.setTag(null);
        this.limitLine = (LineView) bindings[2];
        this.limitLine.setTag(null);
        this.giftGrantLine = (LineView) bindings[3];
        this.giftGrantLine.setTag(null);
        this.checkIcon = (ImageView) bindings[4];
        this.checkIcon.setTag(null);
        this.numText = (TypeFaceTextView) bindings[5];
        this.numText.setTag(null);
        this.arrowIcon = (ImageView) bindings[6];
        this.arrowIcon.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        actionClickListener = new ClickHandler(this, 4);
        numClickListener = new ClickHandler(this, 2);
        arrowClickListener = new ClickHandler(this, 3);
        checkClickListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass sets every view, listeners
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x10 appears in every mask tested in
                // executeBindings and so already covers all other bits.
                mDirtyFlags = 0x10L;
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
        // Unknown variable ids return false, so the caller can tell the variable does not belong
        // to this layout.
        if (BR.vm == variableId) {
            setVm((StageModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((PosStageSelectActivity.StageSelectClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable StageModel Vm) {
        // Observes the new model as local field 0 before storing it, so its property changes reach
        // onFieldChange.
        updateRegistration(0, Vm);
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable PosStageSelectActivity.StageSelectClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // No view reads the click handler during binding; it is read at click time, so bit 0x2
            // matches no mask in executeBindings and updates nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVm((StageModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true marks the binding as needing a rebind; BR._all marks the whole model dirty,
     * and other properties are ignored.
     */
    public final boolean onChangeVm(StageModel Vm, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.limitNumText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.num) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so changes made while binding set fresh
            // bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmNum = null;
        String vmName = null;
        String vmLimitNumText = null;
        StageModel vm = mVm;
        String vmGiftGrantTypeText = null;
        int vmNumValue = 0;
        boolean vmNumPositive = false;

        // 0x1d combines model, limitNumText, num and full rebind. For example, when only num
        // changes the flags are 0x8: 0x8 & 0x15 and 0x8 & 0x11 are 0, and 0x8 & 0x19 is 0x8, so
        // only the number and the check icon are updated.
        if ((dirtyFlags & 0x1dL) != 0) {

                if ((dirtyFlags & 0x15L) != 0) {
                        // A null model yields null texts rather than an exception.
                        vmLimitNumText = (vm != null) ? vm.getLimitNumText() : null;
                }
                if ((dirtyFlags & 0x11L) != 0) {
                        vmGiftGrantTypeText = (vm != null) ? vm.giftGrantTypeText() : null;
                        vmName = (vm != null) ? vm.getName() : null;
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        vmNumValue = (vm != null) ? vm.getNum() : 0;
                        // A null model counts as 0, so the number shows "0" and the check icon is
                        // disabled; the icon is enabled only for a count above 0.
                        vmNumPositive = vmNumValue > 0;
                        vmNum = String.valueOf(vmNumValue);
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, vmName);
            ValueBindingAdapter.setValue(this.giftGrantLine, "全部发放:", vmGiftGrantTypeText);
        }
        // Listeners are set only on a full rebind because the listener objects never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            CommonBindingAdapters.setDebouncingClick(this.checkIcon, checkClickListener);
            CommonBindingAdapters.setDebouncingClick(this.numText, numClickListener);
            CommonBindingAdapters.setDebouncingClick(this.arrowIcon, arrowClickListener);
            CommonBindingAdapters.setDebouncingClick(this.actionText, actionClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            ValueBindingAdapter.setValue(this.limitLine, "发放限量:", vmLimitNumText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            CommonBindingAdapters.setViewEnable(this.checkIcon, vmNumPositive);
            TextViewBindingAdapter.setText(this.numText, vmNum);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // vm
        StageModel vm = mVm;
        // click
        PosStageSelectActivity.StageSelectClickHandler click = mClick;
        // click != null
        boolean hasClick = false;

        // Id 4 is the action text and opens gift selection, 2 is the number and shows the quantity
        // dialog, 3 is the arrow and confirms the stage, and 1 is the check icon and removes the
        // stage. The model is passed even when null, and a missing handler makes the click do
        // nothing.
        switch(sourceId) {
            case 4: {
                hasClick = (click) != (null);
                if (hasClick) {
                    click.openGiftSelect(vm);
                }
                break;
            }
            case 2: {
                hasClick = (click) != (null);
                if (hasClick) {
                    click.showQuantityDialog(vm);
                }
                break;
            }
            case 3: {
                hasClick = (click) != (null);
                if (hasClick) {
                    click.confirmStage(vm);
                }
                break;
            }
            case 1: {
                hasClick = (click) != (null);
                if (hasClick) {
                    click.removeStage(vm);
                }
                break;
            }
        }
    }

}
