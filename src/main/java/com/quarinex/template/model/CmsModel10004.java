/*
 * Model for module 10004: a single image, a bottom line string and a list of image links. Only the
 * list decides validity.
 */
package com.quarinex.template.model;

import java.io.Serializable;
import java.util.ArrayList;

import annotation.ModuleId;

@ModuleId(moduleId = "10004")
public class CmsModel10004 extends CmsBaseModel {

    private DataEntity data;

	public DataEntity getData() {
		return data;
	}
	
	@Override
	public boolean isValid() {
		// The null test still matters because setInfo can replace the empty list with null. The
		// single image is not checked.
		return data != null && data.getInfo() != null && data.getInfo().size() > 0;
	}

	public void setData(DataEntity data) {
		this.data = data;

	}

	public static class DataEntity implements Serializable {

		public String bottomLine;
		public CmsImageLink image;
		/**
		 * Starts as an empty list, so a fresh model is invalid until entries are added.
		 */
		public ArrayList<CmsImageLink> info = new ArrayList<>();

		public String getBottomLine() {
			return bottomLine;
		}

		public CmsImageLink getImage() {
			return image;
		}

		public ArrayList<CmsImageLink> getInfo() {
			return info;
		}

		public void setBottomLine(String bottomLine) {
			this.bottomLine = bottomLine;
		}

		public void setImage(CmsImageLink image) {
			this.image = image;
		}

		public void setInfo(ArrayList<CmsImageLink> info) {
			this.info = info;
		}
	}

}
