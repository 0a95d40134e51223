/*
 * Declares the binding contract for the group-rules item layout. It holds a bindable model, a
 * position, the showDelete flag, a click handler and the two view models, plus three EditText
 * references fixed at construction. Unlike the header and footer bindings, its bindable fields
 * carry no m prefix, and their abstract setters are left to a concrete subclass. The inflate and
 * bind factories follow the same pattern as the other bindings but use
 * decoration_group_rules_item_layout.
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

public abstract class DecorationGroupRulesItemLayoutBinding extends ViewDataBinding {

    @Bindable
    public GroupRulesModel vm;
    @Bindable
    public GroupBuyingViewModel groupBuyingVM;
    /**
     * Boxed Boolean, so getShowDelete can return null before setShowDelete runs.
     */
    @Bindable
    public Boolean showDelete;
    /**
     * Final and assigned once in the constructor, so these EditText references cannot be replaced
     * after the binding is built.
     */
    @NonNull
    public final android.widget.EditText firstEditText;
    @Bindable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler click;
    /**
     * Primitive int, so getPosition returns 0 rather than null before setPosition runs.
     */
    @Bindable
    public int position;
    @NonNull
    public final android.widget.EditText secondEditText;
    @NonNull
    public final android.widget.EditText thirdEditText;
    @Bindable
    public GroupRulesEditorViewModel pageVM;

    /**
     * The EditText arguments are stored in parameter order (first, second, third), so passing them
     * in another order stores the views under the wrong names.
     */
    public DecorationGroupRulesItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText firstEditText
        , android.widget.EditText secondEditText
        , android.widget.EditText thirdEditText
    ) {
        // The EditText fields are still null while the base constructor runs, because they are
        // assigned only after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
    }
    public abstract void setVm(@Nullable GroupRulesModel vm);

    @Nullable
    public GroupRulesModel getVm() {
        return vm;
    }
    public abstract void setGroupBuyingVM(@Nullable GroupBuyingViewModel groupBuyingVM);

    @Nullable
    public GroupBuyingViewModel getGroupBuyingVM() {
        return groupBuyingVM;
    }
    public abstract void setShowDelete(@Nullable Boolean showDelete);

    @Nullable
    public Boolean getShowDelete() {
        return showDelete;
    }
    public abstract void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler click);

    @Nullable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler getClick() {
        return click;
    }
    /**
     * Takes a primitive, so position cannot be cleared to null the way the object-typed variables
     * can.
     */
    public abstract void setPosition(int position);

    public int getPosition() {
        return position;
    }
    public abstract void setPageVM(@Nullable GroupRulesEditorViewModel pageVM);

    @Nullable
    public GroupRulesEditorViewModel getPageVM() {
        return pageVM;
    }

    @NonNull
    public static DecorationGroupRulesItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the given parent for layout params and attaches to it only when attachToRoot is true.
     */
    @NonNull
    public static DecorationGroupRulesItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesItemLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_item_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static DecorationGroupRulesItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DecorationGroupRulesItemLayoutBinding>inflateInternal(inflater, R.layout.decoration_group_rules_item_layout, root, attachToRoot, component);
    }
    /**
     * Attaches to a view already inflated from the item layout, using the default component.
     */
    public static DecorationGroupRulesItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationGroupRulesItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DecorationGroupRulesItemLayoutBinding)bind(component, view, R.layout.decoration_group_rules_item_layout);
    }
}
