/*
 * Error dialog for the pick flow. newInstance stores the title, an optional goods item, the button
 * text and an icon id in the arguments; onCreate reads them back; onViewCreated binds them to the
 * dialog_error layout. The goods row is visible only when a goods item was passed. The button
 * closes the dialog, and onDismiss then calls the listener set through setDismissListenr, which
 * LSCommonCaptureActivity uses to resume scanning.
 */
package com.quarinex.home.tools;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.home.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LSErrorDialog extends PickBaseDialog {


    public String title;

    /**
     * When this is null, onViewCreated hides the goods row.
     */
    public LSScanPickModel.ResultBean goodsBean;

    /**
     * A drawable resource id shown in the tips image.
     */
    public int iconResId;

    public String buttonText;


    public TypeFaceTextView titleView;
    public TypeFaceTextView buttonView;
    public ImageView tipsImage;
    public ImageView goodsImage;
    public TypeFaceTextView goodsNameView;
    public LinearLayout goodsLayout;

    /**
     * Held in a field rather than in the arguments bundle.
     */
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * The goods item goes in as a Serializable and the listener is set directly. Everything else
     * is placed in the arguments read by onCreate.
     */
    public static LSErrorDialog newInstance(String title, LSScanPickModel.ResultBean goods, String sureTxt, @DrawableRes int drawableId, DialogInterface.OnDismissListener listener){
        LSErrorDialog dialog=new LSErrorDialog();
        dialog.setDismissListenr(listener);
        Bundle args=new Bundle();
        args.putString("title",title);
        args.putSerializable("goodsBean",goods);
        args.putInt("ivId",drawableId);
        args.putString("buttonStr",sureTxt);
        dialog.setArguments(args);
        return dialog;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LSDialogFrame);
        Bundle args=getArguments();
        // getArguments is used without a null check, so the dialog must be created through
        // newInstance.
        title=args.getString("title");
        goodsBean= (LSScanPickModel.ResultBean) args.getSerializable("goodsBean");
        buttonText=args.getString("buttonStr");
        iconResId=args.getInt("ivId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       View rootView= inflater.inflate(R.layout.dialog_error,container,false);
        // The minimum width is 70% of the screen width; for example, 1080 px gives 756 px.
        rootView.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 0.7));
        // Outside touches do not close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
       return rootView;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, then the optional listener.
        super.onDismiss(dialog);
        // 重建后的对话框可能没有监听器
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
    @Override
    public boolean shouldAutoDismiss() {
        // Returns false to the PickBaseDialog hook, so closing the dialog is left to its button.
        return false;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView= (TypeFaceTextView) view.findViewById(R.id.tv_title);
        buttonView= (TypeFaceTextView) view.findViewById(R.id.tv_button);
        tipsImage= (ImageView) view.findViewById(R.id.iv_tips);
        goodsNameView= (TypeFaceTextView) view.findViewById(R.id.tv_goods_name);
        goodsImage= (ImageView) view.findViewById(R.id.iv_goods_img);
        goodsLayout= (LinearLayout) view.findViewById(R.id.ll_goods);
        titleView.setText(title);
        buttonView.setText(buttonText);
        tipsImage.setImageResource(iconResId);
        if(goodsBean!=null){
            goodsLayout.setVisibility(View.VISIBLE);
            goodsNameView.setText(goodsBean.getSkuName());
            // Glide loads the SKU image with DiskCacheStrategy.NONE, so nothing is written to the
            // disk cache.
            Glide.with(getContext()).load(goodsBean.getSkuImg()).diskCacheStrategy(DiskCacheStrategy.NONE).into(goodsImage);
        }else {
            goodsLayout.setVisibility(View.GONE);
        }

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State loss is allowed, so dismissal does not fail after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
    }

    public void setDismissListenr(DialogInterface.OnDismissListener listener) {
        this.dismissListener=listener;
    }
}
