/*
 * Shows a centered dialog with a title and message that a Builder passes in through fragment
 * arguments. initData copies the arguments and the confirm listener into fields, bindData writes
 * the strings into the view model's observable fields, and the binding set up by
 * initDataBindConfig displays them. viewModel is assigned in initViewModel and dereferenced by
 * bindData and initDataBindConfig, so it must be assigned before either runs.
 */
package com.quarinex.cms4.dialog.dialog;

import android.os.Bundle;

import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.cms4.R;
import com.quarinex.cms4.databinding.CmsTipsDialogBinding;
import com.quarinex.cms4.dialog.mvvm.viewmodel.CmsTipsDialogViewModel;
import com.quarinex.common.dialog.BaseCenterDialogFragment;
import com.quarinex.component.dialog.KidDialogFragment;

import ui.ToastUtils2;

import org.jetbrains.annotations.Nullable;

import jp.lorronia.DataBindingConfig;

import cn.udesk.BR;

public class CmsTipsDialog extends BaseCenterDialogFragment<CmsTipsDialogBinding> {

    public String title;
    public String text;
    public Listener listener;

    public CmsTipsDialogViewModel viewModel;

    public static final class Builder {

        public Bundle arguments;

        public Builder() {
            arguments = new Bundle();
        }

        public CmsTipsDialog build() {
            CmsTipsDialog fragment = new CmsTipsDialog();
            fragment.setArguments(arguments);
            return fragment;
        }

        /**
         * Title and text use the same keys that initData reads back; a key never set reads as
         * null.
         */
        public Builder title(String title) {
            arguments.putString("title", title);
            return this;
        }

        public Builder text(String text) {
            arguments.putString("text", text);
            return this;
        }
    }

    @Override
    public boolean isBackPressCancelable() {
        return true;
    }

    @Override
    public int bindLayoutId() {
        return R.layout.cms_tips_dialog;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = obtainViewModel(CmsTipsDialogViewModel.class);
        return viewModel;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState, Bundle arguments) {
        arguments = getArguments();
        // Without arguments the method returns before the listener is looked up, so listener stays
        // null and confirm only dismisses.
        if (arguments == null) {
            return;
        }

        listener = KidDialogFragment.getDialogListener(this, Listener.class);
        title = arguments.getString("title");
        text = arguments.getString("text");
    }

    @Override
    public void bindData(Bundle arguments) {
        viewModel.titleField.set(title);
        viewModel.textField.set(text);
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        return new DataBindingConfig(bindLayoutId())
            .putBindingParam(BR.vm, viewModel)
            .putBindingParam(BR.click, new ClickHandler());
    }

    /**
     * An inner class, so each handler holds its dialog. The confirm view calls dismissDialog,
     * which closes the dialog and tells the listener.
     */
    public class ClickHandler {
        public void showHandleName() {
            // Shows the view model's current result string, which starts as the value set in its
            // constructor.
            ToastUtils2.show(getContext(), "handleName: " + viewModel.resultLiveData.getValue());
        }

        public void dismissDialog() {
            // Dismisses first, so onConfirm runs after the close has been requested.
            CmsTipsDialog.this.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public interface Listener {
        void onConfirm();
    }
}
