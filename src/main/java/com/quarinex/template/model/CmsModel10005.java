/*
 * Model for module 10005: left and right icons and titles, a link and a right title color, all
 * kept as strings. It does not override isValid, so the base version returns true even when data
 * is null, and callers get no validity guarantee from it.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import java.io.Serializable;

import annotation.ModuleId;

@ModuleId(moduleId = "10005")
public class CmsModel10005 extends CmsBaseModel {

    /**
     * May be null, and nothing in this class checks it.
     */
    private DataEntity data;
	
	public DataEntity getData() {
		return data;
	}
	
	public void setData(DataEntity data) {
		this.data = data;
	}

	/**
	 * All seven fields are Strings with matching accessors. Only the right title color is changed
	 * when it is read.
	 */
	public static class DataEntity implements Serializable {
        public String leftIcon;
        public String leftTitle;
        public String link;
        public String rightIcon;
        public String rightTitle;
        public String rightTitleIcon;
        /**
         * Read through getRightTitleColor, which may rewrite this field in place.
         */
        public String rightTitleColor;

        // Prefixes the stored color with '#' when it is missing
        public String getRightTitleColor() {
            // Example: "333333" is stored back as "#333333" on the first call, so the getter
            // changes the field. Null or empty values pass through unchanged.
            if (!TextUtils.isEmpty(rightTitleColor) && !rightTitleColor.startsWith("#")) {
                rightTitleColor = "#" + rightTitleColor;
            }
            return rightTitleColor;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getLeftTitle() {
            return leftTitle;
        }

        public String getLink() {
            return link;
        }

        public String getRightIcon() {
            return rightIcon;
        }

        public String getRightTitle() {
            return rightTitle;
        }

        public String getRightTitleIcon() {
            return rightTitleIcon;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setLeftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setRightIcon(String rightIcon) {
            this.rightIcon = rightIcon;
        }

        public void setRightTitle(String rightTitle) {
            this.rightTitle = rightTitle;
        }

        public void setRightTitleColor(String rightTitleColor) {
            this.rightTitleColor = rightTitleColor;
        }

        public void setRightTitleIcon(String rightTitleIcon) {
            this.rightTitleIcon = rightTitleIcon;
        }
    }
}
