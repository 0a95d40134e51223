package com.quarinex.common.dialog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The callback of a dialog, handed to the dialog in its arguments (Bundle.putParcelable) or
 * looked up on its host. The Bundle keeps it as the object itself; it is not written out, so a
 * dialog recreated from saved state has no callback from its arguments.
 */
public interface AppDialogCallback extends Parcelable {

    @Override
    default int describeContents() {
        return 0;
    }

    @Override
    default void writeToParcel(Parcel dest, int flags) {
    }
}
