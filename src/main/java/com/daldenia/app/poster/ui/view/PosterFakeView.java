/*
 * A placeholder poster element: a plain opaque white View used for both editing and preview. It
 * has no attributes to apply and relies on the base onLayout for scaled sizing and placement.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PosterFakeView extends BasePosterView {
    public View view;
    public PosterFakeView(Context context) {
        this.view = new View(context);
        view.setBackgroundColor(Color.parseColor("#ffffffff"));
        // The context is kept here, unlike PosterBgView, so only setParams still needs to supply
        // paramsInfo.
        this.context = context;
    }
    @Override
    public View getView(){
        if(paramsInfo!=null&&!paramsInfo.isEdit()){
            return   getPreviewView();
        }
        return getEditView();
    }

    @Override
    public View getEditView() {
        return view;
    }

    @Override
    public View getPreviewView() {
        return view;
    }

    @Override
    public void setAttr() {
    }

    @Override
    public void setEditView() {

    }

    @Override
    public void setPreviewView() {

    }
}
