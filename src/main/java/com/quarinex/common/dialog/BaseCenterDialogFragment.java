package com.quarinex.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import jp.lorronia.DataBindingConfig;
import jp.lorronia.MvvmDelegate;
import jp.lorronia.MvvmHost;

/**
 * A dialog in the middle of the screen. Its layout is bindLayoutId; a subclass that returns a
 * DataBindingConfig from initDataBindConfig gets it as a data binding (getBinding). obtainViewModel gives
 * the activity's view model, which the dialog shares with its screen (the poster tag sheet lists the
 * categories the poster home loaded); getFragmentViewModel gives one of the dialog's own.
 * The window is set up in setupWindow when the dialog starts. Each "may an outside tap close it"
 * method asks the next one, so a subclass may override whichever it names.
 */
public class BaseCenterDialogFragment<B extends ViewDataBinding> extends BaseDialogFragment implements MvvmHost {

    public B binding;
    public MvvmDelegate<B> bindingDelegate;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bindingDelegate = new MvvmDelegate<B>(this);
        binding = bindingDelegate.createBinding(bindLayoutId(), inflater, container);
        return binding != null ? binding.getRoot() : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        return null;
    }

    @Override
    public JPBaseViewModel[] initViewModels() {
        return null;
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return null;
    }

    public B getBinding() {
        return binding;
    }

    public <T extends JPBaseViewModel> T obtainViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getActivityViewModel(clazz);
    }

    /**
     * Observes the data for as long as the dialog's view lives.
     */
    public <T> void observe(@NonNull LiveData<T> liveData, @NonNull Observer<? super T> observer) {
        bindingDelegate.observeLiveData(liveData, observer);
    }

    public <T extends JPBaseViewModel> T getFragmentViewModel(@NonNull Class<T> clazz) {
        return bindingDelegate.getFragmentViewModel(clazz);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a "no" changes the dialog's default, so that a subclass's own setCancelable wins.
        if (!isBackPressCancelable()) {
            setCancelable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && !isCanceledOnTouchOutside()) {
            getDialog().setCanceledOnTouchOutside(false);
        }
        setupWindow();
    }

    public void setupWindow() {
        applyWindowParams();
    }

    /**
     * Whether the subclass lays out the window itself in setupWindow.
     */
    public boolean useCustomWindow() {
        return false;
    }

    public void applyWindowParams() {
        layoutWindow(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public final void layoutWindow(int gravity, int width) {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    public boolean isBackPressCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return isCancelOnTouchOutside();
    }

    public boolean isCancelOnTouchOutside() {
        return isCancelableOutside();
    }

    public boolean isCancelableOutside() {
        return isCancelableOnTouchOutside();
    }

    public boolean isCancelableOnTouchOutside() {
        return shouldDismissOnTouchOutside();
    }

    public boolean shouldDismissOnTouchOutside() {
        return true;
    }
}
