/*
 * Describes a paged list response with a numeric code, an expiry number, paging identifiers and a
 * map of named BusniessInfo entries. It implements BaseListItem rather than ExBaseEntity, so no
 * success or expiry check exists. Callers must interpret code and errmsg themselves. The nested
 * BusniessInfo holds four string tags per entry.
 */
package com.quarinex.common.model;

import java.util.HashMap;
import java.util.List;

import listitem.BaseListItem;

public class BusniessModel implements BaseListItem {
	/**
	 * Numeric code kept as int, unlike the string codes of the ExBaseEntity wrappers in this
	 * package.
	 */
	private int code;
	private long expires;
	private String message;
	private int pageId;
	private int siteId;
	private int start;
	/**
	 * Keyed by string. A lookup for an absent key yields null, and the whole map is null until
	 * set.
	 */
	private HashMap<String, BusniessInfo> data;
	/**
	 * Elements are of unknown type, so callers must check or cast each entry before use.
	 */
	private List<?> errmsg;

	public int getCode() {
		return code;
	}

	public HashMap<String, BusniessInfo> getData() {
		return data;
	}

	public List<?> getErrmsg() {
		return errmsg;
	}

	public long getExpires() {
		return expires;
	}

	public String getMessage() {
		return message;
	}

	public int getPageId() {
		return pageId;
	}

	public int getSiteId() {
		return siteId;
	}

	public int getStart() {
		return start;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(HashMap<String, BusniessInfo> data) {
		this.data = data;
	}

	public void setErrmsg(List<?> errmsg) {
		this.errmsg = errmsg;
	}

	public void setExpires(long expires) {
		this.expires = expires;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setPageId(int pageId) {
		this.pageId = pageId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public void setStart(int start) {
		this.start = start;
	}

	/**
	 * Static nested class, so entries can be created without an outer BusniessModel. Its fields
	 * are package-private and can be read directly inside this package as well as through the
	 * getters.
	 */
	public static class BusniessInfo implements BaseListItem {
		String businesstag;
		String employeetitle;
		String name;
		String platformtag;

		public String getBusinesstag() {
			return businesstag;
		}

		public String getEmployeetitle() {
			return employeetitle;
		}

		public String getName() {
			return name;
		}

		public String getPlatformtag() {
			return platformtag;
		}

		public void setBusinesstag(String businesstag) {
			this.businesstag = businesstag;
		}

		public void setEmployeetitle(String employeetitle) {
			this.employeetitle = employeetitle;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPlatformtag(String platformtag) {
			this.platformtag = platformtag;
		}
	}
}
