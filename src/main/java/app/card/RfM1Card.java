/*
 * Drives an M1 contactless card on one named device through the MasterControlClient singleton.
 * Each block operation has a blocking form, which sends a request with no listener and returns the
 * reply's leading int (0 on success), and an async form, which uses the same request code and
 * payload but hands a callback to sendRequest. Payloads put the block number first and the device
 * name last, and the other side reads them in that order. Key checks pick a mode (READ_MODE or
 * WRITE_MODE) and accept only KEY_TYPE_A or KEY_TYPE_B. M1VoidCallback and M1BytesCallback fix the
 * event id at 0.
 */
package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import device.msg.ByteUtils2;
import runtime.MasterControlClient;

/***
 * 非接M1卡驱动器
 */
public class RfM1Card implements RfCardApi<RfM1Card.M1VoidCallback, RfM1Card.M1BytesCallback>, RfCard {
    /**
     * Only this value and KEY_TYPE_B pass the keyType check in authenticate and authenticateAsync.
     */
    public static final int KEY_TYPE_A = 0x01;

    public static final int KEY_TYPE_B = 0x02;

    /**
     * Mode value written first into authenticate payloads; the KeyA methods pass it, and the KeyB
     * methods pass WRITE_MODE.
     */
    public static final int READ_MODE = 0x01;

    public static final int WRITE_MODE = 0x02;

    /**
     * Singleton captured when the card object is built; most methods use it, while authenticate
     * and authenticateAsync call getInstance() directly.
     */
    public MasterControlClient service = MasterControlClient.getInstance();

    public String deviceName;

    public String packageName;

    /**
     * The package name comes from the client singleton, so only the device name is needed.
     */
    public RfM1Card(String deviceName) {
        this(MasterControlClient.getInstance().getClientPackageName(), deviceName);
    }

