/*
 * Concrete binding for the intelligence tools layout. It pulls the layout's views out of a flat
 * bindings array, shows vm.title in the title view, switches two containers between visible and
 * gone from vm.loading, and routes four click targets to the click handler. Its state is the
 * mDirtyFlags bitmask, guarded by synchronized(this): setters and observer callbacks set bits and
 * request a rebind, and executeBindings takes and clears the bits and updates only the views those
 * bits cover. The constructor's invalidateAll makes the first pass bind everything.
 */
package com.quarinex.module_tool.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.module_tool.R;

import cn.udesk.BR;
import click.PositionClickListener;

/**
 * Implements PositionClickListener.ClickCallback so the four listeners share one onItemClick, told
 * apart by the position each was created with.
 */
public class IntelligenceToolsLayoutBindingImpl extends IntelligenceToolsLayoutBinding implements PositionClickListener.ClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views with ids get bindings slots 8 to 16. Slots 0 to 7 hold the root and seven views
        // found through binding tags instead of ids; the constructor reads those and then clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.ll_first_title, 12);
        sViewsWithIds.put(R.id.rv_content, 13);
        sViewsWithIds.put(R.id.ll_tab_layout, 14);
        sViewsWithIds.put(R.id.tl_layout, 15);
        sViewsWithIds.put(R.id.line, 16);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mRootLayout;
    @NonNull
    public final android.widget.TextView mTitleView;
    @Nullable
    public final android.view.View.OnClickListener mEditClickListener;
    @Nullable
    public final android.view.View.OnClickListener mSearchClickListener;
    @Nullable
    public final android.view.View.OnClickListener mCancelClickListener;
    @Nullable
    public final android.view.View.OnClickListener mCloseClickListener;

    public IntelligenceToolsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the slot count, indices 0 to 16, which matches the highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public IntelligenceToolsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed fields: slot 0 is vm.title and slot 1 is vm.loading, the
        // same numbers onFieldChange switches on.
        super(bindingComponent, root, 2
                , (com.google.android.material.appbar.AppBarLayout) bindings[8]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[16]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.quarinex.tool.view.LSB2BToolsTabLayout) bindings[15]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
        );
        // The tags used to find these views are cleared once the views are captured; setRootTag
        // then stores this binding on the root view.
        this.backText.setTag(null);
        this.backTextImg.setTag(null);
        this.mRootLayout = (android.widget.FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[6];
        this.mTitleView.setTag(null);
        this.rlTabContainer.setTag(null);
        this.rlToolContent.setTag(null);
        this.tvRight.setTag(null);
        this.tvShowRemoveBtn.setTag(null);
        setRootTag(root);
        // listeners
        mEditClickListener = new PositionClickListener(this, 4);
        mSearchClickListener = new PositionClickListener(this, 2);
        mCancelClickListener = new PositionClickListener(this, 3);
        mCloseClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing. 0x10 is inside every mask executeBindings tests (0x17,
            // 0x15, 0x16, 0x10), so this one flag forces the title, the visibility and the
            // listeners to be bound again.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the vm and click ids. A value of the wrong type for those ids
        // fails the cast with ClassCastException, and any other id is ignored and reports false.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel) variable);
        } else if (BR.click == variableId) {
            setClick((com.quarinex.tool.fragment.IntelligenceToolsFragment.ToolsClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel Vm) {
        // Bit 0x4 falls in both the 0x15 and 0x16 masks, so the next pass re-reads title and
        // loading from the new vm and moves the observers onto its fields.
        this.mVm = Vm;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quarinex.tool.fragment.IntelligenceToolsFragment.ToolsClickHandler Click) {
        // Bit 0x8 is in no mask that executeBindings tests, so no view changes. The listeners read
        // mClick when a click happens, which is enough to pick up the new handler.
        this.mClick = Click;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers come from the updateRegistration and updateLiveDataRegistration calls
        // in executeBindings; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeVmTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeVmLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeVmTitle(androidx.databinding.ObservableField<java.lang.String> VmTitle, int fieldId) {
        // Only the whole-object change id counts; a change reported under any other property id
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeVmLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and reset inside the lock, so a change that arrives while views are
        // being updated sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quarinex.tool.mvvm.viewmodel.IntelligenceToolsViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoading = null;
        androidx.databinding.ObservableField<java.lang.String> vmTitle = null;
        java.lang.Boolean vmLoadingGet = null;
        int vmLoadingViewRlToolContentViewGONEViewVISIBLE = 0;
        int vmLoadingViewRlTabContainerViewVISIBLEViewGONE = 0;
        java.lang.String vmTitleGet = null;

        // 0x17 joins vm.title, vm.loading, vm and invalidateAll, the only causes for reading
        // values from the view model.
        if ((dirtyFlags & 0x17L) != 0) {

            if ((dirtyFlags & 0x15L) != 0) {

                if (vm != null) {
                    // read vm.title
                    vmTitle = vm.title;
                }
                // Runs even when vmTitle is null, so switching to a null vm, or to a vm with no
                // title, drops the old observer in slot 0.
                updateRegistration(0, vmTitle);

                if (vmTitle != null) {
                    // read vm.title.get()
                    vmTitleGet = vmTitle.get();
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (vm != null) {
                    // read vm.loading
                    vmLoading = vm.loading;
                }
                // Registers vm.loading in slot 1 the same way, so its changes arrive through
                // onChangeVmLoading as bit 0x2.
                updateLiveDataRegistration(1, vmLoading);

                if (vmLoading != null) {
                    // read vm.loading.getValue()
                    vmLoadingGet = vmLoading.getValue();
                }

                // safeUnbox turns a null Boolean into false, so with no vm or no loading value the
                // tool content is visible and the tab container is gone.
                boolean vmLoadingViewRvToolContentViewVISIBLEViewGONEJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmLoadingGet);
                if ((dirtyFlags & 0x16L) != 0) {
                    if (vmLoadingViewRvToolContentViewVISIBLEViewGONEJavaLangBooleanFalse) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }


                // read vm.loading.getValue() ? View.GONE : View.VISIBLE
                vmLoadingViewRlToolContentViewGONEViewVISIBLE = ((vmLoadingViewRvToolContentViewVISIBLEViewGONEJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read vm.loading.getValue() ? View.VISIBLE : View.GONE
                vmLoadingViewRlTabContainerViewVISIBLEViewGONE = ((vmLoadingViewRvToolContentViewVISIBLEViewGONEJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on a full invalidation. They are fixed objects that read
        // mClick at click time, so they never need re-attaching.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backText.setOnClickListener(mSearchClickListener);
            this.backTextImg.setOnClickListener(mCloseClickListener);
            this.tvRight.setOnClickListener(mCancelClickListener);
            this.tvShowRemoveBtn.setOnClickListener(mEditClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, vmTitleGet);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            this.rlTabContainer.setVisibility(vmLoadingViewRlTabContainerViewVISIBLEViewGONE);
            this.rlToolContent.setVisibility(vmLoadingViewRlToolContentViewGONEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, View view) {
        // mClick is read once into a local, and with no handler the click is dropped. Example:
        // tapping backText carries position 2 and calls openSearchPage, while tapping
        // tvShowRemoveBtn carries 4 and calls onEditClick.
        com.quarinex.tool.fragment.IntelligenceToolsFragment.ToolsClickHandler click = mClick;

        switch (position) {
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onCloseClick();
                }
                break;
            }
            case 4: {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onEditClick();
                }
                break;
            }
            case 2: {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.openSearchPage();
                }
                break;
            }
            case 3: {
                // click != null
                boolean clickJavaLangObjectNull = false;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {


                    click.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.title
        flag 1 (0x2L): vm.loading
        flag 2 (0x4L): vm
        flag 3 (0x8L): click
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): vm.loading.getValue() is false
        flag 6 (0x40L): vm.loading.getValue() is true
        flag 7 (0x80L): vm.loading.getValue() is false
        flag 8 (0x100L): vm.loading.getValue() is true
    flag mapping end*/
}
