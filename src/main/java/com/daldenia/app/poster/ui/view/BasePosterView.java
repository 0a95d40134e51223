/*
 * Base for poster elements, holding the context, element params, frame size and background entry
 * they all share. setParams stores these and then immediately lays out the element: it sizes and
 * positions the subclass's edit view from the params' size box, scaled to screen width, and
 * applies attributes through setAttr. Subclasses supply the edit, preview and composite views.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldenia.app.poster.ui.model.BBSSharePicEntry;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import app.poster.util.PosterUtils;

public abstract class BasePosterView implements  IPoster {
    protected Context context;
    protected ParamsInfo paramsInfo;
    protected BBSSharePicEntry mBgEntry;
    protected int frameWidth;
    protected int frameHeight;


    /**
     * The fields are assigned before onLayout runs, because onLayout returns early while context
     * or paramsInfo is null.
     */
    public  void  setParams(Context context,ParamsInfo paramsInfo,int frameWidth,int frameHeight,BBSSharePicEntry bbsSharePicEntry){
        this.context = context;
        this.paramsInfo = paramsInfo;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.mBgEntry = bbsSharePicEntry;
        onLayout();
    }
    public  void  setParams(Context context,ParamsInfo paramsInfo,int frameWidth,int frameHeight){
        setParams(context,paramsInfo,frameWidth,frameHeight,null);
    }
    @Override
    public void onMesure() {

    }
    @Override
    public void  onLayout(){
        if(context==null ||paramsInfo==null ||paramsInfo.getSize()==null){
            return;
        }
        // Width, height, left and top each go through scaleToScreenWidth; the right and bottom
        // margins are 0, so the element is placed by its top-left corner inside a FrameLayout.
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getWidth()),PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getHeight()));
        layoutParams.setMargins(PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getLeft()),PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getTop()),0,0);
        getEditView().setLayoutParams(layoutParams);
        // Elements whose params have no attributes are positioned but setAttr is never called for
        // them.
        if(paramsInfo.getAttr()==null){
            return;
        }
        setAttr();
    }

    public abstract void setAttr();

    public  abstract View getPreviewView();
    public  abstract View getEditView();
    public  abstract View getView();

    /**
     * The listener goes on the edit view, which is the same view that onLayout positions.
     */
    public void setOnClickListener(View.OnClickListener listener){
        getEditView().setOnClickListener(listener);
    }

    public  abstract  void setEditView();
    public  abstract  void setPreviewView();
    public void onDestroy(){

    }

    public ParamsInfo getParamsInfo() {
        return paramsInfo;
    }
}
