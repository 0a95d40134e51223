/*
 * Wraps an API response keyed by errno, with errmsg, a DisBarCodeInfo string and a typed payload.
 * Success is errno "0" and an expired login is "1024", compared as exact text, so a null errno
 * matches neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BApiDataEntity4<T> implements ExBaseEntity {
	/**
	 * getCode and getErrCode both read this field, and setCode and setErrCode both write it.
	 */
	public String errno;
	/**
	 * getMessage and getErrMsg read this field, and setMessage and setErrMsg write it.
	 */
	public String errmsg;
	public String DisBarCodeInfo;
	public T data;

	@Override
	public boolean isExpireLogin() {
		return TextUtils.equals("1024",errno);
	}

	@Override
	public boolean isSuccessful() {
		return TextUtils.equals("0", errno);
	}

	@Override
	public String getCode() {
		return this.errno;
	}

	public T getData() {
		return data;
	}

	public String getDisBarCodeInfo() {
		return DisBarCodeInfo;
	}

	public String getErrCode() {
		return errno;
	}

	public String getErrMsg() {
		return errmsg;
	}

	@Override
	public String getMessage() {
		return this.errmsg;
	}

	@Override
	public void setCode(String code) {
		this.errno = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setDisBarCodeInfo(String disbarcodeinfo) {
		this.DisBarCodeInfo =  disbarcodeinfo;
	}

	public void setErrCode(String errCode) {
		this.errno = errCode;
	}

	public void setErrMsg(String msg) {
		this.errmsg = msg;
	}

	@Override
	public void setMessage(String msg) {
		this.errmsg = msg;
	}
}