    @Override
    public void incrementAsync(final int blockIndex, final int value,
                               final M1VoidCallback listener) throws RequestException {
        // A null listener makes the call a no-op: no Parcel is obtained and no request is sent.
        if (listener == null) {return;}

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        // Layout for request 524 is block index, value, device name; increment sends the same
        // layout under the same code.
        data.writeInt(blockIndex);
        data.writeInt(value);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        // The listener goes to removeListener before it is handed to sendRequest; every async
        // method here keeps this order.
        service.removeListener(packageName, listener);

        try {
            // No outcome is returned here; VoidCallback.onResponse reads a leading int and calls
            // onSuccess2 for 0 or onError with that code otherwise.
            service.sendRequest(packageName, 524, data, reply, listener);
        } finally {
            // Both Parcels are recycled once sendRequest returns or throws, so nothing may read
            // them afterwards.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void readBlockAsync(int blockIndex, M1BytesCallback listener) throws RequestException {
        if (listener == null) {return;}

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        service.removeListener(packageName, listener);

        try {
            // Same layout as readBlock for request 520: block index, then device name.
            data.writeInt(blockIndex);
            data.writeByteArray(ByteUtils2.toBytes(deviceName));
            // BytesCallback.onResponse reads the int code and, only when it is 0, the following
            // byte array for onSuccess.
            service.sendRequest(packageName, 520, data, reply, listener);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void verifyKeyAsync(final int blockNumber,
                               final M1VoidCallback listener) throws RequestException {
        if (listener == null) {return;}
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        // Request 523 carries block number then device name; verifyKey and checkKeyAsync use the
        // same code.
        data.writeInt(blockNumber);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        service.removeListener(packageName, listener);

        try {
            service.sendRequest(packageName, 523, data, reply, listener);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void writeBlockAsync(int index,
                                byte[] data,
                                M1VoidCallback listener)
            throws RequestException {
        if (listener == null) {return;}
        Parcel datain = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        datain.writeInt(index);
        // Block data sits between index and device name; writeBlock writes the same order for
        // request 521.
        datain.writeByteArray(data);
        datain.writeByteArray(ByteUtils2.toBytes(deviceName));

        service.removeListener(packageName, listener);

        try {
            service.sendRequest(packageName, 521, datain, reply, listener);
        } finally {
            datain.recycle();
            reply.recycle();
        }
    }

    @Override
    public int readBlock(final int blockNumber, final BytesBuffer dataBuffer)
            throws RequestException {
        // A null buffer returns 139, the invalid-parameter code, without contacting the service.
        if (dataBuffer == null) {return 139;}

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        int code = -1;

        try {
            data.writeInt(blockNumber);
            data.writeByteArray(ByteUtils2.toBytes(deviceName));
            // A null listener makes this a blocking request whose answer lands in reply.
            service.sendRequest(packageName, 520, data, reply, null);
            code = readResultCode(reply);

            // On success the reply holds the int code followed by the block bytes; on a non-zero
            // code the buffer is left as it was. Example: code 0 with 16 bytes stores those 16
            // bytes; code 139 leaves the earlier contents.
            if (code == 0) {dataBuffer.setData(reply.createByteArray());}

        } finally {
            data.recycle();
            reply.recycle();
        }

        return code;
    }

    @Override
    public int initValue(final int blockNumber) throws RequestException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        data.writeInt(blockNumber);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));
        try {
            // Request 522 shares its code and payload with initValueAsync and, through it,
            // resetValueAsync.
            service.sendRequest(packageName, 522, data, reply, null);
            return readResultCode(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeByteArray(ByteUtils2.toBytes(deviceName));
            service.sendCode(packageName, 515, data, reply);
            // Only 1 means a card is present; the payload is just the device name, as in
            // CpuCard.exists with request 515.
            return reply.readInt() == 1;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public int increment(final int blockNumber, final int delta) throws RequestException {

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        // Block number, delta and device name: the same layout incrementAsync sends under code
        // 524.
        data.writeInt(blockNumber);
        data.writeInt(delta);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        try {
            service.sendRequest(packageName, 524, data, reply, null);
            return readResultCode(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public int writeBlock(int index, byte[] data)
            throws RequestException {
        Parcel dataIn = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        dataIn.writeInt(index);
        dataIn.writeByteArray(data);
        dataIn.writeByteArray(ByteUtils2.toBytes(deviceName));

        try {
            service.sendRequest(packageName, 521, dataIn, reply, null);
            // Returns the first int of the reply: 0 on success, otherwise an error code.
            return readResultCode(reply);
        } finally {
            dataIn.recycle();
            reply.recycle();
        }


    }

    @Override
    public int decrement(final int blockNumber, final int delta) throws RequestException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        data.writeInt(blockNumber);
        data.writeInt(delta);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        try {
            // Request 525, with the same layout as decrementAsync.
            service.sendRequest(packageName, 525, data, reply, null);
            return readResultCode(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public int verifyKey(final int blockNumber) throws RequestException {
        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();

        data.writeInt(blockNumber);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        try {
            // Same request 523 as verifyKeyAsync.
            service.sendRequest(packageName, 523, data, reply, null);
            return readResultCode(reply);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final int authenticate(
            final int mode, final int blockNumber, final int keyType,
            final byte[] password
    )
            throws RequestException {

        // The check runs before any Parcel is obtained; for example keyType 3 returns 139 at once,
        // while 1 or 2 goes on.
        if (keyType != KEY_TYPE_A && keyType != KEY_TYPE_B) {return 139;}
        final Parcel parcelIn = Parcel.obtain();
        final Parcel parcelOut = Parcel.obtain();
        // Payload order for request 519: mode, block, key type, key bytes, device name.
        parcelIn.writeInt(mode);
        parcelIn.writeInt(blockNumber);
        parcelIn.writeInt(keyType);
        parcelIn.writeByteArray(password);
        parcelIn.writeByteArray(ByteUtils2.toBytes(deviceName));

        try {
            MasterControlClient.getInstance().sendRequest(packageName, 519, parcelIn, parcelOut, null);
            return readResultCode(parcelOut);
        } finally {
            parcelIn.recycle();
            parcelOut.recycle();
        }
    }

    public final void authenticateAsync(
            final int mode,
            final int blockNumber,
            final int keyType,
            final byte[] password,
            final M1VoidCallback listener
    )
            throws RequestException {

        // A null listener or a key type other than 1 or 2 returns silently, so the callback is
        // never told about a rejected key type.
        if (listener == null) {return;}
        if (keyType != KEY_TYPE_A && keyType != KEY_TYPE_B) {return;}

        final Parcel parcelIn = Parcel.obtain();
        final Parcel parcelOut = Parcel.obtain();
        parcelIn.writeInt(mode);
        parcelIn.writeInt(blockNumber);
        parcelIn.writeInt(keyType);
        parcelIn.writeByteArray(password);
        parcelIn.writeByteArray(ByteUtils2.toBytes(deviceName));

        // Same removeListener-then-send order as the other async methods.
        MasterControlClient.getInstance().removeListener(packageName, listener);

        try {
            MasterControlClient.getInstance().sendRequest(packageName, 519, parcelIn, parcelOut, listener);
        } finally {
            parcelIn.recycle();
            parcelOut.recycle();
        }
    }

    @Override
    public void initValueAsync(
            final int blockNumber, final M1VoidCallback listener
    )
            throws RequestException {


        if (listener == null) {return;}

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        data.writeInt(blockNumber);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        service.removeListener(packageName, listener);
        try {
            service.sendRequest(packageName, 522, data, reply, listener);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public void decrementAsync(
            final int blockNumber, final int value, final M1VoidCallback listener
    )
            throws RequestException {


        if (listener == null) {return;}

        final Parcel data = Parcel.obtain();
        final Parcel reply = Parcel.obtain();
        data.writeInt(blockNumber);
        data.writeInt(value);
        data.writeByteArray(ByteUtils2.toBytes(deviceName));

        service.removeListener(packageName, listener);
        try {
            service.sendRequest(packageName, 525, data, reply, listener);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }


    /**
     * Only the two fields are assigned; the service field is already set by its initializer.
     */
    public RfM1Card(String packageName, String deviceName) {

        this.deviceName = deviceName;
        this.packageName = packageName;
    }

    @Override
    public void resetValueAsync(
            int index, M1VoidCallback listener
    )
            throws RequestException {

        // Delegates to initValueAsync, so it sends request 522 exactly as that method does.
        initValueAsync(index, listener);
    }

    @Override
    public void checkKeyAsync(
            int index, M1VoidCallback listener
    )
            throws RequestException {

        // Delegates to verifyKeyAsync, request 523.
        verifyKeyAsync(index, listener);
    }

    @Override
    public void reset() throws RequestException {
        // Sends code 516 with no Parcel payload, so unlike CpuCard.reset no device name goes with
        // it and no cancel() runs first.
        service.sendCode(packageName, 516);
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getDriverName() {
        return "RF_M1";
    }

    @Override
    public int authenticateWithKeyB(int numBlock, int keyType, byte[] pwd) throws RequestException {
        // KeyB maps to WRITE_MODE (2) as the mode; keyType is passed on unchanged and checked in
        // authenticate.
        return authenticate(WRITE_MODE, numBlock, keyType, pwd);
    }

    @Override
    public int authenticateWithKeyA(int numBlock, int keyType, byte[] pwd) throws RequestException {
        // KeyA maps to READ_MODE (1) as the mode.
        return authenticate(READ_MODE, numBlock, keyType, pwd);
    }

    @Override
    public void authenticateWithKeyBAsync(int numBlock, int keyType, byte[] pwd, M1VoidCallback listener) throws RequestException {
        authenticateAsync(WRITE_MODE, numBlock, keyType, pwd, listener);
    }

    @Override
    public void authenticateWithKeyAAsync(int numBlock, int keyType, byte[] pwd, M1VoidCallback listener) throws RequestException {
        authenticateAsync(READ_MODE, numBlock, keyType, pwd, listener);
    }

    /**
     * Reads the next int of the reply; it must come before any createByteArray call because Parcel
     * reads follow write order.
     */
    public final int readResultCode(Parcel reply) {
        return reply.readInt();
    }

    /**
     * Callback for the async void operations; its success handler takes no data.
     */
    public static abstract class M1VoidCallback extends RfCardApi.VoidCallback {

        /**
         * These values match the CODE_ constants of CpuCard.CpuCallback and M1BytesCallback one
         * for one.
         */
        public static final int CODE_1 = 1;

        public static final int CODE_25 = 25;
        public static final int CODE_231 = 231;
        public static final int CODE_179 = 179;

        public static final int CODE_2 = 2;
        public static final int CODE_162 = 162;
        public static final int CODE_163 = 163;
        public static final int CODE_164 = 164;

        public static final int CODE_17 = 17;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
        public static final int CODE_20 = 20;

        public static final int CODE_22 = 22;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;

        public static final int CODE_165 = 165;
        public static final int CODE_166 = 166;
        public static final int CODE_167 = 167;

        public static final int CODE_139 = 139; // 无效参数。
        public static final int CODE_143 = 143;
        public static final int CODE_10 = 10;

        public static final int CODE_9 = 9;
        public static final int CODE_4 = 4;

        public static final int CODE_3 = 3;

        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;


        /**
         * Final, so every M1 void callback reports event id 0, unlike CpuCallback's 771.
         */
        @Override
        public final int getEventId() {return 0;}

        @Override
        public abstract void onError(int errorCode);

        @Override
        public abstract void onSuccess2();
    }

    /**
     * Callback for readBlockAsync; the onResponse it inherits is final, so subclasses supply only
     * onSuccess and onError.
     */
    public static abstract class M1BytesCallback extends BytesCallback {

        public static final int CODE_1 = 1;

        public static final int CODE_25 = 25;
        public static final int CODE_231 = 231;
        public static final int CODE_179 = 179;

        public static final int CODE_2 = 2;
        public static final int CODE_162 = 162;
        public static final int CODE_163 = 163;
        public static final int CODE_164 = 164;

        public static final int CODE_17 = 17;
        public static final int CODE_18 = 18;
        public static final int CODE_19 = 19;
        public static final int CODE_20 = 20;

        public static final int CODE_22 = 22;
        public static final int CODE_23 = 23;
        public static final int CODE_24 = 24;

        public static final int CODE_165 = 165;
        public static final int CODE_166 = 166;
        public static final int CODE_167 = 167;

        public static final int CODE_139 = 139; // 无效参数。
        public static final int CODE_143 = 143;
        public static final int CODE_10 = 10;

        public static final int CODE_9 = 9;
        public static final int CODE_4 = 4;

        public static final int CODE_3 = 3;

        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;


        /**
         * Event id fixed at 0, as in M1VoidCallback.
         */
        @Override
        public final int getEventId() {return 0;}

        @Override
        public abstract void onError(int errorCode);

        @Override
        public abstract void onSuccess(byte[] data);
    }
}
