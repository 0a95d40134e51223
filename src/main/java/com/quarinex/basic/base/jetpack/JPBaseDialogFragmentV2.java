/*
 * Gives a dialog fragment a ViewModel typed by its VM argument, found through TypeArgumentHelper
 * and built with createViewModelFromFragment instead of createViewModel.
 */
package com.quarinex.basic.base.jetpack;

import androidx.databinding.ViewDataBinding;

import app.livedata.TypeArgumentHelper;

public abstract class JPBaseDialogFragmentV2<VM extends JPBaseViewModel, B extends ViewDataBinding>
        extends JPBaseDialogFragment<B> {

    public VM viewModel;

    /**
     * 按泛型参数 VM 创建 ViewModel，VM 为 JPBaseViewModel 本身时不创建
     */
    @SuppressWarnings("unchecked")
    @Override
    public JPBaseViewModel initViewModel() {
        Class viewModelClass = (Class) TypeArgumentHelper.getGenericClass(this);
        if (!viewModelClass.equals(JPBaseViewModel.class)) {
            // The unchecked cast to VM rests on the class read above matching VM.
            viewModel = (VM) createViewModelFromFragment(viewModelClass);
        }
        // If creation was skipped, viewModel keeps its prior value, null by default.
        return viewModel;
    }
}
