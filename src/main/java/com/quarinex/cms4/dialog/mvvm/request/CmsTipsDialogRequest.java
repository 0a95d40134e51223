/*
 * Writes a result string into the owning view model's resultLiveData, which the dialog's click
 * handler can show.
 */
package com.quarinex.cms4.dialog.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.cms4.dialog.mvvm.viewmodel.CmsTipsDialogViewModel;

public class CmsTipsDialogRequest extends JPBaseRequest {

    public CmsTipsDialogViewModel viewModel;

    public CmsTipsDialogRequest(CmsTipsDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void returnData(String userInfo) {
        // LiveData.setValue must be called on the main thread.
        viewModel.resultLiveData.setValue("返回数据成功");
    }

}
