/*
 * Settings screen for a print on/off switch. The switch is stored in ConfigStore under the key
 * "<source>_print_switch", where 0 means on and 1 means off. A row opens the Bluetooth printer
 * list, and Save closes the screen. initViewModel must run before initDataBindConfig, which passes
 * the view model as BR.vm. initData must run before bindData, which reads source to build the key.
 * The title set in bindData reaches the title bar through the binding.
 */
package com.quarinex.printer.ui.activity;

import android.os.Bundle;
import android.view.View;

import cn.udesk.BR;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.printer.R;
import com.quarinex.printer.databinding.PrintSettingLayoutBinding;
import com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel;
import com.quarinex.router.Router;

import jp.lorronia.DataBindingConfig;

import router.Route;

import config.ConfigStore;

@Route(path = "app_print_setting")
public class PrintSettingActivity extends JPBaseActivity<PrintSettingLayoutBinding> implements View.OnClickListener {

    public PrintSettingViewModel viewModel;

    @Override
    public void initData(@org.jetbrains.annotations.Nullable Bundle saveInstanceState, @org.jetbrains.annotations.Nullable Bundle arguments) {
        super.initData(saveInstanceState, arguments);
        // The first bundle holds the intent's extras (KidBaseActivity passes them first).
        viewModel.source = saveInstanceState == null ? null : saveInstanceState.getString("source");
    }

    @Override
    public DataBindingConfig initDataBindConfig() {
        DataBindingConfig bindingConfig = new DataBindingConfig(getLayoutId())
                .putBindingParam(BR.vm, viewModel);
        return bindingConfig;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        PrintSettingLayoutBinding binding = getBinding();
        binding.printOnView.setOnClickListener(this);
        binding.printOffView.setOnClickListener(this);
        binding.rlLyView.setOnClickListener(this);
        binding.saveView.setOnClickListener(this);
    }

    @Override
    public void bindData(@org.jetbrains.annotations.Nullable Bundle bundle) {
        super.bindData(bundle);

        viewModel.title.set("设置");
        String source = viewModel.source == null ? "" : viewModel.source;
        // Defaults to 0, so a first visit shows "on". For example, a source of "order" reads the
        // key "order_print_switch".
        int printSwitch = ConfigStore.getInt(source + "_print_switch", 0);
        updatePrintSwitch(printSwitch);
    }

    @Override
    public int getLayoutId() {
        return com.quarinex.printer.R.layout.print_setting_layout;
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = createViewModel(PrintSettingViewModel.class);
        return viewModel;
    }

    @Override
    public void onClick(View view) {
        String source = viewModel.source == null ? "" : viewModel.source;
        int id = view.getId();
        if (id == R.id.print_on) {
            // The value is stored before the icons change, so what is shown matches what was
            // saved.
            ConfigStore.putInt(source + "_print_switch", 0);
            updatePrintSwitch(0);
        } else if (id == R.id.print_off) {
            ConfigStore.putInt(source + "_print_switch", 1);
            updatePrintSwitch(1);
        } else if (id == R.id.save) {
            finishActivity();
        } else if (id == R.id.rl_ly) {
            // "printersetting" is BluetoothBondListActivity's route. No printer_type extra is put
            // here.
            Router.getInstance()
                    .build("printersetting")
                    .navigation(mContext);
        }
    }

    /**
     * Only 0 checks the "on" option; any other value checks "off".
     */
    public final void updatePrintSwitch(int type) {
        PrintSettingLayoutBinding binding = getBinding();
        if (type == 0) {
            binding.printOnView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_on_icon, 0, 0, 0);
            binding.printOffView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_off_icon, 0, 0, 0);
        } else {
            binding.printOnView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_off_icon, 0, 0, 0);
            binding.printOffView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_on_icon, 0, 0, 0);
        }
    }
}
