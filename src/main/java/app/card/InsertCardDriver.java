/*
 * Talks to the insert-card slot named deviceName through the master control client; every request
 * parcel starts with that name's bytes. The blocking requests build a parcel, call the client with
 * a fixed or constructor-supplied code, and most read an int status first. Card events use one
 * listener at a time. addListener binds an InsertCardListener to this driver, registers it in
 * ObjectRegistry and sends transactCode. When a reply carrying this device name arrives, the
 * listener clears its started flag, calls removeListener to free the slot, and passes the rest of
 * the parcel to onResult.
 */
package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import apdu.ApduCommand;
import apdu.ApduResponse;
import device.msg.HandlerProxy;
import device.msg.IntResultHolder;
import listener.BaseListener;
import runtime.MasterControlClient;
import runtime.ObjectRegistry;

public class InsertCardDriver implements CardDriver {
    public static final int POWERUP_VOLTAGE_1 = 1;
    public static final int POWERUP_VOLTAGE_2 = 2;
    public static final int POWERUP_VOLTAGE_3 = 3;
    public static final int DEFAULT_POWERUP_VOLTAGE = 2;
    public static final int POWERUP_MODE_1 = 1;
    public static final int POWERUP_MODE_2 = 2;
    public static final int POWERUP_MODE_3 = 3;
    public static final int POWERUP_MODE_4 = 4;
    public static final int POWERUP_MODE_5 = 5;
    public static final int POWERUP_MODE_6 = 6;
    public static final int POWERUP_MODE_7 = 7;
    public static final int DEFAULT_POWERUP_MODE = 1;
    public String deviceName;
    /**
     * Registry id of the current event listener; addListener refuses while the registry still
     * holds an object under it.
     */
    public int listenerId = 0;
    /**
     * Defaults to DEFAULT_POWERUP_MODE and DEFAULT_POWERUP_VOLTAGE in the constructor; the setters
     * accept any int.
     */
    public int powerupMode;
    public int powerupVoltage;
    /**
     * Caller-supplied request codes: transactCode is used by addListener, readCode by powerUp, and
     * pollCode by queryPowerup.
     */
    public int readCode;
    public int transactCode;
    public int pollCode;
    public String packageName;

    public static abstract class InsertCardListener extends BaseListener {
        public InsertCardDriver driver = null;
        /**
         * Set by addListener and cleared by a matching reply, stop, or a failed send. Each of
         * these updates it while holding the listener's own monitor.
         */
        public boolean started;

        @Override
        public final void onReply(Parcel reply) {
            InsertCardDriver driver = this.driver;
            if (driver == null)
                return;
            // Replies are matched by device name, so a listener reacts only to its own driver's
            // slot. Other replies are ignored and the listener stays registered.
            String name = reply.readString();
            String driverName = nameOf(driver);
            if (name.equals(driverName)) {
                synchronized (this) {
                    setStarted(false);
                }
                // Freeing the registry slot before onResult lets the callback re-arm with
                // addListener.
                driver.removeListener();
                onResult(reply);
            }
        }

        public abstract void onResult(Parcel outBuffer);

        /**
         * Only clears the flag; the listener stays registered with the driver.
         */
        @Override
        public void stop() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public InsertCardDriver getDriver() {
            return driver;
        }

        public InsertCardListener() {
        }

        public InsertCardListener(HandlerProxy proxy) {
            super(proxy);
        }

        public boolean isStarted() {
            return started;
        }

