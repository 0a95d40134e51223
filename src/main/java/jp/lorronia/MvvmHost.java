/*
 * Supplies the binding config and view models that MvvmDelegate reads while building a binding.
 */
package jp.lorronia;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;

/**
 * activity、fragment 的mvvm入口
 */
public interface MvvmHost {
    public DataBindingConfig initDataBindConfig();
    public JPBaseViewModel initViewModel();
    public JPBaseViewModel[] initViewModels();
}
