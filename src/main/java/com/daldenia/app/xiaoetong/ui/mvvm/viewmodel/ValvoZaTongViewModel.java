package com.daldenia.app.xiaoetong.ui.mvvm.viewmodel;

import androidx.databinding.ObservableField;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;

import java.util.Collections;
import java.util.List;

/**
 * The partner course page's state: the title its web page reports, shown in the header.
 */
public class ValvoZaTongViewModel extends JPBaseViewModel {

    public final ObservableField<String> pageTitle = new ObservableField<>("");

    @Override
    public List<JPBaseRequest> getRequests() {
        return Collections.emptyList();
    }
}
