/*
 * Shows one image on a poster inside a RelativeLayout, together with a close button and a tip
 * label. In edit mode the tip opens a two-item menu that either opens the album for a single photo
 * or navigates through Router; close hides the whole container. Images arrive through setBitmap or
 * getPicUrl and are loaded by Glide with center-crop and rounded corners whose radius comes from
 * Attr. onLayout sizes the image and a surrounding 21-unit frame from the Size of paramsInfo. The
 * isFromH5 flag and isEdit() decide whether close and tip are visible.
 */
package com.daldenia.app.poster.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.example.linkkids_poster.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.AlbumSelectionCreator;
import com.quarinex.router.Router;
import com.daldenia.app.poster.ui.dialog.BaseMenuDialogV2;
import com.quarinex.decoration.marketing.model.BaseMenuInfo;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import me.grantland.widget.AutofitTextView;

import decoration.LogoDecorationView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.poster.util.PosterUtils;
import app.poster.util.RoundCornerTransform;

@SuppressLint("ViewConstructor")
public class PosterQCodeView extends BasePosterView implements LogoDecorationView {
    public ImageView imageView;
    public ImageView close;
    public RelativeLayout qcodeView;
    public AutofitTextView tip;
    /**
     * Corner radius in scaled pixels, kept from the last call that had an Attr; Glide receives
     * half of it.
     */
    int radio = 0;
    /**
     * Set through isFromH5(boolean); when true, close and tip stay hidden even in edit mode.
     */
    boolean isFromH5 = false;
    AlbumMediaOptions options;

    public PosterQCodeView(Context context) {
        qcodeView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_qcode_view, null);
        imageView = qcodeView.findViewById(R.id.image);
        close = qcodeView.findViewById(R.id.close);
        tip = qcodeView.findViewById(R.id.tip);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the whole container rather than clearing the image; nothing in this class
                // makes it visible again.
                qcodeView.setVisibility(View.GONE);
            }
        });

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        // The album picker is limited to a single photo with the camera entry shown; multi-select
        // is off for both photos and videos.
        builder.setMultiSelectPhoto(false).setMultiSelectVideo(false).selectPhotoAndVideo().selectPhotoOnly().setMaxCount(1).setShowCamera();

        options = builder.build();
        // choiceList has a field initializer, which Java runs before this constructor body, so the
        // list already exists when initList fills it.
        initList();
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseMenuDialogV2.newInstance(choiceList, new BaseMenuDialogV2.ItemClickListener() {
                    @Override
                    public void onItemClick(BaseMenuInfo info) {
                        // Id "1" opens the album; every other id, which in this list means "2",
                        // navigates through Router.
                        if (TextUtils.equals("1", info.getId())) {
                            //从相册
                            AlbumSelectionCreator creator = AlbumManager.newSelectionCreator()
                                    .setOptions(options);
                            // Requires an Activity context; paramsInfo.getId() is passed as the
                            // second argument to openAlbum.
                            creator.openAlbum((Activity) context, paramsInfo.getId());
                        } else {
                            //小程序码
                            Router.getInstance()
                                    .build("http://app.poster.example/m/lsgc/minicode/generate?type=1")
                                    .navigation(context);
                        }
                    }
                }).show(((FragmentActivity) context).getSupportFragmentManager(), null);
            }
        });
        // context is assigned last, but the listeners above read it only when clicked, after
        // construction has finished.
        this.context = context;
    }

    /**
     * Menu entries for the tip dialog, filled once by initList with ids "1" and "2".
     */
    ArrayList<BaseMenuInfo> choiceList = new ArrayList<>();

    private void initList() {
        BaseMenuInfo baseMenuInfo = new BaseMenuInfo();
        baseMenuInfo.setName("从相册选择");
        baseMenuInfo.setId("1");
        choiceList.add(baseMenuInfo);

        BaseMenuInfo baseMenuInfo1 = new BaseMenuInfo();
        baseMenuInfo1.setName("生成小程序码");
        baseMenuInfo1.setId("2");
        choiceList.add(baseMenuInfo1);
    }

    @Override
    public View getView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // Without paramsInfo or its Attr, radio keeps its previous value, which starts at 0.
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            radio = PosterUtils.scaleToScreenWidth(paramsInfo.getAttr().getImageRadius());
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; the byte array lets Glide
        // load the bitmap through the same chain as a URL.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();

        // CenterCrop runs before the rounding transform, and the radius passed is radio / 2 with
        // integer division, so 25 becomes 12.
        Glide.with(context).load(bytes).transform(new CenterCrop(), new RoundCornerTransform(context, radio / 2))
                .placeholder(R.drawable.ls_default_icon)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    @Override
    public void getPicUrl(String url) {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            radio = PosterUtils.scaleToScreenWidth(paramsInfo.getAttr().getImageRadius());
        }

        // A null or empty URL is passed on unchanged, so trim() is never called on null; any other
        // URL loses surrounding whitespace.
        Glide.with(context).load(TextUtils.isEmpty(url) ? url : url.trim()).transform(new CenterCrop(), new RoundCornerTransform(context, radio / 2))
                .placeholder(R.drawable.ls_default_icon)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);
    }

    @Override
    public View getEditView() {
        // Shows close and tip unless isFromH5 is set; unlike setEditView, it does not check
        // isEdit().
        if (isFromH5) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
        }
        return qcodeView;
    }

    @Override
    public View getPreviewView() {
        close.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        return qcodeView;
    }

    @Override
    public void setPreviewView() {
        close.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
    }

    @Override
    public void setEditView() {
        // Controls are hidden when the flag from H5 is set or the poster is known to be
        // non-editable; otherwise both are shown.
        if (isFromH5 || (paramsInfo != null && !paramsInfo.isEdit())) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        } else {
            close.setVisibility(View.VISIBLE);
            tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLayout() {
        // Without context, paramsInfo or its Size there is nothing to size against, so the current
        // layout params are kept.
        if (context == null || paramsInfo == null || paramsInfo.getSize() == null) {
            return;
        }
        // The image gets the scaled Size dimensions plus a margin of 21 design units on every
        // side.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getWidth()), PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getHeight()));

        int padding = PosterUtils.scaleToScreenWidth(21);
        param.setMargins(padding, padding, padding, padding);
        imageView.setLayoutParams(param);


        // The container is 42 units larger than the image in each dimension and shifted 21 units
        // up and left, so the image lands at the left and top from Size; a 200×200 image at (50,
        // 80) gives a 242×242 container at (29, 59), all before scaling.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getWidth() + 42), PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getHeight() + 42));
        layoutParams.setMargins(PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getLeft() - 21), PosterUtils.scaleToScreenWidth(paramsInfo.getSize().getTop() - 21), 0, 0);
        // FrameLayout params mean the container is expected to sit in a FrameLayout parent.
        qcodeView.setLayoutParams(layoutParams);

        if (paramsInfo.getAttr() != null) {
            setAttr();
        }
    }

    @Override
    public void setAttr() {
        // Only hides the controls for non-editable posters; showing them is left to getEditView
        // and setEditView.
        if (!paramsInfo.isEdit()) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false only clears the flag; the controls stay hidden until getEditView or
     * setEditView runs.
     */
    public void isFromH5(boolean isFromH5) {
        this.isFromH5 = isFromH5;
        if (isFromH5) {
            close.setVisibility(View.GONE);
            tip.setVisibility(View.GONE);
        }

    }

}
