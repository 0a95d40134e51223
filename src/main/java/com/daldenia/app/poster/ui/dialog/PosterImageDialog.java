/*
 * A dialog at the bottom of the screen that offers two ways to get one image: the album picker,
 * with cropping at a fixed aspect ratio, or a routed product search screen. Both are started for a
 * result on the host activity with the same request code. The aspect ratio arrives through the
 * arguments. The host context and request code come through setHostAndRequestCode. The request
 * code is saved across recreation, and the context falls back to the fragment's activity.
 */
package com.daldenia.app.poster.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.crop.AspectRatio;
import app.event.EventBusHelper;

import com.example.linkkids_poster.R;
import com.quarinex.album.AlbumManager;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.router.Router;

public class PosterImageDialog extends BaseDialogFragment {

    public TextView albumView;
    public TextView productsView;
    public Context context;
    /**
     * This is not in the arguments, so onSaveInstanceState and onCreate carry it over when the
     * fragment is recreated.
     */
    public int requestCode;
    public AlbumMediaOptions mediaOptions;
    public int aspectX;//图片的宽比
    public int aspectY;//图片的高比

    public PosterImageDialog() {

    }

    /**
     * AspectX 图片的宽比
     * AspectY 图片的高比
     */
    public static PosterImageDialog newInstance(int AspectX,int AspectY) {
        PosterImageDialog fragment = new PosterImageDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("AspectX",AspectX);
        bundle.putInt("AspectY",AspectY);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must be called before the dialog is shown. The click handlers cast context to Activity, so
     * anything else throws ClassCastException.
     */
    public void setHostAndRequestCode(Context context, int requestCode) {
        this.context = context;
        this.requestCode = requestCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        // After recreation only the activity is available, so it stands in for the host context.
        if (context == null) {
            context = getActivity();
        }
        if (savedInstanceState != null) {
            // The current value is the default, so a missing key keeps whatever
            // setHostAndRequestCode set.
            requestCode = savedInstanceState.getInt("requestCode", requestCode);
        }
        Bundle bundle = getArguments();
        if (bundle != null ){
            // Missing keys give 0 for both sides of the ratio, and that pair is passed to the
            // cropper unchanged.
            aspectX = bundle.getInt("AspectX",0);
            aspectY = bundle.getInt("AspectY",0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.decoration_poster_img_dialog, container, false);
        albumView = view.findViewById(R.id.ablum);
        productsView = view.findViewById(R.id.products);
        view.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AlbumMediaOptions.Builder builder = new AlbumMediaOptions.Builder();
        // Configures a single pick with cropping at aspectX:aspectY and a camera entry.
        builder.setMultiSelectPhoto(false)
                .setMultiSelectVideo(false)
                .selectPhotoAndVideo()
                .selectPhotoOnly()
                .setAspect(aspectX, aspectY)
                .setCropEnabled(true)
                .setMaxCount(1)
                .setShowCamera();

        // Built once per view, so both click handlers share the same options.
        mediaOptions = builder.build();

        albumView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker starts from the host activity, not from this fragment, so the result
                // is delivered to the activity's result handling under requestCode.
                AlbumManager.newSelectionCreator().setOptions(mediaOptions).startForResult((Activity) context, requestCode);
                dismissAllowingStateLoss();
            }
        });

        productsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The product screen is also started for a result with the same request code.
                // After starting it, the same aspect ratio is posted on the event bus for any
                // subscriber.
                Router.getInstance().build("decoration_search_product").navigation((Activity) context, requestCode);
                AspectRatio aspectRatio = new AspectRatio();
                aspectRatio.setAspectX(aspectX);
                aspectRatio.setAspectY(aspectY);
                EventBusHelper.post(aspectRatio);
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putInt("requestCode", requestCode);
    }

    @Override
    public void initData() {

    }
}
