/*
 * Declares the binding contract for the group-rules header layout. It has four bindable variables:
 * a GroupRulesModel, the click handler, the editor page view model and the group-buying view
 * model, each with an abstract setter. Its inflate and bind factories work like the footer
 * binding's but point at decoration_group_rules_header_layout. Getters return the stored fields
 * directly, and each stays null until its setter runs.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.GroupRulesModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel;

public abstract class DecorationGroupRulesHeaderLayoutBinding extends ViewDataBinding {

    @Bindable
    public GroupRulesModel mVm;
    @Bindable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler mClick;
    @Bindable
    public GroupRulesEditorViewModel mPageVM;
    @Bindable
    public GroupBuyingViewModel mGroupBuyingVM;

    public DecorationGroupRulesHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Each setter is implemented by the concrete binding, which decides whether the change
     * schedules a rebind; for this layout only the page and group-buying setters do.
     */
    public abstract void setVm(@Nullable GroupRulesModel vm);

    @Nullable
    public GroupRulesModel getVm() {
        return mVm;
    }
    public abstract void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler click);

    @Nullable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler getClick() {
        return mClick;
    }
    /**
     * The page view model supplies the showOperationInHeader LiveData, which decides the
     * visibility of the header's second and third child views.
     */
    public abstract void setPageVM(@Nullable GroupRulesEditorViewModel pageVM);

    @Nullable
    public GroupRulesEditorViewModel getPageVM() {
        return mPageVM;
    }
    /**
     * The group-buying view model supplies the LiveData behind the first TextView's visibility.
     */
    public abstract void setGroupBuyingVM(@Nullable GroupBuyingViewModel groupBuyingVM);

    @Nullable
    public GroupBuyingViewModel getGroupBuyingVM() {
        return mGroupBuyingVM;
    }

    @NonNull
    public static DecorationGroupRulesHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: no parent, attachToRoot false, default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DecorationGroupRulesHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesHeaderLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_header_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesHeaderLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_header_layout, root, attachToRoot, component);
    }
    /**
     * Attaches to a view already inflated from the header layout, using the default component.
     */
    public static DecorationGroupRulesHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationGroupRulesHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DecorationGroupRulesHeaderLayoutBinding)bind(component, view, R.layout.decoration_group_rules_header_layout);
    }
}
