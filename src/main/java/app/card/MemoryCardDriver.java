/*
 * Reads and writes a memory card in a named slot device through blocking master control requests.
 * Each request parcel starts with the device name encoded by ByteUtils2.stringToBytes and then
 * adds its ints or data; the reply's first int is returned as the result. readInto and writeRange
 * check array bounds locally, returning CODE_139 without any request when the range does not fit,
 * and otherwise delegate to readBlock and writeBlock. The package name defaults to the client's
 * own and the device name to USERCARD.
 */
package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import codec.ByteUtils;
import device.msg.ByteUtils2;
import runtime.MasterControlClient;

public class MemoryCardDriver implements CardDriver {
    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;
    public static final int OPTION_6 = 6;
    /**
     * CODE_SUCCESS and CODE_0 are both 0; CODE_139 is what readInto and writeRange return for an
     * out-of-range slice.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_227 = 227;
    public static final int CODE_251 = 251;
    public static final int CODE_1 = 1;
    public static final int CODE_139 = 139;
    public static final int CODE_143 = 143;
    public static final int CODE_0 = 0;
    public String packageName;
    /**
     * Sent only by readByteAt; the block reads and writes do not include it.
     */
    public int slotIndex;
    public String deviceName;

    public MemoryCardDriver(int slotIndex) {
        this(slotIndex, "USERCARD");
    }

    public MemoryCardDriver(int slotIndex, String deviceName) {
        this(MasterControlClient.getInstance().getClientPackageName(), slotIndex, deviceName);
    }

    public MemoryCardDriver(String packageName, int slotIndex) {
        this(packageName, slotIndex, "USERCARD");
    }

    public MemoryCardDriver(String packageName, int slotIndex, String deviceName) {
        this.packageName = packageName;
        this.slotIndex = slotIndex;
        this.deviceName = deviceName;
    }

    @Override
    public void deactivate() throws RequestException {
        Parcel inBuffer = null;
        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));
            // Same deactivate request code as InsertCardDriver, with the device name encoded by
            // ByteUtils2.
            MasterControlClient.getInstance().sendCode(packageName, 772, inBuffer);
        } finally {
            inBuffer.recycle();
        }
    }

    /**
     * Returns the raw reply int from request 834; no further data is read.
     */
    public int getCardStatus() throws RequestException {
        Parcel inBuffer = null;
        Parcel outBuffer = null;

        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));
            outBuffer = Parcel.obtain();

            MasterControlClient.getInstance().sendCodeForResult(packageName, 834, inBuffer, outBuffer);

            int code = outBuffer.readInt();
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    /**
     * Parcel order is device name, offset, slotIndex. The reply's first int is returned as is, and
     * no separate status is read.
     */
    public int readByteAt(int offset) throws RequestException {
        Parcel inBuffer = null;
        Parcel outBuffer = null;

        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));
            inBuffer.writeInt(offset);
            inBuffer.writeInt(slotIndex);

            outBuffer = Parcel.obtain();

            MasterControlClient.getInstance().sendCodeForResult(packageName, 833, inBuffer, outBuffer);
            int code = outBuffer.readInt();
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    /**
     * Reads at offset 0.
     */
    public int readByte() throws RequestException {
        return readByteAt(0);
    }

    public int readBlock(int offset, int length, BytesBuffer buffer) throws RequestException {
        Parcel inBuffer = null;
        Parcel outBuffer = null;
        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));
            inBuffer.writeInt(offset);
            inBuffer.writeInt(length);

            outBuffer = Parcel.obtain();

            // The data array follows the status only on success; for a non-zero code, buffer is
            // left unchanged.
            MasterControlClient.getInstance().sendCodeForResult(packageName, 836, inBuffer, outBuffer);

            int code = outBuffer.readInt();

            if (code == 0) {
                buffer.setData(outBuffer.createByteArray());
            }
            return code;

        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel inBuffer = null;
        Parcel outBuffer = null;
        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));

            outBuffer = Parcel.obtain();

            MasterControlClient.getInstance().sendCodeForResult(packageName, 771, inBuffer, outBuffer);

            int code = outBuffer.readInt();
            // As in InsertCardDriver.exists, only status 1 counts as present.
            return (code == 1);
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public int readInto(int address, byte[] outBuffer, int outOffset, int length)
            throws RequestException {
        BytesBuffer buffer = new BytesBuffer();
        // Bounds check before any request. For example, a 16-byte array with outOffset 10 and
        // length 8 needs 18 bytes, so CODE_139 is returned.
        if (outBuffer.length < outOffset + length) {
            return CODE_139;
        }
        int code = readBlock(address, length, buffer);

        // Copies length bytes from the start of the returned data into outBuffer at outOffset;
        // when readBlock set no data, outBuffer is left as is.
        if (buffer.getData() != null) {
            System.arraycopy(buffer.getData(), 0, outBuffer, outOffset, length);
        }
        return code;
    }

    public int writeBlock(int offset, byte[] data) throws RequestException {
        Parcel inBuffer = null;
        Parcel outBuffer = null;

        try {
            inBuffer = Parcel.obtain();
            inBuffer.writeByteArray(ByteUtils2.stringToBytes(deviceName));
            inBuffer.writeInt(offset);
            // Unlike readBlock, no length int is sent; the byte array carries its own length.
            inBuffer.writeByteArray(data);

            outBuffer = Parcel.obtain();

            MasterControlClient.getInstance().sendCodeForResult(packageName, 837, inBuffer, outBuffer);
            int code = outBuffer.readInt();
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public int writeRange(int pos, byte[] buffer, int cmdOffset, int length)
            throws RequestException {
        // Same bounds rule as readInto. A 32-byte buffer with cmdOffset 8 and length 16 passes
        // because 24 is at most 32, and bytes 8 to 23 are written at pos.
        if (buffer.length < cmdOffset + length) {
            return CODE_139;
        }
        byte[] data = ByteUtils.subBytes(buffer, cmdOffset, length);
        return writeBlock(pos, data);
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getDriverName() {
        return "INSERT_AT24CXX";
    }
}
