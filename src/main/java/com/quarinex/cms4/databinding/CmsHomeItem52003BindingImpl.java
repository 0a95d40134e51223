/*
 * Binds the 52003 model to a card with three title/value pairs, an update time and a more row, and
 * turns two kinds of tap into handler calls. The constructor takes sixteen views from mapBindings,
 * clears their tags, builds two listeners with ids 1 and 2, and calls invalidateAll. Setters mark
 * bits in dirtyFlags and request a rebind. executeBindings reads and clears those bits and, when
 * the model part is dirty, copies every value from vm.getData() into the views. Taps arrive at
 * onItemClick, which switches on the listener id and reads the current handler and model at that
 * point.
 */
package com.quarinex.cms4.databinding;

import app.click.PositionClickListener;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.cms4.R;
import com.quarinex.cms4.model.Cms4Model52003;
import com.quarinex.cms4.view.Cms4View52003;
import com.quarinex.component.view.shadowlayout.ShadowLayout;

import cn.udesk.BR;

public class CmsHomeItem52003BindingImpl extends CmsHomeItem52003Binding implements PositionClickListener.ItemClickCallback {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 10 to 15, while slots 0 to 9 are the tagged views mapped in the
        // constructor.
        sViewsWithIds.put(R.id.cl_title, 10);
        sViewsWithIds.put(R.id.tv_title, 11);
        sViewsWithIds.put(R.id.ll_data, 12);
        sViewsWithIds.put(R.id.ll_data1, 13);
        sViewsWithIds.put(R.id.ll_data2, 14);
        sViewsWithIds.put(R.id.ll_data3, 15);
    }

    // views
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvDataTitle1;
    @NonNull
    public final TextView tvData1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView tvData2;
    @NonNull
    public final TextView tvTitle3;
    @NonNull
    public final TextView tvData3;
    @Nullable
    public final View.OnClickListener moreClickListener;
    @Nullable
    public final View.OnClickListener itemClickListener;

    public long dirtyFlags = -1;

    public CmsHomeItem52003BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: ten tagged views (0 to 9) plus the six id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public CmsHomeItem52003BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: slot 0, the inflated root, becomes
        // shadowLayout, slot 3 becomes llMore, slot 1 tvUpdate and slot 11 tvTitle, while cl_title
        // in slot 10 is passed as constraintRoot.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[3]
                , (ShadowLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[11]
        );
        // Base-class views are tagged too, so their tags are cleared here once the base
        // constructor has assigned them.
        this.llMore.setTag(null);
        this.tvMore = (TextView) bindings[2];
        this.tvMore.setTag(null);
        this.tvDataTitle1 = (TextView) bindings[4];
        this.tvDataTitle1.setTag(null);
        this.tvData1 = (TextView) bindings[5];
        this.tvData1.setTag(null);
        this.tvTitle2 = (TextView) bindings[6];
        this.tvTitle2.setTag(null);
        this.tvData2 = (TextView) bindings[7];
        this.tvData2.setTag(null);
        this.tvTitle3 = (TextView) bindings[8];
        this.tvTitle3.setTag(null);
        this.tvData3 = (TextView) bindings[9];
        this.tvData3.setTag(null);
        this.shadowLayout.setTag(null);
        this.tvUpdate.setTag(null);
        setRootTag(root);
        // listeners
        moreClickListener = new PositionClickListener(this, 1);
        // This listener carries id 2, which onItemClick routes to the URL branch; the one created
        // above carries id 1, routed to onMoreClick.
        itemClickListener = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set; since the model branches test mask 0x5, a full rebind re-reads
            // the model as well as attaching the listeners.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((Cms4Model52003) variable);
        } else if (BR.click == variableId) {
            setClick((Cms4View52003.ClickHandler52003) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.quarinex.cms4.model.Cms4Model52003 Vm) {
        this.vm = Vm;
        synchronized (this) {
            // Bit 0x1 marks the model as changed; it is set under the lock executeBindings uses,
            // so a change made during a bind survives for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable com.quarinex.cms4.view.Cms4View52003.ClickHandler52003 Click) {
        this.click = Click;
        synchronized (this) {
            // Bit 0x2 is never tested in executeBindings; the handler is read from this.click when
            // a tap arrives, so no view needs rebinding for it.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int id, View view) {
        switch (id) {
            // Id 1, from tvMore, calls onMoreClick when a handler is set and does nothing
            // otherwise.
            case 1: {
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.quarinex.cms4.view.Cms4View52003.ClickHandler52003 click = this.click;

                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.onMoreClick();
                }

                break;
            }
            // Id 2, from llMore, opens the model's URL only when the handler, the model and its
            // data are all non-null; a null URL is still passed to openUrl.
            case 2: {
                // vm.getData().getUrl()
                java.lang.String vmGetDataUrl = null;
                // vm.getData() != null
                boolean vmGetDataJavaLangObjectNull = false;
                // vm
                com.quarinex.cms4.model.Cms4Model52003 vm = this.vm;
                // click != null
                boolean clickJavaLangObjectNull = false;
                // vm.getData()
                com.quarinex.cms4.model.Cms4Model52003.InfoBean vmGetData = null;
                // vm != null
                boolean vmJavaLangObjectNull = false;
                // click
                com.quarinex.cms4.view.Cms4View52003.ClickHandler52003 click = this.click;

                clickJavaLangObjectNull = (click) != (null);
                vmJavaLangObjectNull = (vm) != (null);
                if (clickJavaLangObjectNull) {
                    if (vmJavaLangObjectNull) {
                        vmGetData = vm.getData();

                        vmGetDataJavaLangObjectNull = (vmGetData) != (null);
                        if (vmGetDataJavaLangObjectNull) {
                            vmGetDataUrl = vmGetData.getUrl();
                            click.openUrl(vmGetDataUrl);
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step keeps updates from setters that run
            // during the bind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // vm.getData().getData1()
        SpannableString vmGetDataData1 = null;
        // vm.getData().getMoreVisibility()
        int vmGetDataMoreVisibility = 0;
        // vm.getData().getData3()
        SpannableString vmGetDataData3 = null;
        // vm
        com.quarinex.cms4.model.Cms4Model52003 vm = this.vm;
        // vm.getData().getTitle2()
        java.lang.String vmGetDataTitle2 = null;
        // vm.getData().getData2()
        SpannableString vmGetDataData2 = null;
        // vm.getData().getTitle1()
        java.lang.String vmGetDataTitle1 = null;
        // vm.getData().getTitle3()
        java.lang.String vmGetDataTitle3 = null;
        // vm.getData()
        com.quarinex.cms4.model.Cms4Model52003.InfoBean vmGetData = null;
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm.getData() != null
        boolean vmGetDataJavaLangObjectNull = false;
        // vm.getData().getLast_update_time()
        java.lang.String vmGetDataLast_update_time = null;

        // With mask 0x5 this runs for a new model or a full rebind; a new handler alone (0x2)
        // leaves all values unread.
        if ((dirtyFlags & 0x5L) != 0) {
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {
                vmGetData = vm.getData();
            }

            // If vm is null, vmGetData stays null too, so this one check covers both cases.
            vmGetDataJavaLangObjectNull = (vmGetData) != (null);
            if (vmGetDataJavaLangObjectNull) {
                vmGetDataData1 = vmGetData.getData1();
                vmGetDataTitle3 = vmGetData.getTitle3();
                vmGetDataData3 = vmGetData.getData3();
                // A missing model or missing data leaves visibility at 0, which is View.VISIBLE,
                // so the more row shows while the texts are empty.
                vmGetDataMoreVisibility = vmGetData.getMoreVisibility();
                vmGetDataTitle2 = vmGetData.getTitle2();
                vmGetDataData2 = vmGetData.getData2();
                vmGetDataTitle1 = vmGetData.getTitle1();
                vmGetDataLast_update_time = vmGetData.getLast_update_time();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // llMore gets the URL listener and tvMore the more listener; both are attached only on
            // a full rebind.
            this.llMore.setOnClickListener(itemClickListener);
            this.tvMore.setOnClickListener(moreClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The visibility int comes straight from the model, so it has to be one of
            // View.VISIBLE, INVISIBLE or GONE.
            this.llMore.setVisibility(vmGetDataMoreVisibility);
            TextViewBindingAdapter.setText(this.tvDataTitle1, vmGetDataTitle1);
            TextViewBindingAdapter.setText(this.tvData1, vmGetDataData1);
            TextViewBindingAdapter.setText(this.tvTitle2, vmGetDataTitle2);
            TextViewBindingAdapter.setText(this.tvData2, vmGetDataData2);
            TextViewBindingAdapter.setText(this.tvTitle3, vmGetDataTitle3);
            TextViewBindingAdapter.setText(this.tvData3, vmGetDataData3);
            // tvTitle from the base class is not set in this method.
            TextViewBindingAdapter.setText(this.tvUpdate, vmGetDataLast_update_time);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }
}
