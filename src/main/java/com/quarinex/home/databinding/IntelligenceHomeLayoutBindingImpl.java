/*
 * Connects the home layout's view model and click handler to its views through one long of dirty
 * bits. Setters, LiveData updates and invalidateAll only record what changed, and executeBindings
 * later applies it in a single pass. The constructor maps the inflated layout into a ten-slot
 * array, hands the views to the parent and registers the included card header as a contained
 * binding. On each pass the banner image is loaded from the view model's homePage LiveData, which
 * is watched as local field 0. The same pass forwards vm and click to the header binding and then
 * runs the header's own pending work.
 */
package com.quarinex.home.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.home.R;
import com.quarinex.home.fragment.IntelligenceHomeFragment;
import com.quarinex.home.model.NewHomePage;
import com.quarinex.home.mvvm.viewmodel.IntelligenceHomeViewModel;
import com.quarinex.home.view.multirecyclerview.OuterRecyclerView2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import binding.home.BannerBindingAdapter;
import cn.udesk.BR;

public class IntelligenceHomeLayoutBindingImpl extends IntelligenceHomeLayoutBinding {

    /**
     * Ten binding slots. Slot 2, the collapsing toolbar, contains the card head layout, whose
     * binding lands in slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The included card head; it receives vm and click from this binding and shares its lifecycle
     * owner.
     */
    @Nullable
    public final IntelligenceHomeCardHeadBinding mboundView2;
    // Dirty flags: 0x1 homePage data, 0x2 vm, 0x4 click, 0x8 invalidate all
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(2,
                new String[]{"intelligence_home_card_head"},
                new int[]{3},
                new int[]{R.layout.intelligence_home_card_head});
        // Views found by id rather than by tag; each id maps to its slot in the bindings array,
        // slots 4 through 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.coordinatorLayout, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.refresh_card_layout, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.st_state_layout, 9);
    }

    public IntelligenceHomeLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array: slots 0 to 2 hold the tagged views, slot 3 the include and
        // slots 4 to 9 the id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public IntelligenceHomeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, used for the homePage LiveData in slot 0. Each
        // cast depends on its slot holding the view type the layout declares there.
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (CoordinatorLayout) bindings[5]
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (OuterRecyclerView2) bindings[8]
                , (SmartRefreshLayout) bindings[7]
                , (StateLayout) bindings[9]
                , (CollapsingToolbarLayout) bindings[2]
        );
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.ivBanner.setTag(null);
        this.mboundView2 = (IntelligenceHomeCardHeadBinding) bindings[3];
        setContainedBinding(this.mboundView2);
        this.collapsingToolbar.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings pass fills every view and the
        // header.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the all flag, which is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x8L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work counts if either this binding or the header include has some.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than vm and click return false, so the caller knows the variable doesn't
        // belong to this layout.
        if (BR.vm == variableId) {
            setVm((IntelligenceHomeViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((IntelligenceHomeFragment.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable IntelligenceHomeViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Sets the vm bit; notifyPropertyChanged tells listeners on getVm, and requestRebind
            // schedules executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable IntelligenceHomeFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // Sets the click bit, which only the 0xc check reads, so a new handler reloads nothing
            // but the header's handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its own LiveData observers follow the same lifecycle.
        mboundView2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the homePage LiveData registered in executeBindings; with a field
                // count of 1 no other slot exists.
                return onDataChanged((MutableLiveData<NewHomePage>) object, fieldId);
        }
        return false;
    }

    public final boolean onDataChanged(MutableLiveData<NewHomePage> Data, int fieldId) {
        // Only a BR._all change, which is how LiveData reports a new value, marks the banner
        // dirty. Other field ids return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so changes that arrive while views are being
            // updated set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String vmHomePageBannerPicUrl1 = null;
        LiveData<NewHomePage> vmHomePage = null;
        IntelligenceHomeViewModel vm = mVm;
        NewHomePage.BannerBean vmHomePageBanner = null;
        IntelligenceHomeFragment.ClickHandler click = mClick;
        NewHomePage vmHomePageValue = null;
        int vmHomePageBannerPicUrl11ValueValue = 0;

        // 0xb combines the data, vm and all bits. For example, after only setClick the flags are
        // 0x4: this block and the banner load are skipped, 0xa also misses, and only 0xc forwards
        // the handler.
        if ((dirtyFlags & 0xbL) != 0) {
            // placeholder drawable for the banner image
            vmHomePageBannerPicUrl11ValueValue = R.drawable.sould_word_default;

            if (vm != null) {
                // read vm.homePage
                vmHomePage = vm.homePage;
            }
            // Registered on every pass through here, so a vm swap moves the observer to the new
            // LiveData; with a null vm or homePage the slot is left unobserved.
            updateLiveDataRegistration(0, vmHomePage);


            // Each link in the chain stays null when its source is null, so the banner loader
            // receives a null URL rather than throwing.
            if (vmHomePage != null) {
                // read vm.homePage.getValue()
                vmHomePageValue = vmHomePage.getValue();
            }


            if (vmHomePageValue != null) {
                // read vm.homePage.getValue().getBanner()
                vmHomePageBanner = vmHomePageValue.getBanner();
            }


            if (vmHomePageBanner != null) {
                // read vm.homePage.getValue().getBanner().getPicUrl1()
                vmHomePageBannerPicUrl1 = vmHomePageBanner.getPicUrl1();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Runs whenever the block above did, passing the placeholder drawable along with a URL
            // that may be null.
            BannerBindingAdapter.loadHomeBanner(this.ivBanner, vmHomePageBannerPicUrl1, vmHomePageBannerPicUrl11ValueValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // 0xa: only a vm change or invalidate-all reaches the header; a LiveData change alone
            // doesn't.
            this.mboundView2.setVm(vm);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mboundView2.setClick(click);
        }
        // Runs the header's pending bindings now, after its variables are set, so both update in
        // the same pass.
        executeBindingsOn(mboundView2);
    }

}
