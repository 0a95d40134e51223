/*
 * Fills the template list view model with three fixed entries, named and typed "1", "2" and "3".
 * Each entry uses the same address for both its image and its default image, and no network call
 * is made.
 */
package com.quarinex.decoration.poster.mvvm.request;

import android.annotation.SuppressLint;

import com.quarinex.basic.base.jetpack.JPBaseRequest;
import com.quarinex.decoration.poster.mvvm.viewmodel.PosterListViewModel;
import com.daldenia.app.poster.ui.model.TemplateInfo;

import java.util.ArrayList;
import java.util.List;

import jp.lorronia.ListDataModel;

public class PosterListRequest extends JPBaseRequest {

    public PosterListViewModel viewModel;

    public PosterListRequest(PosterListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @SuppressLint("CheckResult")
    public void loadTemplates(String keyword){

        // A new list is created on each call, so every call publishes the same three items again
        // instead of appending to the earlier ones.
        List<TemplateInfo> list = new ArrayList<>();
        TemplateInfo templateInfo = new TemplateInfo();
        templateInfo.setName("1");
        templateInfo.setPosterType("1");
        templateInfo.setImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        templateInfo.setDefaultImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        list.add(templateInfo);

        TemplateInfo templateInfo2 = new TemplateInfo();
        templateInfo2.setName("2");
        templateInfo2.setPosterType("2");
        templateInfo2.setImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        templateInfo2.setDefaultImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        list.add(templateInfo2);

        TemplateInfo templateInfo3 = new TemplateInfo();
        templateInfo3.setName("3");
        templateInfo3.setPosterType("3");
        templateInfo3.setImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        templateInfo3.setDefaultImageUrl("https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=3773476836,3667896774&fm=26&gp=0.jpg");
        list.add(templateInfo3);

        // Published in one step after all three items are added, so observers receive the complete
        // list at once.
        viewModel.uiState.setValue(new ListDataModel(list,true));
    }

}
