package com.quarinex.basic.base.jetpack;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.base.BSBasePresenter;
import com.quarinex.common.base.BSBaseView;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.MvvmDelegate;
import jp.lorronia.MvvmHost;

/**
 * The data binding screen without a presenter of its own: the layout is bound through MvvmDelegate and
 * the view models' requests drive loading, toasts, re-login and finishing.
 */
public abstract class JPBaseActivity<B extends ViewDataBinding>
        extends BSBaseActivity<BSBaseView, BSBasePresenter<BSBaseView>>
        implements MvvmHost {

    public B binding;
    public MvvmDelegate<B> bindingDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The delegate is created before super.onCreate. If the base class calls setRootLayout or
        // a view-model helper during creation, the delegate is already there.
        bindingDelegate = new MvvmDelegate<B>(this);
        super.onCreate(savedInstanceState);
        initObservers();
        // Runs only after the whole of super.onCreate has returned.
        afterCreate();
    }

    /**
     * Where a screen adds its lifecycle observers, once it is created; by default initLifecycle.
     */
    public void initObservers() {
        initLifecycle();
    }

    public void initLifecycle() {
        initObserver();
    }

    /**
     * Where a screen adds its lifecycle observers, under the name some screens override.
     */
    public void initObserver() {
    }

    /**
     * onCreate 完成后调用，子类可重写
     */
    public void afterCreate() {

    }

    @Override
    public BSBasePresenter<BSBaseView> createPresenter() {
        return null;
    }

    @Override
    public abstract JPBaseViewModel initViewModel();

    @Override
    public JPBaseViewModel[] initViewModels() {
        // Returning null means no view models beyond initViewModel.
        return null;
    }

    @Override
    public abstract DataBindingConfig initDataBindConfig();


    @Override
    public void setRootLayout(int layoutId) {
        // No inflater or parent is passed, so the delegate builds the activity's root alone.
        // binding stays null until this runs.
        binding = bindingDelegate.createBinding(layoutId, null, null);
    }

    public <T extends JPBaseViewModel> T createViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getActivityViewModel(clazz);
    }

    /**
     * The activity-scoped view model under the name the screens call it by.
     */
    public <T extends JPBaseViewModel> T getActivityViewModel(@NonNull Class<T> clazz) {
        return createViewModel(clazz);
    }

    /**
     * The activity's view model, as the screens built on this base ask for it.
     */
    public <T extends JPBaseViewModel> T obtainViewModel(@NonNull Class<T> clazz) {
        return createViewModel(clazz);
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

    /**
     * getBinding under the name some screens call.
     */
    public B getDataBinding() {
        return getBinding();
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        bindingDelegate.observeLiveData(liveData, observer);
    }

    /**
     * observeLiveData under the shorter name the screens call.
     */
    public <T> void observe(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        observeLiveData(liveData, observer);
    }

    /**
     * Like observeLiveData, but the observer only hears non-null values.
     */
    public <T> void observeNonNullable(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        observeLiveData(liveData, value -> {
            if (value != null) {
                observer.onChanged(value);
            }
        });
    }
}
