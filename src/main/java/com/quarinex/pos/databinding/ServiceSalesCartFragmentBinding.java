/*
 * Holds typed references to the views of the service sales cart fragment layout, plus three
 * bindable variables: the cart view model, the scan-search click actions and the shared main view
 * model. Every static inflate and bind method passes the layout id
 * R.layout.service_sales_cart_fragment to the data binding library, which builds the concrete
 * binding for that layout. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The getters only return the stored fields, and the
 * setters are abstract, so a subclass decides how storing a variable schedules a rebind.
 */
package com.quarinex.pos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.daldenia.app.pos.service.ui.fragment.ServiceSalesCartFragment;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesCartViewModel;
import com.daldenia.app.pos.service.ui.mvvm.viewmodel.ServiceSalesMainViewModel;
import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;

public abstract class ServiceSalesCartFragmentBinding extends ViewDataBinding {
    @NonNull
    public final BBSRecyclerView2 recyclerView;
    @NonNull
    public final ImageView saleFlagImage;
    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout titleContentLayout;
    @NonNull
    public final LinearLayout searchActionLayout;
    @NonNull
    public final TypeFaceTextView nickNameText;
    @NonNull
    public final TypeFaceTextView saleManNameText;
    @NonNull
    public final TextView searchButton;
    @NonNull
    public final EditText keywordsEdit;

    @NonNull
    public final RelativeLayout searchLayout;
    @NonNull
    public final TitleBarLayout titleBar;
    @NonNull
    public final TypeFaceTextView levelText;
    @NonNull
    public final TypeFaceTextView clerkText;
    /**
     * The bindable fields start null and are written only through the subclass setters, so each
     * getter may return null before the first set.
     */
    @Bindable
    public ServiceSalesCartViewModel vm;
    @Bindable
    public ServiceSalesCartFragment.ScanSearchActions click;
    @Bindable
    public ServiceSalesMainViewModel mainVm;

    /**
     * Stores each view reference once. The superclass receives the binding component, the root
     * view and the number of observable slots the subclass will track.
     */
    public ServiceSalesCartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, BBSRecyclerView2 recyclerView, ImageView saleFlagImage, ImageView backImage, LinearLayout titleContentLayout, LinearLayout searchActionLayout, TypeFaceTextView nickNameText, TypeFaceTextView saleManNameText, TextView searchButton, EditText keywordsEdit, RelativeLayout searchLayout, TitleBarLayout titleBar, TypeFaceTextView levelText, TypeFaceTextView clerkText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.saleFlagImage = saleFlagImage;
        this.backImage = backImage;
        this.titleContentLayout = titleContentLayout;
        this.searchActionLayout = searchActionLayout;
        this.nickNameText = nickNameText;
        this.saleManNameText = saleManNameText;
        this.searchButton = searchButton;
        this.keywordsEdit = keywordsEdit;
        this.searchLayout = searchLayout;
        this.titleBar = titleBar;
        this.levelText = levelText;
        this.clerkText = clerkText;
    }

    @NonNull
    public static ServiceSalesCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component. With attachToRoot true,
        // the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ServiceSalesCartFragmentBinding>inflateInternal(inflater, R.layout.service_sales_cart_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ServiceSalesCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSalesCartFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root view comes back
        // detached from any container.
        return ViewDataBinding.<ServiceSalesCartFragmentBinding>inflateInternal(inflater, R.layout.service_sales_cart_fragment, null, false, component);
    }

    public static ServiceSalesCartFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSalesCartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from service_sales_cart_fragment. The library's
        // bind looks up the binding class registered for that layout id.
        return (ServiceSalesCartFragmentBinding)bind(component, view, R.layout.service_sales_cart_fragment);
    }

    @Nullable
    public ServiceSalesCartViewModel getVm() {
        return vm;
    }

    /**
     * Abstract so that the subclass can store the model, flag it dirty and request a rebind in one
     * step.
     */
    public abstract void setVm(@Nullable ServiceSalesCartViewModel vm);

    @Nullable
    public ServiceSalesCartFragment.ScanSearchActions getClick() {
        return click;
    }

    /**
     * The stored actions receive the search and back clicks routed from the layout.
     */
    public abstract void setClick(@Nullable ServiceSalesCartFragment.ScanSearchActions click);

    @Nullable
    public ServiceSalesMainViewModel getMainVm() {
        return mainVm;
    }

    /**
     * The main view model feeds the member, clerk and list views of this layout.
     */
    public abstract void setMainVm(@Nullable ServiceSalesMainViewModel mainVm);
}
