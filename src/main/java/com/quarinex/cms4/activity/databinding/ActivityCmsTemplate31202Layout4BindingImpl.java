/*
 * Implements the layout4 binding: it copies the title, the description and the container
 * background image from the view model into the views, and it routes clicks on the root
 * ShadowLayout to the click handler. setVm and setClick store their value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * lock, walks vm.data.title_desc and vm.style.container with a null check at each level, then
 * applies the results. The single listener's callback reads mClick only when the click happens.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;

import adapter.BindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;

public class ActivityCmsTemplate31202Layout4BindingImpl extends ActivityCmsTemplate31202Layout4Binding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The guideline and the recycler view take slots 4 and 5. Slots 0 to 3 hold the root, the
    // ConstraintLayout and the two TextViews.
    sViewsWithIds.put(R.id.gl_rv_left, 4);
    sViewsWithIds.put(R.id.rv_content, 5);
  }
  // pending rebind bits: 0x1 vm, 0x2 click, 0x4 full rebind
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final com.quarinex.component.view.shadowlayout.ShadowLayout mboundView0;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  @NonNull
  public final android.widget.TextView mboundView2;
  @NonNull
  public final android.widget.TextView mboundView3;
  @Nullable
  public final android.view.View.OnClickListener mCallback1;

  public ActivityCmsTemplate31202Layout4BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  public ActivityCmsTemplate31202Layout4BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Guideline) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        );
    this.mboundView0 = (com.quarinex.component.view.shadowlayout.ShadowLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Ties the root view to this binding, so the binding can later be found from the view.
    setRootTag(root);
    // Built once with this binding and id 1; _internalCallbackOnClick below does not look at the
    // id.
    mCallback1 = new ClickHandler(this, 1);
    // Schedules a first full pass, which attaches the listener and, while vm is still null, sets
    // both texts to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwriting is enough: 0x4 alone makes executeBindings redo both the vm reads and the
        // listener, and 0x2 triggers nothing there.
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
    // Unknown ids return false and change nothing; a value of the wrong type for vm or click fails
    // at the cast.
    if (BR.vm == variableId) {
      setVm((Cms4Model31202) variable);
    }
    else if (BR.click == variableId) {
      setClick((Cms4View31202.CmsClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable Cms4Model31202 Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable Cms4View31202.CmsClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // 0x2 passes neither mask in executeBindings. A new handler still takes effect because the
      // click callback reads mClick directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields were passed to super, so no observable is watched and there is never a
    // field change to rebind for.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing in one locked step means a setter that runs during this pass leaves
      // its bit for the next pass instead of having it lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = null;
    com.quarinex.cms4.activity.model.Cms4Model31202 vm = mVm;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmStyleContainerContainerBackgroundImage = null;
    com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data vmData = null;
    com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202TitleDesc vmDataTitleDesc = null;
    com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Style vmStyle = null;
    java.lang.String vmDataTitleDescTitle = null;
    com.quarinex.template.activity.model.style.ContainerStyleEntity vmStyleContainer = null;

    // 0x5 means either the vm changed or a full rebind is due. Example: after setVm alone the
    // flags are 0x1; 0x1 & 0x5 = 0x1, so the values are reread, while 0x1 & 0x4 = 0, so the
    // listener is not reattached.
    if ((dirtyFlags & 0x5L) != 0) {



                    // read vm
                    vmData = null;
                    vmStyle = null;
                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                        // read vm.style
                        vmStyle = vm.getStyle();
                    }


                    // read vm.data.title_desc
                    vmDataTitleDesc = null;
                    // read vm.style.container
                    vmStyleContainer = null;
                    if (vmData != null) {
                        // read vm.data.title_desc
                        vmDataTitleDesc = vmData.getTitle_desc();
                    }
                    if (vmStyle != null) {
                        // read vm.style.container
                        vmStyleContainer = vmStyle.getContainer();
                    }


                    // read vm.data.title_desc.desc
                    androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = null;
                    // read vm.data.title_desc.title
                    vmDataTitleDescTitle = null;
                    // read vm.style.container.backgroundImage
                    androidxDatabindingViewDataBindingSafeUnboxVmStyleContainerContainerBackgroundImage = null;
                    // A null vm, vm.data or vm.data.title_desc leaves both strings null, and null
                    // is still written to the TextViews below.
                    if (vmDataTitleDesc != null) {
                        // read vm.data.title_desc.desc
                        androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc = vmDataTitleDesc.getDesc();
                        // read vm.data.title_desc.title
                        vmDataTitleDescTitle = vmDataTitleDesc.getTitle();
                    }
                    // The background chain is checked on its own, so a missing title_desc does not
                    // stop the image string from being read.
                    if (vmStyleContainer != null) {
                        // read vm.style.container.backgroundImage
                        androidxDatabindingViewDataBindingSafeUnboxVmStyleContainerContainerBackgroundImage = vmStyleContainer.getBackgroundImage();
                    }
    }
    if ((dirtyFlags & 0x4L) != 0) {

                // mCallback1 never changes after construction, so attaching it only on full
                // rebinds is enough.
                this.mboundView0.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.loadBackgroundImage(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxVmStyleContainerContainerBackgroundImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmDataTitleDescTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxVmDataTitleDescDesc);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // click != null
    boolean clickJavaLangObjectNull = false;
    // click
    com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler click = mClick;



    // With no handler set, a click is ignored.
    clickJavaLangObjectNull = (click) != (null);
    if (clickJavaLangObjectNull) {


        click.openGarnoRexPage();
    }
  }
}
