/*
 * Model for module 10003: a list of image links and a rate string. It is valid only when the list
 * is non-empty.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import annotation.ModuleId;

@ModuleId(moduleId = "10003")
public class CmsModel10003 extends CmsBaseModel {

    private DataEntity data;
	
	public DataEntity getData() {
		return data;
	}
	
	@Override
    public boolean isValid() {
        return data != null && data.getInfo() != null && data.getInfo().size() > 0;
    }

	public void setData(DataEntity data) {
		this.data = data;
	}

	public static class DataEntity implements Serializable{

        public String rate;
		public ArrayList<CmsImageLink> info;
		
		// Falls back to 0.5 when the rate is missing or not a number
		public float getRate() {
            // The rate is parsed again on every call. "1.5" yields 1.5, while a null or
            // non-numeric rate yields the 0.5 start value after the stack trace is printed.
            float rateFloat = 0.5f;
            try {
                rateFloat = Float.valueOf(rate);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return rateFloat;
        }
		
		public ArrayList<CmsImageLink> getInfo() {
			return info;
		}
		
		public void setInfo(ArrayList<CmsImageLink> info) {
			this.info = info;
		}

        public void setRate(String rate) {
            this.rate = rate;
        }
    }
}
