/*
 * Gives typed access to the views and variables of the return_goods_select_zuhe_xiaoqi_item_layout
 * layout. It has the same three bindable variables as ReturnGoodsSelectZuheItemLayoutBinding and
 * holds four child views, with no nested sub-item list. Static bind and inflate helpers create it
 * with the default component. The getters return the variable fields, and the abstract setters are
 * where a concrete subclass marks them dirty and schedules view updates.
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

import com.quarinex.pos.R;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.daldenia.app.pos.returngoods.ui.activity.ReturnGoodsSelectActivity;
import com.daldenia.app.pos.returngoods.ui.mvvm.viewmodel.ReturnGoodsSelectViewModel;
import com.daldenia.component.lkui.view.AppAddSubView;

public abstract class ReturnGoodsSelectZuheXiaoqiItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppAddSubView addSubView;

    /**
     * Set this through setClick. A direct write to the public field does not pass through the
     * setter that triggers a rebind.
     */
    @Bindable
    public ReturnGoodsSelectActivity.ReturnItemActions mClick;

    @Bindable
    public ReturnGoodsSelectViewModel mPageVm;

    @Bindable
    public AfterSaleProductInfo mVm;

    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final LinearLayout llHeader;

    /**
     * These views come from the bindings array mapped by a concrete subclass. id is forwarded to
     * ViewDataBinding as its count of observed fields.
     */
    public ReturnGoodsSelectZuheXiaoqiItemLayoutBinding(Object component, View view, int id, AppAddSubView addsubview, View line, LinearLayout llContent, LinearLayout llHeader) {
        super(component, view, id);
        this.addSubView = addsubview;
        this.line = line;
        this.llContent = llContent;
        this.llHeader = llHeader;
    }

    /**
     * Binds an already inflated root view of this layout using the global default
     * DataBindingComponent.
     */
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding bind(@NonNull View view) {
        return bindComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding bindComponent(@NonNull View view, @Nullable Object obj) {
        // The cast holds only because the binding generated for this layout id is of this type.
        return (ReturnGoodsSelectZuheXiaoqiItemLayoutBinding) ViewDataBinding.bind(obj, view, R.layout.return_goods_select_zuhe_xiaoqi_item_layout);
    }

    @NonNull
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so layout params on the XML root are not applied.
        return inflateComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding inflateAttach(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Pass the parent with attachToParent false inside an adapter, so layout params resolve
        // without adding the view to the parent.
        return inflateAttachComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding inflateAttachComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (ReturnGoodsSelectZuheXiaoqiItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.return_goods_select_zuhe_xiaoqi_item_layout, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ReturnGoodsSelectZuheXiaoqiItemLayoutBinding inflateComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ReturnGoodsSelectZuheXiaoqiItemLayoutBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.return_goods_select_zuhe_xiaoqi_item_layout, null, false, component);
    }

    /**
     * The getters return the stored fields as they are, which may be null before the matching
     * setter has been called.
     */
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
     * These setters are abstract. A concrete subclass decides how each variable marks views dirty
     * and when the rebind runs.
     */
    public abstract void setClick(@Nullable ReturnGoodsSelectActivity.ReturnItemActions returnItemActions);

    public abstract void setPageVm(@Nullable ReturnGoodsSelectViewModel returnGoodsSelectViewModel);

    public abstract void setVm(@Nullable AfterSaleProductInfo afterSaleProductInfo);
}
