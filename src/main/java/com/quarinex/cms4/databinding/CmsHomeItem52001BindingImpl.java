/*
 * Concrete binding for cms_home_item_52001 that pushes a Cms4Model52001's data into the views and
 * routes four view clicks to a Cms4View52001.ItemClickListener. The setters mark bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views that the set bits cover. Each click goes through a
 * PositionClickListener carrying a source id back into onItemClick, which reads the listener and
 * model current at click time rather than at bind time.
 */
package com.quarinex.cms4.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.common.CommonBindingAdapters;
import cn.udesk.BR;
import app.click.PositionClickListener;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52001;
import com.quarinex.cms4.view.Cms4View52001;
import com.quarinex.common.view.AutoHeightViewPager;
import com.quarinex.component.view.shadowlayout.ShadowLayout;
import com.quarinex.component.view.viewpagerindicator.indicator.RectIndicator;

public class CmsHomeItem52001BindingImpl extends CmsHomeItem52001Binding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View.OnClickListener mCallback3;
    @Nullable
    public final View.OnClickListener mCallback4;
    @Nullable
    public final View.OnClickListener mCallback1;
    @Nullable
    public final View.OnClickListener mCallback2;
    @NonNull
    public final TextView mboundView2;
    @NonNull
    public final TextView mboundView3;

    static {
        sIncludes = null;
        // Views that have ids but no binding expressions, placed in slots 5 to 8 of the nine-slot
        // array; slots 0 to 4 hold the views the expressions touch.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
        sViewsWithIds.put(R.id.indicator, 8);
    }

    public CmsHomeItem52001BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public CmsHomeItem52001BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (RectIndicator) bindings[8]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[4]
                , (ShadowLayout) bindings[0]
                , (TextView) bindings[6]
                , (AutoHeightViewPager) bindings[7]
        );
        // Clears the view tags once mapping is done, and setRootTag then ties the root view to
        // this binding.
        this.image.setTag(null);
        this.moreLayout.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.shadowLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 3);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces that with
        // 0x4. The first executeBindings therefore attaches listeners, and because mask 0x5
        // includes 0x4, it also applies the model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one from a setter whose rebind has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Handles only the vm and click ids; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            setVm((Cms4Model52001) variable);
        } else if (BR.click == variableId) {
            setClick((Cms4View52001.ItemClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable Cms4Model52001 Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 0x1 alone is enough for executeBindings to redo every model-dependent view
            // update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable Cms4View52001.ItemClickListener Click) {
        this.mClick = Click;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, because onItemClick reads mClick when a
            // click happens, so setting it changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields (local field count 0), so a field change
        // never causes a rebind here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter running during this pass
        // sets fresh bits for the next pass, and they are not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Cms4Model52001 vm = mVm;
        Cms4Model52001.DataBean vmData = null;
        int vmMoreVisibility = 0;
        boolean vmDataTipsVisible = false;
        int vmDataTargetType = 0;
        boolean vmDataTargetTypeFirst = false;
        boolean vmDataTargetTypeSecond = false;

        // A null model or null data keeps the defaults: visibility 0, tips flag false and target
        // type 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if (vm != null) {
                // read vm.data
                vmData = vm.getData();
            }
            if (vmData != null) {
                vmMoreVisibility = vmData.getMoreVisibility();
                vmDataTipsVisible = vmData.isTipsVisible();
                vmDataTargetType = vmData.getTargetType();
            }
            // Example: target type 2 selects mboundView3 and deselects mboundView2; any value
            // other than 1 or 2 selects neither view.
            vmDataTargetTypeFirst = vmDataTargetType == 1;
            vmDataTargetTypeSecond = vmDataTargetType == 2;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on the full-rebind bit, because the four callback
            // objects are final and never replaced.
            this.image.setOnClickListener(mCallback1);
            this.moreLayout.setOnClickListener(mCallback4);
            this.mboundView2.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CommonBindingAdapters.setVisibilityState(this.image, vmDataTipsVisible, true);
            this.moreLayout.setVisibility(vmMoreVisibility);
            CommonBindingAdapters.setViewSelected(this.mboundView2, vmDataTargetTypeFirst);
            CommonBindingAdapters.setViewSelected(this.mboundView3, vmDataTargetTypeSecond);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // A click reaches the listener only if one is set; sources 1 and 4 also need a model with
        // non-null data, and any other source id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                Cms4Model52001 vm = mVm;
                Cms4View52001.ItemClickListener click = mClick;
                // vm.data
                Cms4Model52001.DataBean vmData = null;

                if (click != null && vm != null) {
                    vmData = vm.getData();
                    if (vmData != null) {
                        // Passes the tips field as it is at click time, not as it was at the last
                        // bind.
                        click.onTipsClick(vmData.tips);
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                Cms4View52001.ItemClickListener click = mClick;

                if (click != null) {
                    // The two text views report fixed types 1 and 2, the same target types that
                    // mark them selected in executeBindings.
                    click.onTypeClick(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                Cms4View52001.ItemClickListener click = mClick;

                if (click != null) {
                    click.onTypeClick(2);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                Cms4Model52001 vm = mVm;
                Cms4View52001.ItemClickListener click = mClick;
                // vm.data
                Cms4Model52001.DataBean vmData = null;

                if (click != null && vm != null) {
                    vmData = vm.getData();
                    if (vmData != null) {
                        // The more area reports the data's url as it is at click time.
                        click.onMoreClick(vmData.url);
                    }
                }
                break;
            }
        }
    }
    // dirty flags: 0x1L vm, 0x2L click, 0x4L full rebind including listeners
    public long mDirtyFlags = 0xffffffffffffffffL;
}
