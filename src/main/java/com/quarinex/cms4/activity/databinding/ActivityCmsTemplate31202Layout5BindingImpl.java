/*
 * Implements the layout5 binding: it shows the pool cover image from the view model and wires two
 * clicks. A click on the cover opens a product link, and a click on a LinearLayout opens a
 * separate page. The setters set a bit in mDirtyFlags and request a rebind. executeBindings takes
 * the bits under the lock, reads vm.data.pools.cover null-safely and hands it to the image loader,
 * attaching both listeners only on a full rebind. The two ClickHandler listeners are created with
 * ids 1 and 2, matching the two cases of _internalCallbackOnClick.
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

public class ActivityCmsTemplate31202Layout5BindingImpl extends ActivityCmsTemplate31202Layout5Binding implements ClickHandler.ClickCallback {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The views with ids take slots 3 and 4. Slots 0 to 2 hold the root, the cover image and the
    // LinearLayout.
    sViewsWithIds.put(R.id.ll_title, 3);
    sViewsWithIds.put(R.id.rv_content, 4);
  }
  // pending rebind bits: 0x1 vm, 0x2 click, 0x4 full rebind
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  public final android.widget.LinearLayout mboundView2;
  @Nullable
  public final android.view.View.OnClickListener mCallback3;
  @Nullable
  public final android.view.View.OnClickListener mCallback4;

  public ActivityCmsTemplate31202Layout5BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public ActivityCmsTemplate31202Layout5BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        );
    // coverImage was assigned from slot 1 by the super constructor, so its tag is cleared through
    // the inherited field.
    this.coverImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    mCallback3 = new ClickHandler(this, 1);
    mCallback4 = new ClickHandler(this, 2);
    // Starts with a full pass, so the listeners get attached and the cover adapter is called with
    // null until a vm is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 on its own triggers every step of executeBindings, so overwriting the earlier bits
        // loses no work.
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
    // An unknown id returns false and touches nothing; a vm or click of the wrong type fails at
    // the cast.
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
      // 0x2 is in neither mask tested in executeBindings. The new handler is used anyway because
      // clicks read mClick directly.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields were registered (zero was passed to super), so there is never a field
    // change to react to.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing together means a setter that runs during this pass leaves its bit for
      // the next pass instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.quarinex.cms4.activity.model.Cms4Model31202 vm = mVm;
    java.lang.String androidxDatabindingViewDataBindingSafeUnboxVmDataPoolsCover = null;
    com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data vmData = null;
    com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool vmDataPools = null;

    // Example: after setVm the flags are 0x1, and 0x1 & 0x5 is non-zero, so the cover is reread. A
    // setClick alone gives 0x2 & 0x5 = 0, so this step is skipped.
    if ((dirtyFlags & 0x5L) != 0) {



                    // read vm
                    vmData = null;
                    if (vm != null) {
                        // read vm.data
                        vmData = vm.getData();
                    }


                    // read vm.data.pools
                    vmDataPools = null;
                    if (vmData != null) {
                        // read vm.data.pools
                        vmDataPools = vmData.getPools();
                    }


                    // read vm.data.pools.cover
                    androidxDatabindingViewDataBindingSafeUnboxVmDataPoolsCover = null;
                    // The cover string stays null if vm, vm.data or vm.data.pools is null, and
                    // null is still handed to loadImageUrl below.
                    if (vmDataPools != null) {
                        // read vm.data.pools.cover
                        androidxDatabindingViewDataBindingSafeUnboxVmDataPoolsCover = vmDataPools.getCover();
                    }
    }
    if ((dirtyFlags & 0x4L) != 0) {

                // The listener objects are fixed at construction, so they are attached only on a
                // full rebind.
                this.coverImage.setOnClickListener(mCallback3);
                this.mboundView2.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x5L) != 0) {

            BindingAdapters.loadImageUrl(this.coverImage, androidxDatabindingViewDataBindingSafeUnboxVmDataPoolsCover);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Switches on the source id given to each ClickHandler in the constructor.
    switch(sourceId) {
      // Reads vm.data.pools at the moment of the click rather than using the values from the last
      // bind, so a model change shows up here even before executeBindings runs.
      case 1: {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // click
        com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler click = mClick;
        // vm
        com.quarinex.cms4.activity.model.Cms4Model31202 vm = mVm;
        // vm.data != null
        boolean vmDataJavaLangObjectNull = false;
        // vm.data.pools != null
        boolean vmDataPoolsJavaLangObjectNull = false;
        // vm.data
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data vmData = null;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // vm.data.pools.coverLink
        java.lang.String vmDataPoolsCoverLink = null;
        // vm.data.pools
        com.quarinex.cms4.activity.model.Cms4Model31202.Model31202Data.Model31202Pool vmDataPools = null;


        clickJavaLangObjectNull = (click) != (null);
        vmJavaLangObjectNull = (vm) != (null);
        // openProductUrl is called only when click, vm, vm.data and vm.data.pools are all
        // non-null; if any of them is null, the click does nothing.
        if (clickJavaLangObjectNull) {




            if (vmJavaLangObjectNull) {


                // read vm.data
                vmData = vm.getData();

                vmDataJavaLangObjectNull = (vmData) != (null);
                if (vmDataJavaLangObjectNull) {


                    // read vm.data.pools
                    vmDataPools = vmData.getPools();


                    vmDataPoolsJavaLangObjectNull = (vmDataPools) != (null);
                    if (vmDataPoolsJavaLangObjectNull) {



                        // read vm.data.pools.coverLink
                        vmDataPoolsCoverLink = vmDataPools.getCoverLink();

                        click.openProductUrl(vmDataPoolsCoverLink);
                    }
                }
            }
        }
        break;
      }
      case 2: {
        // click
        com.quarinex.cms4.activity.view.Cms4View31202.CmsClickHandler click = mClick;
        // click != null
        boolean clickJavaLangObjectNull = false;



        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            click.openGarnoRexPage();
        }
        break;
      }
    }
  }
}
