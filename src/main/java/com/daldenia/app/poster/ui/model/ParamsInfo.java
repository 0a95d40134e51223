/*
 * Models one poster component from the decoration-params reply: a type, a layer, an optional box
 * position, logo styling and an Attr block of text and image styling. Numbers arrive as strings
 * and stay strings in the fields. The int getters turn them into numbers through getReturnValue,
 * so a missing or malformed value reads as 0 instead of throwing. Attr.getHint fills the
 * store-name placeholder from the current UserSession on every call, so the shown hint follows
 * whatever short name the session holds at that moment.
 */
package com.daldenia.app.poster.ui.model;

import android.text.TextUtils;

import java.math.BigDecimal;

import app.login.UserSession;
import params.JsParam;

public class ParamsInfo implements JsParam {

    /**
     * Starts at -1 and keeps that value until setId runs.
     */
    private int id = -1;
    private String type;
    /**
     * Null until setSize runs, so callers must check it before reading any edge or dimension.
     */
    private Size size;
    private String layer;
    /**
     * Null until setLogonew runs.
     */
    private Logo logonew;
    /**
     * Starts true, so a component counts as editable unless setEdit(false) is called.
     */
    private boolean isEdit = true;
    /**
     * Created up front so getAttr returns a usable object even if nothing sets it; only
     * setAttr(null) can make it null.
     */
    private Attr attr = new Attr();

    public Attr getAttr() {
        return attr;
    }

    public int getId() {
        return id;
    }

    public String getLayer() {
        return layer;
    }

    public Logo getLogonew() {
        return logonew;
    }

