/*
 * Wraps an API response keyed by errorCode, with errMsg and a typed payload. Exact text "0" means
 * success and "1024" means an expired login; a null code matches neither.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BApiDataEntity5<T> implements ExBaseEntity {
	/**
	 * Shared by getCode/getErrCode and setCode/setErrCode, just as errMsg is shared by the message
	 * accessors.
	 */
	public String errorCode;
	public String errMsg;
	public T data;

	@Override
	public boolean isExpireLogin() {
		return TextUtils.equals("1024",errorCode);
	}

	@Override
	public boolean isSuccessful() {
		return TextUtils.equals("0", errorCode);
	}

	@Override
	public String getCode() {
		return this.errorCode;
	}

	public T getData() {
		return data;
	}

	public String getErrCode() {
		return errorCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	@Override
	public String getMessage() {
		return this.errMsg;
	}

	@Override
	public void setCode(String code) {
		this.errorCode = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setErrCode(String errCode) {
		this.errorCode = errCode;
	}

	public void setErrMsg(String msg) {
		this.errMsg = msg;
	}

	@Override
	public void setMessage(String msg) {
		this.errMsg = msg;
	}
}
