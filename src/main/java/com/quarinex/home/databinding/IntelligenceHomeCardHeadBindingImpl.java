/*
 * Keeps the card head views in step with four LiveData fields of the view model, and routes two
 * clicks to the click handler. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes the flags and clears them under the lock, and
 * re-reads only the groups whose bits are set. Before reading a LiveData's value, it re-registers
 * that LiveData under its slot, 0 to 3. The click listeners are ItemClickCallback instances
 * carrying source ids, which _internalCallbackOnItemClick maps back to handler methods.
 */
package com.quarinex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quarinex.home.fragment.IntelligenceHomeFragment;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;

import cn.udesk.BR;
import ui2.ItemClickCallback;

public class IntelligenceHomeCardHeadBindingImpl extends IntelligenceHomeCardHeadBinding implements ItemClickCallback.Listener {

  /**
   * No included layouts, so mapBindings has nothing to expand.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Null because every bound view is located through its binding tag rather than through an id
   * lookup.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final android.widget.LinearLayout mboundView0;
  /**
   * Shows the store name from vm.storeInfo.
   */
  @NonNull
  public final android.widget.TextView mboundView5;
  /**
   * Carries source id 2 and is attached to mboundView0, so a click there reaches openStoreSelect.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback6;
  /**
   * Carries source id 1 and is attached to iconImage, so a click there reaches onShareClick.
   */
  @Nullable
  public final android.view.View.OnClickListener mCallback7;

