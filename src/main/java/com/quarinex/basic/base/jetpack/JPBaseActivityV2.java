/*
 * Gives an activity a ViewModel typed by its VM argument, found at runtime through
 * TypeArgumentHelper and built with createViewModel, then kept in viewModel.
 */
package com.quarinex.basic.base.jetpack;

import androidx.databinding.ViewDataBinding;

import app.livedata.TypeArgumentHelper;

public abstract class JPBaseActivityV2<VM extends JPBaseViewModel, B extends ViewDataBinding>
        extends JPBaseActivity<B> {
    public VM viewModel;

    /**
     * 按泛型参数 VM 创建 ViewModel，VM 为 JPBaseViewModel 本身时不创建
     */
    @SuppressWarnings("unchecked")
    @Override
    public JPBaseViewModel initViewModel() {
        // The raw Class makes the later cast to VM unchecked, resting on this class matching VM.
        Class viewModelClass = (Class) TypeArgumentHelper.getGenericClass(this);
        if (!viewModelClass.equals(JPBaseViewModel.class)) {
            viewModel = (VM) createViewModel(viewModelClass);
        }
        // In the skipped case this returns whatever viewModel already holds, null by default.
        return viewModel;
    }
}
