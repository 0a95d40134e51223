package ot;

import android.os.Parcel;

/**
 * The application data sent to the kernel beside an AID, kept as the bytes it travels in.
 */
public class AppInfoUtils {
    public byte[] data = new byte[0];

    public void writeTo(Parcel out) {
        out.writeByteArray(data);
    }
}
