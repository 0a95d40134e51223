package com.quarinex.basic.base.jetpack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.MvvmDelegate;
import jp.lorronia.MvvmHost;

/**
 * A dialog fragment whose content is a data binding layout, bound through MvvmDelegate like
 * JPBaseFragment.
 */
public abstract class JPBaseDialogFragment<B extends ViewDataBinding> extends DialogFragment implements MvvmHost {

    public B binding;
    public MvvmDelegate<B> bindingDelegate;

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bindingDelegate = new MvvmDelegate<B>(this);
        binding = bindingDelegate.createBinding(getLayoutId(), inflater, container);
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public abstract JPBaseViewModel initViewModel();

    @Override
    public JPBaseViewModel[] initViewModels() {
        return null;
    }

    @Override
    public abstract DataBindingConfig initDataBindConfig();

    public <T extends JPBaseViewModel> T createViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getActivityViewModel(clazz);
    }

    public <T extends JPBaseViewModel> T createViewModelFromFragment(@NonNull Class<T> clazz) {
        return bindingDelegate.getFragmentViewModel(clazz);
    }

    public <T extends ViewModel> T getAndroidViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getAppViewModel(clazz);
    }

    public B getBinding() {
        return binding;
    }

    public <T> void observeLiveData(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        bindingDelegate.observeLiveData(liveData, observer);
    }
}
