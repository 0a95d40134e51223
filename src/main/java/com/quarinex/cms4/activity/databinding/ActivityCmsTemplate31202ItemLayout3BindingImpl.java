/*
 * Binds one product item, rooted in a ShadowLayout, to the values poolVm and vm and to a click
 * handler. setPoolVm, setVm and setClick store their value, set dirty bit 0x1, 0x2 or 0x4 under
 * synchronized(this) and request a rebind. A full invalidation sets 0x8 instead. executeBindings
 * then takes and clears those bits and updates only the matching view groups: vm feeds the
 * picture, stock view, property text, title and both prices, and poolVm feeds the corner image.
 * The single click listener, installed on a full refresh, sends vm's skuId to click's
 * openFormattedUrl when tapped.
 */
package com.quarinex.cms4.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.BindingAdapters;

import cn.udesk.BR;

import callback.ClickHandler;

import com.quarinex.cms4.activity.R;
import com.quarinex.cms4.activity.model.Cms4Model31202;
import com.quarinex.cms4.activity.view.Cms4View31202;
import com.quarinex.component.view.shadowlayout.ShadowLayout;


public class ActivityCmsTemplate31202ItemLayout3BindingImpl extends ActivityCmsTemplate31202ItemLayout3Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only gl_price_bottom is found by its id, in slot 9; the other slots come from the
        // layout's binding tags, giving the 10-slot array that mapBindings fills below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gl_price_bottom, 9);
    }
    /**
     * Bits are 0x1 poolVm, 0x2 vm, 0x4 click and 0x8 full refresh; the starting value -1 sets all
     * of them until the constructor's invalidateAll replaces it with 0x8.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ShadowLayout mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;
    @NonNull
    public final ImageView mboundView3;
    @NonNull
    public final ImageView mboundView4;
    @NonNull
    public final TextView mboundView5;
    // listeners
    @Nullable
    public final View.OnClickListener mCallback12;

    public ActivityCmsTemplate31202ItemLayout3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 entries, indexed as the second constructor expects, with index 9
        // holding the guideline.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31202ItemLayout3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 9, 2, 6, 7 and 8 go to the base class's view fields; a local field count of 0
        // means no observable fields are watched, matching onFieldChange, which always returns
        // false.
        super(bindingComponent, root, 0
            , (Guideline) bindings[9]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.image.setTag(null);
        this.mboundView0 = (ShadowLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.title.setTag(null);
        this.price.setTag(null);
        this.originalPrice.setTag(null);
        // Each view's tag is cleared once it has been located, and setRootTag then stores this
        // binding on root.
        setRootTag(root);
        // listeners
        mCallback12 = new ClickHandler(this, 1);
        // Must come after mCallback12 is created, because the first executeBindings pass (bit 0x8)
        // attaches that listener to mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending 0x1, 0x2 or 0x4 bits are dropped; every view
                // is still rebound because both binding masks, 0x9 and 0xa, contain 0x8.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is set, including 0x4 from setClick, even though no view
            // depends on that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than poolVm, vm or click; passing an object of the wrong
        // type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.poolVm == variableId) {
            setPoolVm((Cms4Model31202.Model31202Data.Model31202Pool) variable);
        }
        else if (BR.vm == variableId) {
            setVm((Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product) variable);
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
    public void setPoolVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool poolVm) {
        this.mPoolVm = poolVm;
        synchronized(this) {
            // Bit 0x1 selects only the corner branch, mask 0x9.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.poolVm);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 0x2 selects the product branch, mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable Cms4View31202.CmsClickHandler click) {
        this.mClick = click;
        synchronized(this) {
            // No branch in executeBindings tests 0x4, so changing click updates no view; the tap
            // callback reads mClick at the moment of the tap.
            mDirtyFlags |= 0x4L;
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
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cms4Model31202.Model31202Data.Model31202Pool poolVm = this.mPoolVm;
        Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = this.mVm;

        String poolVmCorner = null;
        String vmDistPrice = null;
        String vmProperty9 = null;
        int vmStockDivider = 0;
        String vmSkuPicUrl = null;
        String vmSkuTitle = null;
        String vmShowDistOriginPrice = null;

        // Example: after only setVm, dirtyFlags is 0x2. Then 0x2 & 0x9 = 0 skips the corner, 0x2 &
        // 0xa = 0x2 reads and binds the product, and 0x2 & 0x8 = 0 leaves the listener alone.
        if ((dirtyFlags & 0x9L) != 0) {



                    if (poolVm != null) {
                        // read poolVm.corner
                        poolVmCorner = poolVm.getCorner();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // If vm is null, the locals keep null and 0, so the texts and picture are
                    // bound with null and the stock view gets visibility 0, which is View.VISIBLE.
                    if (vm != null) {
                        // read vm.distPrice
                        vmDistPrice = vm.getDistPrice();
                        // read vm.property9
                        vmProperty9 = vm.getProperty9();
                        // read vm.stockDivider
                        vmStockDivider = vm.getStockDivider();
                        // read vm.skuPicUrl
                        vmSkuPicUrl = vm.getSkuPicUrl();
                        // read vm.skuTitle
                        vmSkuTitle = vm.getSkuTitle();
                        // read vm.showDistOriginPrice
                        vmShowDistOriginPrice = vm.getShowDistOriginPrice();
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapters.loadPicture(this.image, null, vmSkuPicUrl, 0);
            // The int from getStockDivider goes straight to setVisibility, so it has to be
            // View.VISIBLE, INVISIBLE or GONE.
            this.mboundView3.setVisibility(vmStockDivider);
            BindingAdapters.bindProperty(this.mboundView5, vmProperty9);
            TextViewBindingAdapter.setText(this.title, vmSkuTitle);
            BindingAdapters.bindPrice(this.price, vmDistPrice, 12);
            BindingAdapters.bindOriginPrice(this.originalPrice, vmShowDistOriginPrice, 9);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on a full refresh, because the listener object never changes after
            // construction.
            this.mboundView1.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            BindingAdapters.bindCorner(this.mboundView4, poolVmCorner);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // vm
        Cms4Model31202.Model31202Data.Model31202Pool.Model31202Product vm = this.mVm;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        Cms4View31202.CmsClickHandler click = this.mClick;
        // vm != null
        boolean vmJavaLangObjectNull = false;


        // mClick and mVm are read once into locals above, so both checks and the call use the same
        // objects.
        clickJavaLangObjectNull = (click) != (null);
        vmJavaLangObjectNull = (vm) != (null);




        // A tap before both click and vm are set does nothing; sourceId is not checked because
        // this binding has only one listener.
        if (((clickJavaLangObjectNull)) && ((vmJavaLangObjectNull))) {


            // pass vm.skuId to click
            click.openFormattedUrl(vm.getSkuId());
        }
    }
}
