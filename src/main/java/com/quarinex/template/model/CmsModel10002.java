/*
 * Model for module 10002: a list of image links with three pixel values. It is valid only when the
 * list has at least one entry.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import annotation.ModuleId;

@ModuleId(moduleId = "10002")
public class CmsModel10002 extends CmsBaseModel {

    private DataEntity data;

	public DataEntity getData() {
		return data;
	}
	
	@Override
	public boolean isValid() {
		// data is checked before getInfo is called, and an empty list counts as invalid just like
		// a null one.
		return data != null && data.getInfo() != null && data.getInfo().size() > 0;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public static class DataEntity implements Serializable{

        /**
         * Each of the three values starts at -1, so a value that is never set reads as -1 rather
         * than 0. Nothing here checks or converts them.
         */
        public int toppx = -1;
        public int centerpx = -1;
        public int bottompx = -1;
        public ArrayList<CmsImageLink> info;

        public int getBottompx() {
            return bottompx;
        }

        public int getCenterpx() {
            return centerpx;
        }

        public ArrayList<CmsImageLink> getInfo() {
            return info;
        }

        public int getToppx() {
            return toppx;
        }

        public void setBottompx(int bottompx) {
            this.bottompx = bottompx;
        }

        public void setCenterpx(int centerpx) {
            this.centerpx = centerpx;
        }

        public void setInfo(ArrayList<CmsImageLink> info) {
            this.info = info;
        }

        public void setToppx(int toppx) {
            this.toppx = toppx;
        }
    }
}
