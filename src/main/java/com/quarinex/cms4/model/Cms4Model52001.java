/*
 * Holds the data and style for CMS module 52001: a list of items that each have a title, a
 * percentage, a target and an amount, plus an optional more link and tip text. Each item turns its
 * raw strings into display values. The percent gets a percent sign when it is set, and is parsed
 * back into a whole number from 0 to 100. Target and amount become spannables whose trailing unit
 * character is drawn at a fixed pixel size. Empty values show as two dashes instead of a blank.
 */
package com.quarinex.cms4.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.quarinex.template.model.CmsBaseModel;

import java.text.NumberFormat;
import java.util.List;

import graphics.sticker.ImageUrlProvider;
import annotation.ModuleId;
import params.JsParam;
import util.DimenUtil;

@ModuleId(moduleId = "52001")
public class Cms4Model52001 extends CmsBaseModel {

    private DataBean data;
    private StyleBean style;

    public DataBean getData() {
        return data;
    }

    public StyleBean getStyle() {
        return style;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStyle(StyleBean style) {
        this.style = style;
    }

    public static class StyleBean {

        public ContainerBean container;

        public ContainerBean getContainer() {
            return container;
        }

        public void setContainer(ContainerBean container) {
            this.container = container;
        }

        public static class ContainerBean {

            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }

    public static class DataBean implements JsParam {

        /**
         * A null or empty url hides the more link through getMoreVisibility.
         */
        public String url = "";//更多链接
        public String tips = "";

        /**
         * Starts at 1 until setTargetType or a deserializer replaces it.
         */
        public int targetType=1;
        private List<ItemBean> list;

        public List<ItemBean> getList() {
            return list;
        }


        /**
         * Returns View.GONE for a null or empty url, so the more link only shows when there is
         * something to open.
         */
        public int getMoreVisibility() {
            return TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE;
        }

        public int getTargetType() {
            return targetType;
        }

        public boolean isTipsVisible() {
            return !TextUtils.isEmpty(tips);
        }


        public void setList(List<ItemBean> list) {
            this.list = list;
        }

        public void setTargetType(int targetType) {
            this.targetType = targetType;
        }

        /**
         * getImageUrl always returns null, so items supply no image url, and getViewType gives
         * every item the same VIEW_TYPE.
         */
        public static class ItemBean implements ImageUrlProvider,ViewTypeProvider {

            public String title;
            public String percent;
            public int textColor;
            public String target;
            public String amount;


            /**
             * Parses the percent text and clamps it to 0..100.
             */
            public int getPercentInt() {
                // The default-locale percent format reads "50%" as 0.5, which becomes 50. "150%"
                // parses to 1.5, is capped at 1.0 and gives 100. A negative value fails both
                // checks, keeps 0 and gives 0. The product is truncated, not rounded.
                try {
                    Number e = NumberFormat.getPercentInstance().parse(percent);
                    float value = 0;
                    if (e.floatValue() >= 1) {
                        value = 1.0f;
                    }
                    if (e.floatValue() >= 0 && e.floatValue() <= 1) {
                        value = e.floatValue();

                    }
                    return (int) (value * 100);
                } catch (Exception e) {
                    // A null percent, or text the percent format cannot parse, ends up here and
                    // reports 0 instead of throwing.
                    e.printStackTrace();
                    return 0;
                }
            }


            /**
             * Shrinks a trailing unit character (%, 万 or 人) to the given size.
             */
            public final SpannableString buildSpannable(String str, int size){
                // A null or empty string renders as two dashes.
                if (TextUtils.isEmpty(str)){
                    return new SpannableString("--");
                }
                SpannableString spannableString=new SpannableString(str);
                // matches() must cover the whole string, so only a string whose last character is
                // %, 万 or 人 gets the span. The span covers just that one character, for example
                // the % in "12.5%". AbsoluteSizeSpan takes its size in pixels.
                if (str.matches(".*(%|万|人)$")){
                    spannableString.setSpan(new AbsoluteSizeSpan(size),str.length()-1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return spannableString;
            }


            public SpannableString getAmount() {
                // The amount's unit uses DimenUtil.toPx(12), while the target's unit uses
                // DimenUtil.toPx(9), so the two units render at different sizes.
                return buildSpannable(amount,DimenUtil.toPx(12));
            }

            public String getShowPercentText() {
                return TextUtils.isEmpty(percent) ? "--" : percent;
            }

            @Override
            public String getImageUrl() {
                return null;
            }

            public String getPercent() {
                return percent;
            }

            public SpannableString getTarget() {
                return buildSpannable(target,DimenUtil.toPx(9));
            }

            public int getTextColor() {
                return textColor;
            }

            public String getTitle() {
                return title;
            }

            public void setPercent(String percent) {
                // Appends a percent sign when it is missing, so "45" is stored as "45%" and
                // getPercentInt can parse it. Null, empty or already suffixed values are stored
                // unchanged.
                if (!TextUtils.isEmpty(percent)&&!percent.endsWith("%")){
                    this.percent = String.format("%s%%",percent);
                }else {
                    this.percent = percent;
                }

            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setTarget(String target) {
                this.target = target;
            }

            public void setTextColor(int textColor) {
                this.textColor = textColor;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public int getViewType() {
                return VIEW_TYPE;
            }
        }

        public interface ViewTypeProvider{
            /**
             * One shared constant, so an adapter asking any item gets the same view type.
             */
            int VIEW_TYPE=131167;
            int getViewType();
        }

    }
}
