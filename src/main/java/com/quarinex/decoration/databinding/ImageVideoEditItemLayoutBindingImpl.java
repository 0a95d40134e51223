/*
 * Concrete binding for the item row, tracked with a three-bit dirty mask: 0x1 for vm, 0x2 for
 * click and 0x4 for a full invalidate. The setters OR in their bit and request a rebind.
 * executeBindings takes a snapshot of the mask, clears it, and then pushes vm into the square
 * image through MarketingBindingAdapters and attaches the item click listener, but only for the
 * bits that are set. A click on itemView goes through a PositionClickListener that was given this
 * binding and id 1, and arrives at onItemClick, which calls deleteImage on the current handler
 * with the current vm.
 */
package com.quarinex.decoration.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.decoration.R;

import app.binding2.MarketingBindingAdapters;

import app.view.PositionClickListener;

import cn.udesk.BR;

/**
 * Implements the position callback so the item's click listener can call back into this binding.
 */
public class ImageVideoEditItemLayoutBindingImpl extends ImageVideoEditItemLayoutBinding implements PositionClickListener.OnPositionClickCallback {

    // views
    @NonNull
    public final com.quarinex.component.view.squareview.SquareRelativeLayout rootLayout;
    /**
     * Bindings slot 2; this view receives the click that leads to deleteImage.
     */
    @NonNull
    public final android.view.View itemView;

    // click callback
    @Nullable
    public final android.view.View.OnClickListener callback;



    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives id-only views fixed slots: R.id.item goes to 3 and R.id.btn goes to 4. mapBindings
     * fills slots 0 to 2 from the views that carry expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }

    public ImageVideoEditItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, match the highest index used in the id map and the
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ImageVideoEditItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is ever registered and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.quarinex.component.view.squareview.RoundFrameLayout) bindings[3]
            , (com.quarinex.component.view.squareview.SquareImageView) bindings[1]
            );
        // Clears the tag that mapBindings used to find this view.
        this.squareImage.setTag(null);
        this.rootLayout = (com.quarinex.component.view.squareview.SquareRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemView = (android.view.View) bindings[2];
        this.itemView.setTag(null);
        // Stores this binding on the root view so later lookups by view can return it.
        setRootTag(root);
        // listeners
        this.callback = new PositionClickListener(this, 1);
        // The field initializer ran before this line, so this call replaces the all-ones mask with
        // 0x4 and the first pass applies everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; since both masks in executeBindings include 0x4, no
                // pending work is lost.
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
        // An unknown id returns false. A known id with a value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.quarinex.decoration.marketing.model.ImageOrderEditModel) variable);
        }
        else if (BR.click == variableId) {
            setClick((com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.decoration.marketing.model.ImageOrderEditModel Vm) {
        this.vm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's vm property, and requestRebind then schedules
        // executeBindings rather than running it inline.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler Click) {
        this.click = Click;
        synchronized(this) {
            // Bit 0x2 is in neither executeBindings mask, so a new handler only changes what
            // onItemClick reads on the next click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the binding has no local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so a setter that runs during the pass
        // marks the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.decoration.marketing.model.ImageOrderEditModel vm = this.vm;

        // 0x5 is vm (0x1) or invalidate all (0x4). For example, setVm alone leaves 0x1, so the
        // image is rebound but the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {

                MarketingBindingAdapters.bindImageOrderDisplayImage(this.squareImage, vm);
        }
        // The listener is set only on a full invalidate, because callback is final and never
        // changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemView.setOnClickListener(callback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm
        com.quarinex.decoration.marketing.model.ImageOrderEditModel vm = this.vm;
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        com.quarinex.decoration.marketing.activity.ImageVideoEditActivity.ImageClickHandler click = this.click;



        // The position and view arguments are ignored. A null handler makes the click do nothing.
        clickJavaLangObjectNull = (click) != (null);
        if (clickJavaLangObjectNull) {


            // vm is passed without a null check, so the handler may receive null.
            click.deleteImage(vm);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm
        flag 1 (0x2L): click
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
