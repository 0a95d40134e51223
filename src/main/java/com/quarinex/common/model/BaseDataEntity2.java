/*
 * Wraps an API response that carries two code fields, errorCode and errcode. isSuccessful is true
 * when errorCode is "1001" or errcode is "0"; for example, a null errorCode with errcode "0"
 * counts as success while getCode returns null. Only errorCode is checked for "1008".
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

public class BaseDataEntity2<T> implements ExBaseEntity {

	public T data;
	public String errorCode;
	public String msg;
	/**
	 * This field has no accessor; it is read only by isSuccessful.
	 */
	public String errcode;

	@Override
	public boolean isExpireLogin() {
		return TextUtils.equals("1008",errorCode);
	}

	@Override
	public boolean isSuccessful() {
		return TextUtils.equals("1001", errorCode) || TextUtils.equals("0", errcode);
	}

	@Override
	public String getCode() {
		return this.errorCode;
	}

	public T getData() {
		return data;
	}

	@Override
	public String getMessage() {
		return msg;
	}

	public String getMsg() {
		return msg;
	}

	@Override
	public void setCode(String code) {
		this.errorCode = code;
	}

	public void setData(T data) {
		this.data = data;
	}

	@Override
	public void setMessage(String msg) {
		this.msg = msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
