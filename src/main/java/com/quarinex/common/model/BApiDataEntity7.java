/*
 * Wraps an API response whose payload is a list of T, plus a hasStandAloneApp flag. errcode "0"
 * means success and "1024" an expired login, both compared as exact text.
 */
package com.quarinex.common.model;

import android.text.TextUtils;

import com.quarinex.basic.network.bean.ExBaseEntity;

import java.util.ArrayList;

public class BApiDataEntity7<T> implements ExBaseEntity {
	public String errcode;
	public String errmsg;
	/**
	 * Null unless it is set; the getter returns the same list object rather than a copy.
	 */
	public ArrayList<T> data;
	/**
	 * A primitive, so it reads false when it is not set.
	 */
	public boolean hasStandAloneApp;

	@Override
	public boolean isExpireLogin() {
		return TextUtils.equals("1024",errcode);
	}

	@Override
	public boolean isSuccessful() {
		return TextUtils.equals("0", errcode);
	}

	@Override
	public String getCode() {
		return this.errcode;
	}

	public ArrayList<T> getData() {
		return data;
	}

	public String getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	@Override
	public String getMessage() {
		return this.errmsg;
	}

	public boolean isHasStandAloneApp() {
		return hasStandAloneApp;
	}

	@Override
	public void setCode(String code) {
		this.errcode = code;
	}

	public void setData(ArrayList<T> data) {
		this.data = data;
	}

	public void setErrcode(String errcode) {
		this.errcode = errcode;
	}

	public void setErrmsg(String msg) {
		this.errmsg = msg;
	}

	public void setHasStandAloneApp(boolean hasStandAloneApp) {
		this.hasStandAloneApp = hasStandAloneApp;
	}

	@Override
	public void setMessage(String msg) {
		this.errmsg = msg;
	}
}
