/*
 * Keeps the tag dialog's view model for tag requests by category id; requestTags makes no network
 * call and leaves the view model unchanged.
 */
package com.quarinex.decoration.poster.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterChoiceTagDialogViewModel;

public class PosterChoiceTagDialogRequest extends JPBaseRequest {

    public PosterChoiceTagDialogViewModel viewModel;

    public PosterChoiceTagDialogRequest(PosterChoiceTagDialogViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void requestTags(String categoryId){
    }
}
