/*
 * Wraps an API response with a text code, a message and a typed payload. Each status check
 * compares errCode exactly: "0" means success, "1024" an expired login and "9" is what isVaildCode
 * tests, so a null code makes all three false.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BApiDataEntity<T> implements ExBaseEntity {
	/**
	 * getCode, getErrCode and both code setters share this field; msg is shared in the same way by
	 * getMessage, getMsg and their setters.
	 */
	public String errCode;
	public String msg;
	public T data;

	@Override
	public boolean isExpireLogin() {
		return TextUtils.equals("1024",errCode);
	}

	@Override
	public boolean isSuccessful() {
		return TextUtils.equals("0", errCode);
	}

	public boolean isVaildCode(){
		return TextUtils.equals("9",errCode);
	}

	@Override
	public String getCode() {
		return this.errCode;
	}

	public T getData() {
		return data;
	}

	public String getErrCode() {
		return errCode;
	}

	@Override
	public String getMessage() {
		return this.msg;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public void setCode(String code) {
		this.errCode = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	@Override
	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
