/*
 * Bottom-aligned, screen-wide dialog that shows one picked item: its name, barcode, price and
 * image. newInstance puts four strings in the arguments, onCreate reads them with empty-string
 * defaults, and onViewCreated binds them to the dialog_pick layout. The price gets a "￥" prefix
 * and the barcode a "条码:" prefix.
 */
package com.quarinex.home.tools;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.home.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSPickDialog extends PickBaseDialog {
    /**
     * These "" defaults remain when the dialog has no arguments bundle.
     */
    public String goodsName="";
    public String goodsBarcode="";
    public String goodsPrice="";
    public String imageUrl="";

    public TypeFaceTextView priceView,nameView,barcodeView;
    public ImageView imageView;
    public ImageView iconView;


    public static LSPickDialog newInstance(String gName, String gCode, String gPrice, String imgUrl){
        LSPickDialog dialog=new LSPickDialog();
        Bundle bundle=new Bundle();
        bundle.putString("name",gName);
        bundle.putString("barcode",gCode);
        bundle.putString("price",gPrice);
        bundle.putString("imgUrl",imgUrl);
        dialog.setArguments(bundle);
        return dialog;

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LSToumingDialog);
        Bundle bundle=getArguments();
        if(bundle!=null){
            // Bundle.getString with a default also returns "" for a null value. A null price
            // therefore displays as just "￥".
            goodsName=bundle.getString("name","");
            goodsBarcode=bundle.getString("barcode","");
            goodsPrice=bundle.getString("price","");
            imageUrl=bundle.getString("imgUrl","");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_pick, container, false);
        // The minimum width is the full screen width in pixels.
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        // Gravity.BOTTOM anchors the dialog window to the bottom edge of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView= (TypeFaceTextView) view.findViewById(R.id.tv_goods_name);
        barcodeView= (TypeFaceTextView) view.findViewById(R.id.tv_goods_barcode);
        priceView= (TypeFaceTextView) view.findViewById(R.id.tv_goods_price);
        imageView= (ImageView) view.findViewById(R.id.iv_goods_img);
        nameView.setText(goodsName);
        priceView.setText("￥"+goodsPrice);
        barcodeView.setText("条码:"+goodsBarcode);
        // The image is loaded with DiskCacheStrategy.NONE, so it is not written to Glide's disk
        // cache.
        Glide.with(getContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

    }

}
