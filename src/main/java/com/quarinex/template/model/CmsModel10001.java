/*
 * Model for module 10001: a list of image links plus an indicator and a rate. It is valid only
 * when the list has at least one entry.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import annotation.ModuleId;

@ModuleId(moduleId = "10001")
public class CmsModel10001 extends CmsBaseModel {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    @Override
    public boolean isValid() {
        // Null and empty lists both make the model invalid. data is tested first, so getInfo is
        // never called on null.
        return data != null && data.getInfo() != null && data.getInfo().size() > 0;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable{

        public String indicator;
        public String rate;
        public ArrayList<CmsImageLink> info;

        // Falls back to 0.5 when the rate is missing or not a number
        public float getRate() {
            // Example: "0.75" gives 0.75. A null rate throws NullPointerException and "abc" throws
            // NumberFormatException; both are caught, so 0.5 is returned after the stack trace is
            // printed.
            float rateFloat = 0.5f;
            try {
                rateFloat = Float.valueOf(rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rateFloat;
        }

        public String getIndicator() {
            return indicator;
        }

        /**
         * Declared to return List, though the field and the setter use ArrayList.
         */
        public List<CmsImageLink> getInfo() {
            return info;
        }

        public void setIndicator(String indicator) {
            this.indicator = indicator;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
