/*
 * Implements the 31203 binding: it fills the title and description texts from vm.data.title_desc
 * and makes the title row open a brand pool. setVm and setClick store their value, set a bit and
 * request a rebind. executeBindings snapshots and clears the bits under the lock, reads the text
 * chain null-safely and applies it, attaching the single listener only on a full rebind. That
 * listener's callback reads mClick when the click happens.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31203;
import com.quarinex.cms4.activity.view.Cms4View31203;

import cn.udesk.BR;
import callback.ClickHandler;

public class ActivityCmsTemplate31203BindingImpl extends ActivityCmsTemplate31203Binding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 4, 5 and 6 hold the views with ids here. Slots 0 to 3 are the root, the title text,
    // the description text and the title row.
    sViewsWithIds.put(R.id.ll_title, 4);
    sViewsWithIds.put(R.id.iv_icon, 5);
    sViewsWithIds.put(R.id.rv_31203_content, 6);
  }
  // pending rebind bits: 0x1 vm, 0x2 click, 0x4 full rebind
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @Nullable
  public final android.view.View.OnClickListener mCallback5;

  public ActivityCmsTemplate31203BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public ActivityCmsTemplate31203BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // titleLayout, descView and titleView were assigned by the super constructor, so their tags
    // are cleared through the inherited fields.
    this.titleLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.descView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    mCallback5 = new ClickHandler(this, 1);
    // Schedules a first full pass; until setVm is called, that pass writes null to both texts.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (BR.vm == variableId) {
      setVm((Cms4Model31203) variable);
    }
    else if (BR.click == variableId) {
      setClick((Cms4View31203.BrandPoolClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable Cms4Model31203 Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable Cms4View31203.BrandPoolClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // A click-only change sets 0x2, which passes neither mask below. hasPendingBindings
      // therefore reports true even though the next pass updates no view.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to super, so no observable is watched and this never requests
    // a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the bits in one locked step keeps a concurrent setter's bit for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quarinex.cms4.activity.model.Cms4Model31203 vm = mVm;
    com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data vmData = null;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = null;
    com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203TitleDesc vmDataTitleDesc = null;
    java.lang.String vmDataTitleDescTitle = null;

    // 0x5 means either the vm changed or a full rebind is due. For example, flags of 0x1 give 0x1
    // & 0x5 = 0x1, so the texts refresh, while 0x1 & 0x4 = 0 leaves the listener alone.
    if ((dirtyFlags & 0x5L) != 0) {



                    // read vm
                    vmData = null;
                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }


                    // read vm.data.title_desc
                    vmDataTitleDesc = null;
                    if (vmData != null) {
                        // read vm.data.title_desc
                        vmDataTitleDesc = vmData.getTitle_desc();
                    }


                    // read vm.data.title_desc.desc
                    androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = null;
                    // read vm.data.title_desc.title
                    vmDataTitleDescTitle = null;
                    // A missing vm, vm.data or vm.data.title_desc leaves both strings null, and
                    // null is still written to the text views.
                    if (vmDataTitleDesc != null) {
                        // read vm.data.title_desc.desc
                        androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = vmDataTitleDesc.getDesc();
                        // read vm.data.title_desc.title
                        vmDataTitleDescTitle = vmDataTitleDesc.getTitle();
                    }
    }
    if ((dirtyFlags & 0x4L) != 0) {

                // mCallback5 is fixed at construction, so it is attached only on full rebinds.
                this.titleLayout.setOnClickListener(mCallback5);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, vmDataTitleDescTitle);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    com.quarinex.cms4.activity.view.Cms4View31203.BrandPoolClickHandler click = mClick;



    clickJavaLangObjectNull = (click) != (null);
    // Nothing happens while no handler is set. Otherwise openBrandPool always receives 0, whatever
    // the vm holds.
    if (clickJavaLangObjectNull) {


        click.openBrandPool(0);
    }
  }
}
