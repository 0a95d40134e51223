/*
 * Shows one editable price string on a poster from a Cms4Model31219. bindData casts the inherited
 * model, makes a tap on the text open an edit dialog, sizes and places the layout from the style
 * container, and then calls loadImage. loadImage applies the text size, color, alignment, bold,
 * strike-through and title text. getEditView and getPreviewView show or hide the edit indicator as
 * a side effect before returning the same root layout, and getView picks between them using the
 * container's allow-edit flag.
 */
package app.poster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.linkkids_poster.R;
import com.quarinex.template.CmsUtil;
import com.daldenia.app.poster.ui.dialog.PosterEditDialog2;
import com.daldenia.app.poster.ui.model.Cms4Model31219;

import contract.PosterEditCallback;
import contract.PosterTextComponent;
import app.poster.util.PosterUtils;

/**
 * Editable price text shown on a poster.
 */
public class PosterPriceTextDecoration extends PosterComponent implements PosterTextComponent {


    public RelativeLayout rootLayout;

    public TextView priceText;

    /**
     * Marks the text as editable; getEditView and showEdit show it, while getPreviewView, hideEdit
     * and loadImage (when editing is not allowed) hide it.
     */
    public View editIndicator;

    public Cms4Model31219 model5;

    /**
     * The layout is inflated without a parent, so the root gets its layout params only in
     * bindData.
     */
    public PosterPriceTextDecoration(Context context) {
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_price_text_view, null);
        priceText = rootLayout.findViewById(R.id.text);
        editIndicator = rootLayout.findViewById(R.id.view);
        priceText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
    }

    /**
     * Returns early, with nothing wired, when context, model, data, style or container is missing.
     */
    @Override
    public void bindData() {
        if (context == null || model == null) {
            return;
        }
        model5 = (Cms4Model31219) model;
        if (model5.getData() == null || model5.getStyle() == null || model5.getStyle().getContainer() == null) {
            return;
        }

        priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog starts from the text currently shown, and a confirmed value replaces
                // only the TextView text; model5's title is not updated, so the next loadImage
                // restores the model's value.
                PosterEditDialog2 dialog2 = PosterEditDialog2.newInstance("请输入内容", priceText.getText().toString(), false, true);
                dialog2.setCallBack(new PosterEditCallback() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm(String s) {
                        priceText.setText(s);
                    }
                });
                // The inherited context must be an AppCompatActivity for this cast to succeed and
                // for the dialog to be shown.
                dialog2.show(((AppCompatActivity)context).getSupportFragmentManager(),null);
            }
        });

        // Width, height, left and top are design-unit integers from the container, each passed
        // through PosterUtils.scaleToContentWidth; a non-numeric string makes Integer.valueOf
        // throw.
        int width = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model5.getStyle().getContainer().getWidth()));
        int height = PosterUtils.scaleToContentWidth(context, Integer.valueOf(model5.getStyle().getContainer().getHeight()));
        ViewGroup.MarginLayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        int left = Integer.valueOf(model5.getStyle().getContainer().getLeft());
        int top = Integer.valueOf(model5.getStyle().getContainer().getTop());
        layoutParams.setMargins(PosterUtils.scaleToContentWidth(context, left), PosterUtils.scaleToContentWidth(context, top), 0, 0);
        // getEditView is used here to reach rootLayout, but it also makes the edit indicator
        // visible.
        getEditView().setLayoutParams(layoutParams);
        loadImage();
    }

    @Override
    public void loadImage() {
        if (model5 == null || model5.getStyle() == null || model5.getStyle().getContainer() == null) {
            return;
        }

        Cms4Model31219.ContainerBean containerBean = model5.getStyle().getContainer();
        // The text size goes through the same scaling as the box and is set in pixels.
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX,PosterUtils.scaleToContentWidth(context,Integer.valueOf(containerBean.getTextSize())));
        priceText.setTextColor(CmsUtil.convertColor(containerBean.getTextColor(), "#ffffff"));
        // Alignment 1 centers the text, 2 aligns it right, and any other value aligns it left, all
        // anchored to the top.
        if (containerBean.getTextAlignment()==1){
            priceText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }else if (containerBean.getTextAlignment()==2){
            priceText.setGravity(Gravity.TOP | Gravity.RIGHT);
        }else {
            priceText.setGravity(Gravity.TOP | Gravity.LEFT);
        }
        // Bold and strike-through are only ever switched on here; a model that later has them off
        // leaves the paint flags as they were.
        if (containerBean.isBold()){
            priceText.getPaint().setFakeBoldText(true);
        }
        if (containerBean.isStrikeThru()){
            priceText.getPaint().setFlags(priceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // This runs after bindData attached the click listener, which had made the text clickable,
        // so turning clickability off here keeps taps from opening the dialog.
        if (!containerBean.isAllowEdit()){
            priceText.setClickable(false);
            editIndicator.setVisibility(View.GONE);
        }
        priceText.setText(model5.getData().getTitle());
    }

    @Override
    public void showEdit() {
        editIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEdit() {
        editIndicator.setVisibility(View.GONE);
    }

    @Override
    public View getEditView() {
        editIndicator.setVisibility(View.VISIBLE);
        return rootLayout;
    }

    @Override
    public View getPreviewView() {
        editIndicator.setVisibility(View.GONE);
        return rootLayout;
    }

    /**
     * Editable containers get the indicator shown and others get it hidden; either way the same
     * rootLayout is returned.
     */
    @Override
    public View getView() {
        View view = null;
        if (model5!=null && model5.getStyle()!=null && model5.getStyle().getContainer()!=null){
            if (model5.getStyle().getContainer().isAllowEdit()){
                view = getEditView();
            }else {
                view = getPreviewView();
            }
        }else {
            view = getPreviewView();
        }
        return view;
    }

    /**
     * Sets the text color from the string; Color.parseColor throws IllegalArgumentException for a
     * string it cannot parse.
     */
    @Override
    public void getTextColor(String color) {
        priceText.setTextColor(Color.parseColor(color));
    }
}
