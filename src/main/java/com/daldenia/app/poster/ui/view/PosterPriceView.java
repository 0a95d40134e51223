/*
 * Renders an editable price label for a poster: a bold TextView inside an inflated RelativeLayout,
 * with a sibling `view` that is shown while editing and hidden in preview. setAttr styles the text
 * from the Attr of paramsInfo, and getView then returns either getEditView or getPreviewView
 * depending on paramsInfo.isEdit(). Tapping the text opens PosterEditDialog with the current price
 * minus its leading ¥, and the confirmed text is written back with its first character shrunk. The
 * edit and preview methods share the field gd as the background and recolor it on each switch.
 */
package com.daldenia.app.poster.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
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

import app.poster.util.PosterUtils;

import contract.PosterEditCallback;
import contract.PosterTextComponent;

@SuppressLint("ViewConstructor")
public class PosterPriceView extends BasePosterView implements PosterTextComponent {
    public TextView textView;
    public RelativeLayout textLayout;
    public View view;
    /**
     * Background drawable reused by getEditView, getPreviewView, setEditView and setPreviewView;
     * setAttr builds its own separate instance instead.
     */
    GradientDrawable gd;

    @Override
    public View getView() {
        // A missing paramsInfo counts as edit mode, so only an explicit isEdit() of false yields
        // the preview layout.
        if (paramsInfo == null || paramsInfo.isEdit()) {
            return getEditView();
        } else {
            return getPreviewView();
        }
    }

    public PosterPriceView(Context context) {
        textLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.decoration_poster_price_text_view, null);
        textView = textLayout.findViewById(R.id.text);
        view = textLayout.findViewById(R.id.view);
        // Fake bold draws a synthetic bold stroke on the paint, so the price looks bold without a
        // bold font.
        textView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        textView.getPaint().setFakeBoldText(true);
        if (gd == null) {
            gd = new GradientDrawable();
        }

        this.context = context;
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = textView.getText().toString();

                // strip the leading currency sign before editing
                if (!TextUtils.isEmpty(content) && content.startsWith("¥")) {
                    // Only one leading ¥ is removed, so "¥59.9" is offered in the dialog as
                    // "59.9".
                    content = content.substring(1, content.length());
                }

                PosterEditDialog posterEditDialog = PosterEditDialog.newInstance("请输入内容",
                        paramsInfo == null ? "" : content
                        , true,
                        paramsInfo.getAttr().isHaveEdit()
                );
                posterEditDialog.setCallBack(new PosterEditCallback() {
                    @Override
                    public void onConfirm(String content) {
                        // The span covers index 0 to 1, so only the first character is drawn at
                        // 0.6 of the text size; for confirmed input "59.9" the "5" is the reduced
                        // one, because the ¥ stripped before editing is not added back here.
                        SpannableString spannableString = new SpannableString(content);
                        spannableString.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //根据对应范围来进行标记
                        textView.setText(spannableString);
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                // The context must be an AppCompatActivity; any other Context makes this cast
                // throw ClassCastException when the text is tapped.
                posterEditDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public void setAttr() {
        if (paramsInfo != null && paramsInfo.getAttr() != null) {
            ParamsInfo.Attr attr = paramsInfo.getAttr();
            // Text size is set in raw pixels, so the Attr value goes through
            // PosterUtils.scaleToScreenWidth first.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, PosterUtils.scaleToScreenWidth(attr.getTextSize()));
            textView.setTextColor(CmsUtil.convertColor(attr.getTextColor(), "#ffffff"));
            // Gravity code "0" means left and "2" means right; anything else, including null,
            // centers the price, whereas PosterTextView falls back to left.
            if (TextUtils.equals(attr.getTextGravity(), "0")) {
                textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            } else if (TextUtils.equals(attr.getTextGravity(), "2")) {
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                textView.setGravity(Gravity.CENTER);
            }
            // Zero applies no limit, leaving the layout's own maxLines in place.
            if (attr.getTextMaxLines() != 0) {
                textView.setMaxLines(attr.getTextMaxLines());
            }
            // The Attr hint becomes the displayed text, replacing whatever was confirmed earlier
            // in the dialog.
            textView.setText(attr.getHint());
            if (attr.isStrikeThru()) {
                // The strike-through bit is OR-ed into the paint flags and nothing here removes
                // it, so it stays set if setAttr runs again with isStrikeThru false.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // This local drawable shadows the field gd, so the background set here lasts only
            // until one of the edit or preview methods installs the field's drawable.
            GradientDrawable gd = new GradientDrawable();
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
        // getEditView and getPreviewView differ only in the visibility of `view`; both reapply the
        // Attr background color and radius to gd and return the same textLayout.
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
        // Unlike getPreviewView, this does not create gd and relies on the constructor having done
        // so.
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
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for strings it cannot parse.
        textView.setTextColor(Color.parseColor(s));
    }

}
