package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable members of an object that is handed on in-process only (a dialog's callback):
 * it has no contents to describe and writes nothing.
 */
public final class ParcelableDefaults {
    private ParcelableDefaults() {
    }

    public static int describeContents(Parcelable parcelable) {
        return 0;
    }

    public static void writeToParcel(Parcelable parcelable, Parcel parcel, int flags) {
    }
}
