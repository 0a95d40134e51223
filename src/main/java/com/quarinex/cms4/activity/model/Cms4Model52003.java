/*
 * Models a CMS module that shows three titled figures, a URL and a last update time, with a
 * container background color as its style. Each data getter passes its raw string through
 * buildSpannable. That method shows "--" for a missing value and resizes a trailing %, 万 or 人 with
 * the value from DimenUtil.dpToPx(12.0F). getMoreVisibility derives a View visibility from url
 * alone and returns VISIBLE only when a URL is set.
 */
package com.quarinex.cms4.activity.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.quarinex.template.activity.model.CmsBaseModel;

import util.DimenUtil;
import annotation.ModuleId;

@ModuleId(moduleId = "10052003")
public class Cms4Model52003 extends CmsBaseModel {

    /**
     * 模版展示数据
     */
    private Cms52003Data data;

    /**
     * 模版样式
     */
    private Cms52003Style style;

    public Cms52003Data getData() {
        return data;
    }

    public Cms52003Style getStyle() {
        return style;
    }

    public void setData(Cms52003Data data) {
        this.data = data;
    }

    public void setStyle(Cms52003Style style) {
        this.style = style;
    }


    public static class Cms52003Data {

        public String title1;
        public String data1;
        public String title2;
        public String data2;
        public String title3;
        public String data3;
        public String url;
        /**
         * Kept as a raw string; the time is not parsed or formatted here.
         */
        public String last_update_time;
        public int moreVisibility = View.GONE;

        public String getTitle1() {
            return title1;
        }

        public SpannableString getData1() {
            // All three data getters use the same 12.0F size, so the unit characters of the three
            // figures match.
            return buildSpannable(data1, DimenUtil.dpToPx(12.0F));
        }

        public String getTitle2() {
            return title2;
        }

        public SpannableString getData2() {
            return buildSpannable(data2, DimenUtil.dpToPx(12.0F));
        }

        public String getTitle3() {
            return title3;
        }

        public SpannableString getData3() {
            return buildSpannable(data3, DimenUtil.dpToPx(12.0F));
        }


        public String getLast_update_time() {
            return last_update_time;
        }

        public void setData1(String data1) {
            this.data1 = data1;
        }

        public void setData2(String data2) {
            this.data2 = data2;
        }

        public void setData3(String data3) {
            this.data3 = data3;
        }

        public void setLast_update_time(String last_update_time) {
            this.last_update_time = last_update_time;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public void setTitle3(String title3) {
            this.title3 = title3;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * url drives getMoreVisibility; setting it to null or "" turns that result back to GONE.
         */
        public String getUrl() {
            return url;
        }

        public int getMoreVisibility() {
            // TextUtils.isEmpty covers both null and "", so either gives GONE; any non-empty url,
            // even a single space, gives VISIBLE.
            if (TextUtils.isEmpty(url)) {
                return View.GONE;
            }
            return View.VISIBLE;
        }

        /**
         * Builds a new SpannableString on each call from the raw text; null or "" gives "--" with
         * no span.
         */
        public final SpannableString buildSpannable(String amount, int textSize) {
            SpannableString spannableString = null;
            if (TextUtils.isEmpty(amount)) {
                spannableString = new SpannableString("--");
            } else {
                spannableString = new SpannableString(amount);
                // 匹配末尾带%、万或人的值，调整末尾字符大小
                if (amount.matches(".*(%|万|人)$")) {
                    // The span covers only the final character: for "85%", start 2 and end 3
                    // select just %, so the digits carry no size span.
                    spannableString.setSpan(new AbsoluteSizeSpan(textSize), amount.length() - 1, amount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return spannableString;
        }
    }

    public static class Cms52003Style {

        public Cms52003Container container;

        public Cms52003Container getContainer() {
            return container;
        }

        public void setContainer(Cms52003Container container) {
            this.container = container;
        }

        public static class Cms52003Container {
            public String backgroundColor;

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public void setBackgroundColor(String backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        }
    }
}
