/*
 * Wraps contactless CPU card operations for one named device by sending numbered requests through
 * the MasterControlClient singleton, each carrying the device name as a byte array in a Parcel.
 * reset and exists use sendCode, while transceive2 exchanges raw bytes under request code 530,
 * returning the reply's leading int and putting the reply bytes into a caller buffer. CpuCallback
 * fixes the event id for asynchronous results. SamCard reuses all of this and only builds the
 * device name from a port.
 */
package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import device.msg.ByteUtils2;
import runtime.MasterControlClient;

/***
 * 非接卡CPU卡驱动
 */
public class CpuCard extends AbstractCardRequest<CpuCard.CpuCallback> implements
        RfCard {
    /**
     * Package name passed as the first argument of every sendCode call in this class, stored next
     * to what the superclass receives.
     */
    public String packageName2;
    public String deviceName;

    /**
     * Takes the package name the client singleton reports, so callers give only the device name.
     */
    public CpuCard( String deviceName) {
        this(MasterControlClient.getInstance().getClientPackageName(), deviceName);
    }

    public CpuCard(String packageName, String deviceName) {
        // The fixed values 518 and 529 go to AbstractCardRequest together with the package and
        // device name.
        super(packageName, 518, 529, deviceName);
        this.packageName2 = packageName;
        this.deviceName = deviceName;

    }


    @Override
    public void reset() throws RequestException {
        // The inherited cancel() runs before request 516 is sent.
        cancel();
        Parcel data = Parcel.obtain();

        try {
            data.writeByteArray(ByteUtils2.toBytes(deviceName));
            // No reply Parcel is passed, so nothing is read back.
            MasterControlClient.getInstance().sendCode(packageName2, 516, data);
        } finally {
            data.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeByteArray(ByteUtils2.toBytes(deviceName));
            MasterControlClient.getInstance().sendCode(packageName2, 515, data, reply);
            // Only an int of exactly 1 counts as present; 0 or any other value gives false.
            return reply.readInt() == 1;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public int transceive2(
            final byte[] data, final BytesBuffer dataOut
    )
            throws RequestException {


        Parcel dataIn = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // Payload order is device name first, then the command bytes; the receiving side reads
        // them in that order.
        dataIn.writeByteArray(ByteUtils2.toBytes(deviceName));
        dataIn.writeByteArray(data);
        int returnCode;

        try {
            MasterControlClient.getInstance().sendCode(packageName2, 530, dataIn, reply);
            // The int must be read before the byte array because Parcel reads follow write order.
            // dataOut is filled whatever the code is, so callers check the returned code before
            // using its contents.
            returnCode = reply.readInt();
            dataOut.setData(reply.createByteArray());
            return returnCode;
        } finally {
            dataIn.recycle();
            reply.recycle();
        }
    }

    /**
     * 非接CPU卡请求的回调。
     */
    public static abstract class CpuCallback extends CardRequestListener {
        /**
         * Every CPU card callback, and so every SamCard callback, reports event id 771.
         */
        @Override
        public int getEventId() {return 771;}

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

        @Override
        public abstract void onError(int errorCode);

        @Override
        public abstract void onSuccess(byte[] data);
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getDriverName() {
        // SamCard inherits this, so SAM slots report "RF_CPU" as well.
        return "RF_CPU";
    }
}
