/*
 * Keeps the item layout2 views in step with vm and click through a three-bit dirty mask. The
 * setters set their bits and request a rebind, invalidateAll sets the full-rebind bit, and
 * executeBindings reads and clears the mask under a lock. On a vm change it sizes rootLayout and
 * the image, sets the background, loads the image, tints the description background and sets both
 * texts. Unlike layout1, the tap listener goes on rootLayout, the outer view is a FrameLayout, and
 * the item size and description colour filter are bound instead of a description text colour.
 */
package com.quarinex.cms4.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.cms4.activity.R;

import adapter.BindingAdapters;
import cn.udesk.BR;
import callback.ClickHandler;
import app.binding.common.CommonBindingAdapters;

/**
 * Binds vm and click onto item layout2; taps on rootLayout come back through
 * _internalCallbackOnClick via ClickHandler.ClickCallback.
 */
public class ActivityCmsTemplate31203ItemLayout2BindingImpl extends ActivityCmsTemplate31203ItemLayout2Binding implements ClickHandler.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends the guidelines to slots 5 (description bottom), 6 (title bottom) and 7 (title top),
     * which match the superclass constructor arguments below.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gl_desc_bottom, 5);
        sViewsWithIds.put(R.id.gl_title_bottom, 6);
        sViewsWithIds.put(R.id.gl_title_top, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback0;

    public ActivityCmsTemplate31203ItemLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 is the outer FrameLayout, 1 rootLayout, 2 image, 3 title, 4
        // desc, and 5 to 7 the guidelines. The casts below depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivityCmsTemplate31203ItemLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags are cleared after mapBindings has used them to find these views. Guidelines
        // were found by id and keep their tags.
        this.rootLayout.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.desc.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so a later bind() on it can find the same instance.
        setRootTag(root);
        // listeners
        mCallback0 = new ClickHandler(this, 1);
        // Replaces the all-ones starting value with the full-rebind bit 0x4. That bit matches both
        // the 0x4 and 0x5 checks, so the first pass attaches the listener and binds the item.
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
            // Returns true for any set bit, even 0x2 alone, which leads to no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids other than these two. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.cms4.activity.view.Cms4View31203.BrandPoolClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item vm) {
        this.vm = vm;
        synchronized(this) {
            // Bit 0x1 is set under the lock that executeBindings uses for its read-and-clear, so a
            // change made mid-pass is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.cms4.activity.view.Cms4View31203.BrandPoolClickHandler click) {
        this.click = click;
        synchronized(this) {
            // Bit 0x2 has no branch in executeBindings, because the handler is read at tap time.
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
            // The mask is copied and cleared atomically with respect to the setters, so bits they
            // set afterwards wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmItemSize = 0;
        java.lang.String vmDescBackgroundColorFilter = null;
        java.lang.String vmTitle = null;
        java.lang.String vmImageSrc = null;
        java.lang.String vmDesc = null;
        int vmBackgroundResourceId = 0;
        com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item vm = this.vm;
        int vmImageSize = 0;

        // 0x5 is vm (0x1) or full rebind (0x4). A mask of 0x2 alone skips this block and the ones
        // below.
        if ((dirtyFlags & 0x5L) != 0) {



                // When vm is null, every local keeps its default: sizes 0, background id 0, and
                // null strings for the texts, image source and colour filter.
                if (vm != null) {
                    // read vm.itemSize
                    vmItemSize = vm.getItemSize();
                    // read vm.descBackgroundColorFilter
                    vmDescBackgroundColorFilter = vm.getDescBackgroundColorFilter();
                    // read vm.title
                    vmTitle = vm.getTitle();
                    // read vm.image
                    vmImageSrc = vm.getImage();
                    // read vm.desc
                    vmDesc = vm.getDesc();
                    // read vm.backgroundResourceId
                    vmBackgroundResourceId = vm.getBackgroundResourceId();
                    // read vm.imageSize
                    vmImageSize = vm.getImageSize();
                }
        }
        // The listener is attached only on a full rebind. mCallback0 never changes, so vm updates
        // do not need to attach it again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // rootLayout is sized from itemSize, while the image gets its own imageSize. Both
            // receive 0 when vm is null.
            BindingAdapters.setSize(this.rootLayout, vmItemSize);
            BindingAdapters.setBackgroundResourceId(this.rootLayout, vmBackgroundResourceId);
            BindingAdapters.setSize(this.image, vmImageSize);
            CommonBindingAdapters.setMiddleImage(this.image, null, vmImageSrc, 0);
            BindingAdapters.setBackgroundColorFilter(this.desc, vmDescBackgroundColorFilter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, vmDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, vmTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // vm
        com.quarinex.cms4.activity.model.Cms4Model31203.Model31203Data.Model31203Item vm = this.vm;
        // click
        com.quarinex.cms4.activity.view.Cms4View31203.BrandPoolClickHandler click = this.click;



        // vm and click were each read once into locals above. The tap is ignored if either one is
        // null; otherwise openBrandPool gets the item's index. sourceId is never checked.
        clickJavaLangObjectNull = (click) != (null);
        vmJavaLangObjectNull = (vm) != (null);
        if (clickJavaLangObjectNull) {


            if (vmJavaLangObjectNull) {


                click.openBrandPool(vm.getIndex());
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
