/*
 * Holds the print-settings screen state: source prefixes the stored switch key, and title feeds
 * the title bar. getRequests returns an empty list, so this view model issues no requests.
 */
package com.quarinex.printer.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PrintSettingViewModel extends JPBaseViewModel {

    public String source;
    public final ObservableField<String> title = new ObservableField<>();

    @Override
    public @Nullable List<JPBaseRequest> getRequests() {
        List<JPBaseRequest> list = new ArrayList<>(1);
        return list;
    }
}