  /**
   * mapBindings walks the root view and fills a 7-slot array, placing each tagged view at the
   * index its tag names.
   */
  public IntelligenceHomeCardHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  public IntelligenceHomeCardHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 4 matches the four LiveData slots used in onFieldChange. Array slots
    // 0 to 4 go to the base fields, and slots 5 and 6 are kept here.
    super(bindingComponent, root, 4
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    // Clears the tags mapBindings read, freeing them for other use. setRootTag then marks the root
    // so this binding can be found from the view.
    this.rootLayout.setTag(null);
    this.iconImage.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[5];
    this.mboundView0.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[6];
    this.mboundView5.setTag(null);
    this.dayText.setTag(null);
    this.monthText.setTag(null);
    this.detailsText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback6 = new ItemClickCallback(this, 2);
    mCallback7 = new ItemClickCallback(this, 1);
    // Sets only bit 0x40. Every mask in executeBindings includes 0x40, so the first pass reads all
    // four fields and attaches the listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR: any pending bits are replaced by 0x40. For example,
        // 0x40 & 0x52 = 0x40, which is nonzero, so the home page texts are redone.
        mDirtyFlags = 0x40l;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value counts as pending, including the all-ones start value the field holds
      // until invalidateAll runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Matches layout variable ids. The method returns false for an id this layout does not
      // declare, so callers can tell that the variable was not taken.
      if (BR.vm == variableId) {
        setVm((IntelligenceHomeViewModel) variable);
      }
      else if (BR.click == variableId) {
        setClick((IntelligenceHomeFragment.ClickHandler) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable IntelligenceHomeViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x10 appears in all four group masks (0x51, 0x52, 0x54 and 0x58). A new vm therefore
      // re-reads every LiveData, but does not re-attach the listeners, which is bit 0x40.
      mDirtyFlags |= 0x10l;
    }
    // notifyPropertyChanged tells observers of this binding that vm changed; requestRebind
    // schedules executeBindings.
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  @Override
  public void setClick(@Nullable IntelligenceHomeFragment.ClickHandler Click) {
    this.mClick = Click;
    synchronized(this) {
      // No mask in executeBindings tests 0x20. A new click handler therefore changes no view, and
      // the callbacks pick it up from mClick on the next click.
      mDirtyFlags |= 0x20l;
    }
    notifyPropertyChanged(BR.click);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration: 0 scrollOffset, 1 homePage, 2
    // storeInfo, 3 shareVisibility. A true result means a bit was set and a rebind should follow.
    switch (localFieldId) {
      case 0 :
        return onChangeVmScrollOffset((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
      case 1 :
        return onChangeVmHomePage((androidx.lifecycle.MutableLiveData<com.quarinex.home.model.NewHomePage>) object, fieldId);
      case 2 :
        return onChangeVmStoreInfo((androidx.lifecycle.MutableLiveData<com.quarinex.home.model.StoreInfo>) object, fieldId);
      case 3 :
        return onChangeVmShareVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeVmScrollOffset(androidx.lifecycle.MutableLiveData<java.lang.Float> VmScrollOffset, int fieldId) {
    // LiveData changes arrive as BR._all; any other fieldId is ignored and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1l;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVmHomePage(androidx.lifecycle.MutableLiveData<com.quarinex.home.model.NewHomePage> VmHomePage, int fieldId) {
    // Bit 0x2 drives the day, month and details texts.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVmStoreInfo(androidx.lifecycle.MutableLiveData<com.quarinex.home.model.StoreInfo> VmStoreInfo, int fieldId) {
    // Bit 0x4 drives the store name text.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeVmShareVisibility(androidx.lifecycle.LiveData<java.lang.Integer> VmShareVisibility, int fieldId) {
    // Bit 0x8 drives the icon's visibility.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8l;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and zeroed in one locked step, so a change arriving during this pass
    // sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmHomePageGetDetails = null;
    java.lang.String vmStoreInfoGetValueStoreInfoGetStoreName = null;
    java.lang.String vmHomePageGetDayTimeGetDay = null;
    float vmScrollOffsetGetValueSafeUnboxVmScrollOffsetGetValue = 0f;
    int vmShareVisibilityGetValueSafeUnboxVmShareVisibilityGetValue = 0;
    androidx.lifecycle.LiveData<com.quarinex.home.model.StoreInfo> vmStoreInfo = null;
    com.quarinex.home.model.NewHomePage vmHomePageGetValue = null;
    androidx.lifecycle.LiveData<com.quarinex.home.model.NewHomePage> vmHomePage = null;
    androidx.lifecycle.LiveData<java.lang.Float> vmScrollOffset = null;
    java.lang.Float vmScrollOffsetGetValue = null;
    java.lang.String vmHomePageGetDayTimeShowMonthText = null;
    com.quarinex.home.model.NewHomePage.ServerTime vmHomePageGetDayTime = null;
    com.quarinex.home.model.NewHomePage.BannerBean vmHomePageGetBanner = null;
    com.quarinex.home.model.StoreInfo vmStoreInfoGetValue = null;
    java.lang.Integer vmShareVisibilityGetValue = null;
    androidx.lifecycle.LiveData<java.lang.Integer> vmShareVisibility = null;
    com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel vm = mVm;

    // 0x5f covers bits 0 to 4 and 6, which is every change that needs a read. A change to click
    // alone (0x20) skips all reads.
    if ((dirtyFlags & 0x5fl) != 0) {


        // 0x51 means the scrollOffset bit, the vm bit, or the full-invalidate bit is set.
        if ((dirtyFlags & 0x51l) != 0) {

                if (vm != null) {
                    // read vm.scrollOffset
                    vmScrollOffset = vm.scrollOffset;
                }
                // Registering null, as happens when vm is null, drops the observer previously held
                // in slot 0. A non-null value starts observing the new LiveData.
                updateLiveDataRegistration(0, vmScrollOffset);


                // When the value is null, safeUnbox yields 0f, so a missing vm or value sets the
                // day and month alpha to 0.
                if (vmScrollOffset != null) {
                    // read vm.scrollOffset.getValue()
                    vmScrollOffsetGetValue = vmScrollOffset.getValue();
                }


                // read safeUnbox(vm.scrollOffset.getValue())
                vmScrollOffsetGetValueSafeUnboxVmScrollOffsetGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmScrollOffsetGetValue);
        }
        if ((dirtyFlags & 0x52l) != 0) {

                if (vm != null) {
                    // read vm.homePage
                    vmHomePage = vm.homePage;
                }
                // Slot 1 must match case 1 in onFieldChange, or homePage updates would set the
                // wrong bit.
                updateLiveDataRegistration(1, vmHomePage);


                if (vmHomePage != null) {
                    // read vm.homePage.getValue()
                    vmHomePageGetValue = vmHomePage.getValue();
                }


                // Each link in the chain is read only if the previous one is non-null. Any null
                // leaves the resulting strings null, and they are passed to setText as null.
                if (vmHomePageGetValue != null) {
                    // read vm.homePage.getValue().getTime()
                    vmHomePageGetDayTime = vmHomePageGetValue.getTime();
                    // read vm.homePage.getValue().getBanner()
                    vmHomePageGetBanner = vmHomePageGetValue.getBanner();
                }


                if (vmHomePageGetDayTime != null) {
                    // read vm.homePage.getValue().getTime().showMonthText()
                    vmHomePageGetDayTimeShowMonthText = vmHomePageGetDayTime.showMonthText();
                    // read vm.homePage.getValue().getTime().getDay()
                    vmHomePageGetDayTimeGetDay = vmHomePageGetDayTime.getDay();
                }
                if (vmHomePageGetBanner != null) {
                    // read vm.homePage.getValue().getBanner().getDetails()
                    vmHomePageGetDetails = vmHomePageGetBanner.getDetails();
                }
        }
        // 0x54 means the storeInfo bit, the vm bit, or the full-invalidate bit is set.
        if ((dirtyFlags & 0x54l) != 0) {

                if (vm != null) {
                    // read vm.storeInfo
                    vmStoreInfo = vm.storeInfo;
                }
                updateLiveDataRegistration(2, vmStoreInfo);


                if (vmStoreInfo != null) {
                    // read vm.storeInfo.getValue()
                    vmStoreInfoGetValue = vmStoreInfo.getValue();
                }


                if (vmStoreInfoGetValue != null) {
                    // read vm.storeInfo.getValue().getStoreName()
                    vmStoreInfoGetValueStoreInfoGetStoreName = vmStoreInfoGetValue.getStoreName();
                }
        }
        // 0x58 means the shareVisibility bit, the vm bit, or the full-invalidate bit is set.
        if ((dirtyFlags & 0x58l) != 0) {

                if (vm != null) {
                    // read vm.shareVisibility
                    vmShareVisibility = vm.shareVisibility;
                }
                updateLiveDataRegistration(3, vmShareVisibility);


                // A null visibility unboxes to 0, which equals View.VISIBLE, so the share icon
                // shows when no value is present.
                if (vmShareVisibility != null) {
                    // read vm.shareVisibility.getValue()
                    vmShareVisibilityGetValue = vmShareVisibility.getValue();
                }


                // read safeUnbox(vm.shareVisibility.getValue())
                vmShareVisibilityGetValueSafeUnboxVmShareVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShareVisibilityGetValue);
        }
    }
    // Each apply mask equals its read mask, so a view is only written in a pass where its value
    // was actually read. A mismatch would write the default null or 0.
    if ((dirtyFlags & 0x58l) != 0) {

        this.iconImage.setVisibility(vmShareVisibilityGetValueSafeUnboxVmShareVisibilityGetValue);
    }
    // The listeners are fixed objects, so they are attached only when a full invalidation (0x40)
    // occurs.
    if ((dirtyFlags & 0x40l) != 0) {

        this.iconImage.setOnClickListener(mCallback7);
        this.mboundView0.setOnClickListener(mCallback6);
    }
    if ((dirtyFlags & 0x54l) != 0) {

        // Uses the store name read under the same 0x54 mask.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, vmStoreInfoGetValueStoreInfoGetStoreName);
    }
    if ((dirtyFlags & 0x51l) != 0) {

        // setAlpha exists from API 11 onward. The scroll offset is used directly as alpha, so 0.5f
        // makes the day and month texts half transparent.
        if (getBuildSdkInt() >= 11) {
            this.dayText.setAlpha(vmScrollOffsetGetValueSafeUnboxVmScrollOffsetGetValue);
            this.monthText.setAlpha(vmScrollOffsetGetValueSafeUnboxVmScrollOffsetGetValue);
        }
    }
    if ((dirtyFlags & 0x52l) != 0) {

        // The day, month and details texts all come from one homePage read, so they refresh
        // together under 0x52.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, vmHomePageGetDayTimeGetDay);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, vmHomePageGetDayTimeShowMonthText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsText, vmHomePageGetDetails);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.quarinex.home.fragment.IntelligenceHomeFragment.ClickHandler click = mClick;


    // Source 2 comes from mboundView0 and source 1 from iconImage. When click is null, a click
    // does nothing.
    switch(sourceId) {
      case 2: {
        // when click != null
        boolean clickJavaLangObjectNull = false;
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {




          click.openStoreSelect();
        }
        break;
      }
      case 1: {
        // when click != null
        boolean clickJavaLangObjectNull1 = false;
        clickJavaLangObjectNull1 = (click) != (null);
        if (clickJavaLangObjectNull1) {




          click.onShareClick();
        }
        break;
      }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.scrollOffset
      flag 1 (0x2L): vm.homePage
      flag 2 (0x4L): vm.storeInfo
      flag 3 (0x8L): vm.shareVisibility
      flag 4 (0x10L): vm
      flag 5 (0x20L): click
      flag 6 (0x40L): all (set by invalidateAll)
    flag mapping end*/
}
