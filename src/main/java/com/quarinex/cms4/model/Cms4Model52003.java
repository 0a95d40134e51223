/*
 * Holds the data and style for CMS module 52003: three title and value pairs, a more link and a
 * last update time string. The value getters return spannables rather than the stored strings. A
 * trailing unit character of %, 万 or 人 is drawn at a fixed pixel size, and a missing value shows
 * as two dashes. The more link is hidden whenever the url is empty.
 */
package com.quarinex.cms4.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.quarinex.template.model.CmsBaseModel;

import annotation.ModuleId;
import util.DimenUtil;

@ModuleId(moduleId = "52003")
public class Cms4Model52003 extends CmsBaseModel {

    private InfoBean data;
    private StyleBean style;

    public InfoBean getData() {
        return data;
    }

    public StyleBean getStyle() {
        return style;
    }

    public void setData(InfoBean data) {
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

    public static class InfoBean {

        public String title1;
        public String data1;
        public String title2;
        public String data2;
        public String title3;
        public String data3;
        public String url;
        public String lastUpdateTime;
        /**
         * Starts as View.GONE, and no code in this class changes it.
         */
        public int defaultVisibility = View.GONE;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public void setData1(String data1) {
            this.data1 = data1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public void setData2(String data2) {
            this.data2 = data2;
        }

        public String getTitle3() {
            return title3;
        }

        public void setTitle3(String title3) {
            this.title3 = title3;
        }

        public void setData3(String data3) {
            this.data3 = data3;
        }

        /**
         * The accessors are named Last_update_time but read and write the lastUpdateTime field.
         */
        public String getLast_update_time() {
            return lastUpdateTime;
        }

        public void setLast_update_time(String last_update_time) {
            this.lastUpdateTime = last_update_time;
        }

        /**
         * Shrinks a trailing unit character (%, 万 or 人) to the given size.
         */
        public final SpannableString buildSpannable(String str, int size){
            // A null or empty value renders as two dashes.
            if (TextUtils.isEmpty(str)){
                return new SpannableString("--");
            }
            SpannableString spannableString=new SpannableString(str);
            // Only the final character gets the span, for example the 人 in "300人". A value such as
            // "12.5" with no trailing unit keeps the view's own text size.
            if (str.matches(".*(%|万|人)$")){
                spannableString.setSpan(new AbsoluteSizeSpan(size),str.length()-1, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        public SpannableString getData1() {
            // Each data getter builds a new spannable on every call, with a unit size of
            // DimenUtil.toPx(12) pixels, so data1 to data3 share one unit style.
            return buildSpannable(data1,DimenUtil.toPx(12));
        }

        public SpannableString getData2() {
            return buildSpannable(data2,DimenUtil.toPx(12));
        }

        public SpannableString getData3() {
            return buildSpannable(data3,DimenUtil.toPx(12));
        }

        public int getMoreVisibility() {
            // GONE for a null or empty url, VISIBLE otherwise.
            return TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE;
        }
    }
}
