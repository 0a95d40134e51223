/*
 * Model for module 10006: a height and a color. Without an isValid override it always reports
 * valid, even with no data.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import java.io.Serializable;

import annotation.ModuleId;

@ModuleId(moduleId = "10006")
public class CmsModel10006 extends CmsBaseModel {

    private DataEntity data;
	
	public DataEntity getData() {
		return data;
	}
	
	public void setData(DataEntity data) {
		this.data = data;
	}

    public static class DataEntity implements Serializable {

        /**
         * An int field, so it reads 0 when never set.
         */
        public int height;
        public String color;

        // Prefixes the stored color with '#' when it is missing
        public String getColor() {
            // The prefix is written back into color, so "eeeeee" becomes "#eeeeee" and stays that
            // way. Null or empty values are returned as they are.
            if (!TextUtils.isEmpty(color) && !color.startsWith("#")) {
                color = "#" + color;
            }
            return color;
        }

        public int getHeight() {
            return height;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

}