    public Size getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setAttr(Attr attr) {
        this.attr = attr;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public void setLogonew(Logo logonew) {
        this.logonew = logonew;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Parses through BigDecimal, so both integer and decimal strings work: "12" gives 12, "12.7"
     * gives 12 (the fraction is dropped, not rounded) and "1e2" gives 100. A null or unparsable
     * string throws inside the try and yields 0, so 0 also stands for a missing value. Values
     * beyond the int range keep only their low 32 bits.
     */
    public static int getReturnValue(String s){
        try {
            return new BigDecimal(s).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Edge offsets and size of the component box, kept as raw strings; each getter parses again on
     * every call, so an edge that was never set reads as 0.
     */
    public static class Size implements JsParam {
        private String bottom;
        private String height;
        private String left;
        private String top;
        private String width;

        public int getBottom() {
            return getReturnValue(bottom);
        }

        public int getHeight() {
            return getReturnValue(height);
        }

        public int getLeft() {
            return getReturnValue(left);
        }

        public int getTop() {
            return getReturnValue(top);
        }

        public int getWidth() {
            return getReturnValue(width);
        }

        public void setBottom(String bottom) {
            this.bottom = bottom;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setLeft(String left) {
            this.left = left;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }

    /**
     * Styling for a component. The fields are public and also reachable through accessors. The
     * padding, radius and text-size getters parse their strings with getReturnValue, while colors,
     * gravity, fit type, key and url come back unparsed and may be null.
     */
    public static class Attr implements JsParam {
        public String url;
        public String key;
        public boolean haveEdit = false;
        public String hint;
        public String paddingLeft;
        public String paddingTop;
        public String paddingRight;
        public String paddingBottom;
        public String imageRadius;
        public String textGravity;
        public String textSize;
        public boolean strikeThru;
        public String textColor;
        public String backgourdColor;
        public String backgourdRadius;
        public String fitType;
        /**
         * A plain int, so it is 0 when never set, with no parsing step.
         */
        public int textMaxLines;
        public boolean changeWithTheme;

        /**
         * Returns "" for a null hint. Otherwise every occurrence of #storename becomes the session
         * short name, or is removed when that name is empty, and the result is trimmed. With no
         * short name, "#storename sale" becomes " sale" and then "sale"; with short name "Shop A"
         * it becomes "Shop A sale".
         */
        public String getHint() {
            if (hint == null ) {
                return "";
            }
            String shown;
            if (!TextUtils.isEmpty(UserSession.getInstance().getLsLoginInfoModel().getShortName())) {
                // The replaced text goes to a local copy, so the stored hint keeps its
                // placeholder and a later change of short name shows up.
                shown = hint.replace("#storename", UserSession.getInstance().getLsLoginInfoModel().getShortName());
            } else {
                shown = hint.replace("#storename", "");
            }
            // Trimming drops the space left behind when the placeholder was removed at either end.
            return shown.trim();
        }
        public String getBackgourdColor() {
            return backgourdColor;
        }

        public int getBackgourdRadius() {
            return getReturnValue(backgourdRadius);
        }

        public String getFitType() {
            return fitType;
        }

        public int getImageRadius() {
            return getReturnValue(imageRadius);
        }

        public String getKey() {
            return key;
        }

        public int getPaddingBottom() {
            return getReturnValue(paddingBottom);
        }

        public int getPaddingLeft() {
            return getReturnValue(paddingLeft);
        }

        public int getPaddingRight() {
            return getReturnValue(paddingRight);
        }

        public int getPaddingTop() {
            return getReturnValue(paddingTop);
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTextGravity() {
            return textGravity;
        }

        public int getTextMaxLines() {
            return textMaxLines;
        }

        public int getTextSize() {
            return getReturnValue(textSize);
        }

        public String getUrl() {
            return url;
        }

        public boolean isChangeWithTheme() {
            return changeWithTheme;
        }

        public boolean isHaveEdit() {
            return haveEdit;
        }

        public boolean isStrikeThru() {
            return strikeThru;
        }

        public void setBackgourdColor(String backgourdColor) {
            this.backgourdColor = backgourdColor;
        }

        public void setBackgourdRadius(String backgourdRadius) {
            this.backgourdRadius = backgourdRadius;
        }

        public void setChangeWithTheme(boolean changeWithTheme) {
            this.changeWithTheme = changeWithTheme;
        }

        public void setFitType(String fitType) {
            this.fitType = fitType;
        }

        public void setHaveEdit(boolean haveEdit) {
            this.haveEdit = haveEdit;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public void setImageRadius(String imageRadius) {
            this.imageRadius = imageRadius;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPaddingBottom(String paddingBottom) {
            this.paddingBottom = paddingBottom;
        }

        public void setPaddingLeft(String paddingLeft) {
            this.paddingLeft = paddingLeft;
        }

        public void setPaddingRight(String paddingRight) {
            this.paddingRight = paddingRight;
        }

        public void setPaddingTop(String paddingTop) {
            this.paddingTop = paddingTop;
        }

        public void setStrikeThru(boolean strikeThru) {
            this.strikeThru = strikeThru;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public void setTextGravity(String textGravity) {
            this.textGravity = textGravity;
        }

        public void setTextMaxLines(int textMaxLines) {
            this.textMaxLines = textMaxLines;
        }

        public void setTextSize(String textSize) {
            this.textSize = textSize;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Logo styling with string-valued gradient start, end and angle, a line, the logo itself,
     * mommy and a position, each returned exactly as stored.
     */
    public static class Logo implements JsParam {

        public static final String TOP = "1";
        public static final String BOTTOM = "2";

        private String bgAngle;
        private String bgEnd;
        private String bgStart;
        private String line;
        private String logo;
        private String mommy;
        private String position;

        public String getBgAngle() {
            return bgAngle;
        }

        public String getBgEnd() {
            return bgEnd;
        }

        public String getBgStart() {
            return bgStart;
        }

        public String getLine() {
            return line;
        }

        public String getLogo() {
            return logo;
        }

        public String getMommy() {
            return mommy;
        }

        public String getPosition() {
            return position;
        }

        public void setBgAngle(String bgAngle) {
            this.bgAngle = bgAngle;
        }

        public void setBgEnd(String bgEnd) {
            this.bgEnd = bgEnd;
        }

        public void setBgStart(String bgStart) {
            this.bgStart = bgStart;
        }

        public void setLine(String line) {
            this.line = line;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setMommy(String mommy) {
            this.mommy = mommy;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }

}
