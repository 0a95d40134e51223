package com.quarinex.basic.base.jetpack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.MvvmDelegate;
import jp.lorronia.MvvmHost;

/**
 * The data binding fragment without a presenter of its own (see JPBaseActivity).
 */
public abstract class JPBaseFragment<B extends ViewDataBinding>
        extends BSBaseFragment<BSBaseView, BSBasePresenter<BSBaseView>> implements MvvmHost {

    public B binding;
    public MvvmDelegate<B> bindingDelegate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // afterViewCreated runs only after super.onCreateView has returned.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        afterViewCreated();
        return root;
    }

    /**
     * onCreateView 完成后调用，子类可重写
     */
    public void afterViewCreated() {

    }

    @Override
    public BSBasePresenter<BSBaseView> createPresenter() {
        return null;
    }

    @Override
    public abstract JPBaseViewModel initViewModel();

    @Override
    public JPBaseViewModel[] initViewModels() {
        return null;
    }

    @Override
    public abstract DataBindingConfig initDataBindConfig();


    @Override
    public View setRootLayout(int layoutId, @NonNull LayoutInflater inflater, ViewGroup container) {
        // The delegate is created here and not in onCreate. Until setRootLayout runs,
        // bindingDelegate is null, and every helper below would throw NullPointerException. Each
        // call creates a new delegate.
        bindingDelegate = new MvvmDelegate<B>(JPBaseFragment.this);
        // This local shadows the field, and the field is set on the next line.
        B binding = bindingDelegate.createBinding(layoutId, inflater, container);
        this.binding = binding;
        // A null binding gives a null root view.
        return binding != null ? binding.getRoot() : null;
    }

    public <T extends JPBaseViewModel> T createViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getActivityViewModel(clazz);
    }

    public <T extends ViewModel> T getAndroidViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getAppViewModel(clazz);
    }

    public ViewModelProvider getViewModelProvider() {
        return bindingDelegate.createAppProvider();
    }

    public B getBinding() {
        return this.binding;
    }

    public <T extends JPBaseViewModel> T createViewModelFromFragment(@NonNull Class<T> clazz) {
        // This uses the fragment-scoped lookup, while createViewModel above uses the
        // activity-scoped one.
        return bindingDelegate.getFragmentViewModel(clazz);
    }

    /**
     * The fragment's own view model (the fragment-scoped lookup), as the pages built on this base ask for it.
     */
    public <T extends JPBaseViewModel> T obtainViewModel(@NonNull Class<T> clazz) {
        return createViewModelFromFragment(clazz);
    }

    public <T extends JPBaseViewModel> T getFragmentViewModel(@NonNull Class<T> clazz) {
        return createViewModelFromFragment(clazz);
    }

    /**
     * The view model shared with the host activity (the activity-scoped lookup).
     */
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> clazz) {
        return createViewModel(clazz);
    }

    public <T extends JPBaseViewModel> T createViewModelFromParent(@NonNull Fragment fragment, @NonNull Class<T> clazz) {
        return bindingDelegate.getParentFragmentViewModel(fragment, clazz);
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        bindingDelegate.observeLiveData(liveData, observer);
    }

    /**
     * observeLiveData under the shorter name the fragments call.
     */
    public <T> void observe(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        observeLiveData(liveData, observer);
    }
}
