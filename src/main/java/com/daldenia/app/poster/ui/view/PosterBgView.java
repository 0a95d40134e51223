/*
 * A poster element that shows a background image in an ImageView stretched with FIT_XY, using the
 * same view for both editing and preview. It overrides the base layout to use the raw size from
 * the params, with no scaling and no margins. setAttr and setBg load the image URL through Glide,
 * decoded at the frame size.
 */
package com.daldenia.app.poster.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.linkkids_poster.R;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class PosterBgView  extends  BasePosterView {
    public ImageView imageView;


    /**
     * context is not stored here; until setParams supplies it, onLayout returns without doing
     * anything.
     */
    public PosterBgView(Context context) {
        this.imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
    @Override
    public View getView(){
     if(paramsInfo!=null&&!paramsInfo.isEdit()){
        return   getPreviewView();
     }
        return getEditView();
    }
    @Override
    public void onLayout(){
        if(context==null ||paramsInfo==null ||paramsInfo.getSize()==null){
            return;
        }
        // Unlike the base class, width and height are used unscaled and no margins are set, so the
        // background fills from the frame's origin.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(paramsInfo.getSize().getWidth(),paramsInfo.getSize().getHeight());
        getEditView().setLayoutParams(layoutParams);
        if(paramsInfo.getAttr()==null){
            return;
        }
        setAttr();
    }
    @Override
    public void setAttr() {
        // override(frameWidth, frameHeight) decodes the image at the frame size, and the white
        // placeholder shows until the image loads.
        Glide.with(context).load(paramsInfo.getAttr().getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.decoration_ffffff_bg).dontAnimate().override(frameWidth,frameHeight).into(imageView);
    }
    /**
     * setBg stores the URL in the attributes (creating them if missing) so a later setAttr reloads
     * the same image; paramsInfo must already be set through setParams.
     */
    public void setBg(String url){
        if(paramsInfo.getAttr()==null){
            paramsInfo.setAttr(new ParamsInfo.Attr());
        }
        paramsInfo.getAttr().setUrl(url);
        Glide.with(context).load(paramsInfo.getAttr().getUrl())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.decoration_ffffff_bg).dontAnimate().override(frameWidth,frameHeight).into(imageView);
    }


            @Override
            public View getEditView() {
                return imageView;
            }

            @Override
            public View getPreviewView() {
                return imageView;
            }

            @Override
            public void setEditView() {

            }

            @Override
            public void setPreviewView() {

            }
        }
