/*
 * Gives typed access to the views and variables of the return_goods_select_zuhe_item_layout
 * layout. It holds five child views and three bindable variables: the item actions, the page view
 * model and the item. Static bind and inflate helpers build the binding through ViewDataBinding
 * with the default component. Getters read the variable fields directly. The abstract setters are
 * the path that marks a variable dirty and schedules a rebind.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

public abstract class ReturnGoodsSelectZuheItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppAddSubView addSubView;

    /**
     * Set this through setClick. Writing the public field directly sets no dirty bit and requests
     * no rebind in the implementation shown.
     */
    @Bindable
    public ReturnGoodsSelectActivity.ReturnItemActions mClick;

    @Bindable
    public ReturnGoodsSelectViewModel mPageVm;

    /**
     * This is the item the row renders. The implementation observes it through registration slot
     * 0, so field changes on it reach the views.
     */
    @Bindable
    public AfterSaleProductInfo mVm;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHeader;

    @NonNull
    public final RecyclerView recyclerSubItems;

    /**
     * The implementation passes views it picked out of the mapped bindings array. id is forwarded
     * to ViewDataBinding as the count of observed fields, which the implementation passes as 2.
     */
    public ReturnGoodsSelectZuheItemLayoutBinding(Object component, View view, int id, AppAddSubView addsubview, View line, LinearLayout llContent, LinearLayout llHeader, RecyclerView recyclerSubItems) {
        super(component, view, id);
        this.addSubView = addsubview;
        this.line = line;
        this.llContent = llContent;
        this.llHeader = llHeader;
        this.recyclerSubItems = recyclerSubItems;
    }

    /**
     * Binds an already inflated root view of this layout, using the global default
     * DataBindingComponent.
     */
    public static ReturnGoodsSelectZuheItemLayoutBinding bind(@NonNull View view) {
        return bindComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReturnGoodsSelectZuheItemLayoutBinding bindComponent(@NonNull View view, @Nullable Object obj) {
        // The cast holds only because the binding generated for this layout id is of this type.
        return (ReturnGoodsSelectZuheItemLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.return_goods_select_zuhe_item_layout);
    }

    @NonNull
    public static ReturnGoodsSelectZuheItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout params declared on the XML root are not applied.
        return inflateComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReturnGoodsSelectZuheItemLayoutBinding inflateAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Pass the parent with attachToParent false, as a RecyclerView adapter needs, so layout
        // params resolve without adding the view.
        return inflateAttachComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReturnGoodsSelectZuheItemLayoutBinding inflateAttachComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ReturnGoodsSelectZuheItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.return_goods_select_zuhe_item_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ReturnGoodsSelectZuheItemLayoutBinding inflateComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ReturnGoodsSelectZuheItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.return_goods_select_zuhe_item_layout, null, false, component);
    }

    @Nullable
    public ReturnGoodsSelectActivity.ReturnItemActions getClick() {
        return this.mClick;
    }

    @Nullable
    public ReturnGoodsSelectViewModel getPageVm() {
        return this.mPageVm;
    }

    @Nullable
    public AfterSaleProductInfo getVm() {
        return this.mVm;
    }

    /**
     * ReturnGoodsSelectZuheItemLayoutBindingImpl implements these setters. Each one sets its own
     * dirty bit and calls requestRebind, so views update on the next binding pass rather than at
     * once.
     */
    public abstract void setClick(@Nullable ReturnGoodsSelectActivity.ReturnItemActions returnItemActions);

    public abstract void setPageVm(@Nullable ReturnGoodsSelectViewModel returnGoodsSelectViewModel);

    public abstract void setVm(@Nullable AfterSaleProductInfo afterSaleProductInfo);
}
