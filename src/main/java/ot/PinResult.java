package ot;

import android.os.Parcel;

/**
 * The answer to the kernel's offline PIN request: the result code and the card's status word.
 */
public class PinResult {
    public int result;
    public int sw1Sw2;

    public int getResult() {
        return result;
    }

    public int getSw1Sw2() {
        return sw1Sw2;
    }

    public void writeTo(Parcel out) {
        out.writeInt(result);
        out.writeInt(sw1Sw2);
    }
}
