/*
 * Holds one response: an int code, a success flag, a message and a nested LocationData. The fields
 * are public, so callers can use them directly or through the getters and setters, which only read
 * and write them.
 */
package com.quarinex.component.h5;

public class ApiResponse {

	public static class LocationData {
		/**
		 * Latitude and longitude are kept as strings. Nothing here parses or range-checks them.
		 */
		public String lat;
		public String lng;
		public String address;

		public String getAddress() {
			return address;
		}

		public String getLat() {
			return lat;
		}

		public String getLng() {
			return lng;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public void setLng(String lng) {
			this.lng = lng;
		}
	}

	public int code;
	public boolean success;
	public LocationData data;
	public String msg;

	public int getCode() {
		return code;
	}

	public LocationData getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

}
