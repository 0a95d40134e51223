/*
 * Wraps a list of Privilege entries so it can be passed as a Parcelable; the result list is
 * written as a typed list and read back through Privilege.CREATOR.
 */
package com.quarinex.material.model.privilege;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import params.JsParam;

public class Privileges implements Parcelable, JsParam {

    public ArrayList<Privilege> result;
    public Privileges(){

    }
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(result);
	}

	public Privileges(Parcel in) {
		// A null result written by writeToParcel comes back as null here.
		result = in.createTypedArrayList(Privilege.CREATOR);
	}

	public static final Parcelable.Creator<Privileges> CREATOR = new Parcelable.Creator<Privileges>() {
		public Privileges createFromParcel(Parcel source) {
			return new Privileges(source);
		}

		@Override
		public Privileges[] newArray(int size) {
			return new Privileges[size];
		}
	};

}
