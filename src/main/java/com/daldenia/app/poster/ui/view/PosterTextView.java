/*
 * Renders an editable plain-text element on a poster: a TextView inside an inflated
 * RelativeLayout, with a sibling `view` shown only while editing. setAttr styles the text from the
 * Attr of paramsInfo, and getView returns the edit or preview layout depending on isEdit().
 * Tapping the text opens PosterEditDialog prefilled with the current text; confirming writes the
 * new text unchanged and marks Attr as edited. The field gd is the one background drawable that
 * setAttr and all four edit and preview methods recolor.
 */
package com.daldenia.app.poster.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.linkkids_poster.R;
import com.quarinex.template.CmsUtil;
import com.daldenia.app.poster.ui.dialog.PosterEditDialog;
import com.daldenia.app.poster.ui.model.ParamsInfo;

import contract.PosterEditCallback;
import contract.PosterTextComponent;

import app.poster.util.PosterUtils;

@SuppressLint({"ViewConstructor", "NewApi"})
public class PosterTextView extends BasePosterView implements PosterTextComponent {
    public TextView textView;
    public RelativeLayout textLayout;
    public View view;
    // Created in the constructor, so setAttr, setPreviewView and setEditView can use it without a
    // null check.
    GradientDrawable gd;

    @Override
    public View getView() {
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    public PosterTextView(Context context) {
        textLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_text_view, null);
        textView = textLayout.findViewById(R.id.text);
        view = textLayout.findViewById(R.id.view);
        if (gd == null) {
            gd = new GradientDrawable();
        }

        this.context = context;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments match PosterPriceView's dialog except the third, which is false
                // here, and the text is passed without stripping any prefix.
                PosterEditDialog posterEditDialog = PosterEditDialog.newInstance("请输入内容",
                        paramsInfo == null ? "" : textView.getText().toString()
                        , false,
                        paramsInfo.getAttr().isHaveEdit()
                );
                posterEditDialog.setCallBack(new PosterEditCallback() {
                    @Override
                    public void onConfirm(String content) {
                        // Marking Attr as edited means the next dialog opened from this view
                        // receives true as its fourth argument.
                        paramsInfo.getAttr().setHaveEdit(true);
                        textView.setText(content);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // The context must be an AppCompatActivity, or this cast throws ClassCastException
                // on tap.
                posterEditDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public void setAttr() {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            ParamsInfo.Attr attr = paramsInfo.getAttr();
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PosterUtils.scaleToScreenWidth(attr.getTextSize()));
            textView.setTextColor(CmsUtil.convertColor(attr.getTextColor(), "#ffffff"));
            // Gravity code "1" centers and "2" right-aligns; anything else, including null or "0",
            // aligns left, whereas the price view falls back to center.
            if (TextUtils.equals(attr.getTextGravity(), "1")) {
                textView.setGravity(Gravity.CENTER);
            } else if (TextUtils.equals(attr.getTextGravity(), "2")) {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            // Zero applies no limit, leaving the layout's own maxLines in place.
            if (attr.getTextMaxLines() != 0) {
                textView.setMaxLines(attr.getTextMaxLines());
            }
            // The hint replaces any text confirmed in the dialog, though the edited flag on Attr
            // stays true.
            textView.setText(attr.getHint());
            if (attr.isStrikeThru()) {
                // The flag is never cleared afterwards.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Reusing the field gd means later setPreviewView and setEditView calls recolor the
            // same drawable installed here.
            gd.setColor(CmsUtil.convertColor(attr.getBackgourdColor(), "#ffffff"));
            gd.setCornerRadius(attr.getBackgourdRadius());
            textView.setBackgroundDrawable(gd);
            textView.setPadding(attr.getPaddingLeft(),
                    attr.getPaddingTop(),
                    attr.getPaddingRight(),
                    attr.getPaddingBottom());

            // Non-editable posters lose tap handling and the `view` child, matching the preview
            // layout without a call to setPreviewView.
            if (!paramsInfo.isEdit()) {
                textView.setClickable(false);
                view.setVisibility(View.GONE);

                gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
                gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
                textView.setBackgroundDrawable(gd);
            }
        }
    }


    @Override
    public View getEditView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        // Edit and preview differ only in the visibility of `view`; both reapply the background to
        // gd and return the same textLayout.
        view.setVisibility(View.VISIBLE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public View getPreviewView() {
        if (gd == null) {
            gd = new GradientDrawable();
        }
        view.setVisibility(View.GONE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
        return textLayout;
    }

    @Override
    public void setPreviewView() {
        view.setVisibility(View.GONE);

        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
    }

    @Override
    public void setEditView() {
        // Only a poster that exists and reports isEdit() false is skipped; an editable one gets
        // the `view` child shown again.
        if (paramsInfo != null && !paramsInfo.isEdit()) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        gd.setColor(CmsUtil.convertColor(paramsInfo.getAttr().getBackgourdColor(), "#ffffff"));
        gd.setCornerRadius(paramsInfo.getAttr().getBackgourdRadius());
        textView.setBackgroundDrawable(gd);
    }

    @Override
    public void getTextColor(String s) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // strings it cannot parse.
        textView.setTextColor(Color.parseColor(s));
    }
}
