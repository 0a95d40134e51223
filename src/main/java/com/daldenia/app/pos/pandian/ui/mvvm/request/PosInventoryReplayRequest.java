/*
 * Fills a replay view model's list with twenty generated strings, data-1 through data-20, without
 * making any network call.
 */
package com.daldenia.app.pos.pandian.ui.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.daldenia.app.pos.pandian.ui.mvvm.viewmodel.PosInventoryReplayViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.lorronia.ListDataModel;

public class PosInventoryReplayRequest extends JPBaseRequest {
    public PosInventoryReplayViewModel viewModel;

    public PosInventoryReplayRequest(PosInventoryReplayViewModel viewModel) {
        this.viewModel = viewModel;
    }

    // Fills the list with placeholder entries; planNo is not used.
    @SuppressLint("CheckResult")
    public void loadData(String planNo) {
        List<String> list = new ArrayList<String>();
        // i runs from 0 to 19, and i + 1 gives the labels 1 to 20, so the list always has exactly
        // 20 entries.
        for (int i = 0; i < 20; i++) {
            list.add("data-" + (i + 1));
        }
        // No scheduler is involved, so setValue runs on the caller's thread and must be reached
        // from the main thread.
        viewModel.dataList.setValue(new ListDataModel(list, true));
    }

}