        public final void setDriver(InsertCardDriver driver) {
            this.driver = driver;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    /**
     * Static accessor that onReply uses to read the driver's device name.
     */
    public static String nameOf(InsertCardDriver insertCardDriver) {
        return insertCardDriver.deviceName;
    }

    public InsertCardDriver(
            String deviceName, int transactCode, int readCode, int pollCode) {
        this(MasterControlClient.getInstance().getClientPackageName(), deviceName, transactCode, readCode, pollCode);
    }

    public InsertCardDriver(
            String packageName, String deviceName, int transactCode, int readCode, int pollCode) {
        this.transactCode = transactCode;
        this.pollCode = pollCode;
        this.readCode = readCode;
        this.powerupVoltage = DEFAULT_POWERUP_VOLTAGE;
        this.powerupMode = DEFAULT_POWERUP_MODE;
        this.deviceName = deviceName;
        this.packageName = packageName;
    }

    @Override
    public void deactivate() throws RequestException {
        // Drops any event listener first so it is not left registered for a deactivated slot. No
        // reply is read for request 772.
        removeListener();
        Parcel inBuffer = Parcel.obtain();
        // getBytes uses the platform default charset, whereas the other drivers encode with
        // ByteUtils2.stringToBytes.
        inBuffer.writeByteArray(deviceName.getBytes());
        try {
            MasterControlClient.getInstance().sendCode(packageName, 772, inBuffer);
        } finally {
            inBuffer.recycle();
        }
    }

    public int transceive(ApduCommand apdu, byte[] array, ApduResponse rsp)
            throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        Parcel outBuffer = Parcel.obtain();
        try {
            inBuffer.writeByteArray(deviceName.getBytes());
            inBuffer.writeByteArray(apdu.toBytes());
            inBuffer.writeByteArray(array);
            // Reply is an int status, then an optional response array. When nothing follows the
            // status, rsp keeps whatever it held before.
            MasterControlClient.getInstance().sendCodeForResult(packageName, 778, inBuffer, outBuffer);
            int code = outBuffer.readInt();
            if (outBuffer.dataAvail() > 0) {
                byte[] apduRsp = outBuffer.createByteArray();
                rsp.setBytes(apduRsp);
            }
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public synchronized void addListener(InsertCardListener listener) throws RequestException {
        // Ignores a null listener, and any call while a listener is still registered, even a
        // different one.
        if (listener == null)
            return;
        Object obj = ObjectRegistry.get(listenerId);
        if (obj != null)
            return;
        synchronized (listener) {
            // A started listener may be re-added only to the driver it is already bound to; a
            // stopped one can move to another driver.
            if (listener.isStarted()) {
                InsertCardDriver driver = listener.getDriver();
                if (driver != this) {
                    throw new IllegalArgumentException(
                            "one listener cannot be used to listen two drivers!");
                }
            }

            // Binding and starting happen under the listener's monitor, the same lock onReply and
            // stop take to clear the flag.
            listener.setDriver(this);
            listener.setStarted(true);
        }
        // Registered before the send so the failure path can unregister it through removeListener.
        listenerId = ObjectRegistry.register(listener);
        Parcel inBuffer = Parcel.obtain();
        inBuffer.writeByteArray(deviceName.getBytes());
        // Mode, then voltage, in the same order powerUp sends them.
        inBuffer.writeInt(powerupMode);
        inBuffer.writeInt(powerupVoltage);

        // The client's removeListener registers the listener before sending (its names run the other way);
        // removeListener() takes it off again with addListener.
        MasterControlClient.getInstance().removeListener(packageName, listener);
        try {
            MasterControlClient.getInstance().sendCodeWithListener(packageName, transactCode,
                    inBuffer, listener);
        } catch (RequestException e) {
            // Undoes both the registration and the started flag so the listener can be added
            // again, then rethrows.
            removeListener();
            synchronized (listener) {
                listener.setStarted(false);
            }
            throw e;
        } finally {
            inBuffer.recycle();
        }
    }

    @Override
    public boolean exists() throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        inBuffer.writeByteArray(deviceName.getBytes());

        Parcel outBuffer = Parcel.obtain();
        try {
            MasterControlClient.getInstance().sendCodeForResult(packageName, 771, inBuffer, outBuffer);
            int code = outBuffer.readInt();
            // Only status 1 means present; 0 or any error code gives false.
            return (code == 1);
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public int queryPowerup() throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        inBuffer.writeByteArray(deviceName.getBytes());

        Parcel outBuffer = Parcel.obtain();
        try {
            MasterControlClient.getInstance().sendCodeForResult(packageName,
                    pollCode, inBuffer, outBuffer);
            // Raw status from pollCode; CpuCardDriver.isPoweredUp treats only 0 as powered up.
            int code = outBuffer.readInt();
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public int powerUp(BytesBuffer buffer, IntResultHolder result) throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        Parcel outBuffer = Parcel.obtain();
        try {
            inBuffer.writeByteArray(deviceName.getBytes());
            inBuffer.writeInt(powerupMode);
            inBuffer.writeInt(powerupVoltage);
            MasterControlClient.getInstance().sendCodeForResult(packageName,
                    readCode, inBuffer, outBuffer);
            int code = outBuffer.readInt();
            // Only status 0 is followed by an int for result and then the data array; on any other
            // status, result and buffer are left untouched.
            if (code == 0) {
                result.setData(outBuffer.readInt());
                byte[] tmp = outBuffer.createByteArray();
                buffer.setData(tmp);
            }
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    public synchronized void removeListener() {
        // Nothing registered under listenerId means there is no listener to hand back, so repeated
        // calls stop here.
        BaseListener base = ObjectRegistry.remove(listenerId);
        if (base == null)
            return;
        MasterControlClient.getInstance().addListener(packageName, base);
    }

    public int transceiveExtended(ApduCommand inAPDU, ApduResponse outAPDU, BytesBuffer buffer)
            throws RequestException {
        Parcel inBuffer = Parcel.obtain();
        Parcel outBuffer = Parcel.obtain();
        try {
            inBuffer.writeByteArray(deviceName.getBytes());
            inBuffer.writeByteArray(inAPDU.toBytes());
            MasterControlClient.getInstance()
                    .sendCodeForResult(
                            packageName,
                            779,
                            inBuffer, outBuffer);
            int code = outBuffer.readInt();

            // Up to two trailing arrays: the first goes to outAPDU and the second to buffer. If
            // only one follows the status, it is treated as the APDU response.
            if (outBuffer.dataAvail() > 0) {
                byte[] apduRsp = outBuffer.createByteArray();
                outAPDU.setBytes(apduRsp);
            }
            if (outBuffer.dataAvail() > 0)
                buffer.setData(outBuffer.createByteArray());
            return code;
        } finally {
            inBuffer.recycle();
            outBuffer.recycle();
        }
    }

    /**
     * Takes effect on the next powerUp or addListener request.
     */
    public void setPowerupMode(int mode) {
        powerupMode = mode;
    }

    public void setPowerupVoltage(int voltage) {
        powerupVoltage = voltage;
    }

    @Override
    public String getDeviceName() {
        return deviceName;
    }

    @Override
    public String getDriverName() {
        return "INSERT_CARD";
    }
}
