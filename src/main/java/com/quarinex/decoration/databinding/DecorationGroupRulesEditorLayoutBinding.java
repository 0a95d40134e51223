/*
 * Declares the views of the group-rules editor screen, including the binding of the included
 * header layout. It also declares three bindable variables: a click handler, a
 * GroupBuyingViewModel and a GroupRulesEditorViewModel. The static inflate and bind helpers attach
 * these fields to the decoration_group_rules_editor_layout layout, and the abstract setters let
 * the implementing class mark what changed before values reach the views.
 */
package com.quarinex.decoration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel;
import com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel;

public abstract class DecorationGroupRulesEditorLayoutBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final FrameLayout titleLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Binding of the included header layout. The implementing class forwards both view models, the
     * lifecycle owner and invalidation to it, so it is not set up separately.
     */
    @NonNull
    public final DecorationGroupRulesHeaderLayoutBinding headerBinding;
    @NonNull
    public final TitleBarLayout titleBar;
    /**
     * Its onConfirm runs when the confirm text is tapped. It is read at tap time, not at bind
     * time.
     */
    @Bindable
    public GroupRulesEditorActivity.GroupRulesClickHandler mClick;
    /**
     * Drives the content layout's visibility through its editable LiveData and is also handed on
     * to the header.
     */
    @Bindable
    public GroupBuyingViewModel mGroupBuyingVM;
    /**
     * Supplies the title bar text and is handed to the header as its page view model.
     */
    @Bindable
    public GroupRulesEditorViewModel mVm;
    /**
     * _localFieldCount tells the base class how many observed-field slots to keep; the
     * implementing class passes 3.
     */
    public DecorationGroupRulesEditorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,androidx.recyclerview.widget.RecyclerView recyclerView, FrameLayout titleLayout, LinearLayout contentLayout, DecorationGroupRulesHeaderLayoutBinding headerBinding
        ,TitleBarLayout titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
        this.headerBinding = headerBinding;
        this.titleBar = titleBar;
    }
    public abstract void setClick(@Nullable com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler Click);
    @Nullable
    public com.quarinex.decoration.marketing.activity.GroupRulesEditorActivity.GroupRulesClickHandler getClick() {
        return mClick;
    }

    public abstract void setGroupBuyingVM(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel GroupBuyingVM);
    @Nullable
    public com.quarinex.decoration.marketing.mvvm.viewmodel.GroupBuyingViewModel getGroupBuyingVM() {
        return mGroupBuyingVM;
    }

    public abstract void setVm(@Nullable com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel Vm);
    @Nullable
    public com.quarinex.decoration.marketing.mvvm.viewmodel.GroupRulesEditorViewModel getVm() {
        return mVm;
    }


    @NonNull
    public static DecorationGroupRulesEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DecorationGroupRulesEditorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DecorationGroupRulesEditorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the layout's binding class being this type.
        return (DecorationGroupRulesEditorLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_group_rules_editor_layout, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static DecorationGroupRulesEditorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root's layout params are not applied until the view is
        // added to a container.
        return (DecorationGroupRulesEditorLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.decoration_group_rules_editor_layout, null, false, component);
    }
    public static DecorationGroupRulesEditorLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DecorationGroupRulesEditorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view tree of this layout that already exists rather than inflating a new one.
        return (DecorationGroupRulesEditorLayoutBinding)bind(component, view, com.quarinex.decoration.R.layout.decoration_group_rules_editor_layout);
    }
}
