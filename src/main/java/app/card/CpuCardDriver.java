/*
 * Drives a contact CPU card. Async payloads use the inherited send path. Presence, power-up, APDU
 * exchange, event listening and deactivation are delegated to an InsertCardDriver built for the
 * same package and device name. The two objects keep separate listener registrations, so
 * deactivate clears both. Power-up mode and voltage are only stored in the InsertCardDriver and
 * take effect on its next powerUp or addListener request.
 */
package app.card;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import apdu.ApduCommand;
import apdu.ApduResponse;
import device.msg.HandlerProxy;
import device.msg.IntResultHolder;
import runtime.MasterControlClient;

public class CpuCardDriver extends AbstractCardRequest<CpuCardDriver.CpuCardListener> implements
        CardDriver {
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
    /**
     * Set in the constructor; every delegating method goes through it.
     */
    public InsertCardDriver insertCardDriver = null;
    public String deviceName;

    public static abstract class CpuCardListener extends CardRequestListener {
        public static final int CODE_226 = 226;
        public static final int CODE_227 = 227;
        public static final int CODE_251 = 251;
        public static final int CODE_230 = 230;
        public static final int CODE_231 = 231;
        public static final int CODE_143 = 143;
        public static final int CODE_194 = 194;
        public static final int CODE_138 = 138;

        @Override
        public boolean isSuccessCode(int code) {
            return (code == 0 || code == 231);
        }

        @Override
        public abstract void onError(int code);

        @Override
        public abstract void onSuccess(byte[] data);

        @Override
        public final int getEventId() {
            return 1026;
        }

    }

    public static abstract class CpuCardEventListener extends InsertCardDriver.InsertCardListener {
        public static final int CODE_227 = 227;
        public static final int CODE_162 = 162;
        public static final int CODE_178 = 178;
        public static final int CODE_251 = 251;
        public static final int CODE_143 = 143;
        public static final int CODE_194 = 194;
        public static final int CODE_138 = 138;

        public abstract void onData(int event, byte[] data);

        public abstract void onError(int event);

        /**
         * Reached from InsertCardListener.onReply after the device-name tag has been read, so the
         * parcel now starts at the status int. Event and data follow only when the status is 0;
         * any other value is passed unchanged to onError.
         */
        @Override
        public final void onResult(Parcel outBuffer) {
            int code = outBuffer.readInt();
            if (code == 0) {
                int event = outBuffer.readInt();
                byte[] data = outBuffer.createByteArray();
                onData(event, data);
            } else {
                onError(code);
            }
        }

        @Override
        public final int getEventId() {
            return 1027;
        }

        public CpuCardEventListener() {
        }

        public CpuCardEventListener(HandlerProxy proxy) {
            super(proxy);
        }
    }

    public CpuCardDriver() {
        this("USERCARD");
    }

    public CpuCardDriver(String deviceName) {
        this(MasterControlClient.getInstance().getClientPackageName(), deviceName);
    }

    public CpuCardDriver(String packageName, String deviceName) {
        // Async requests use 775 and blocking transceive uses 777. The InsertCardDriver gets
        // transactCode 773, readCode 776 and pollCode 774, in that parameter order.
        super(packageName, 775, 777, deviceName);
        this.deviceName = deviceName;
        insertCardDriver = new InsertCardDriver(packageName,
                deviceName, 773, 776, 774);
    }

    @Override
    public void deactivate() throws RequestException {
        // Drops this driver's pending async listener first; the InsertCardDriver then removes its
        // event listener and sends its deactivate request.
        cancel();
        insertCardDriver.deactivate();
    }

    @Override
    public boolean exists() throws RequestException {
        return insertCardDriver.exists();
    }

    public int transceiveApdu(ApduCommand apdu, byte[] in, ApduResponse out)
            throws RequestException {
        return insertCardDriver.transceive(apdu, in, out);
    }

    public int transceiveExtended(ApduCommand inAPDU, ApduResponse ApduRsp, BytesBuffer outBuffer)
            throws RequestException {
        return insertCardDriver.transceiveExtended(inAPDU, ApduRsp, outBuffer);
    }

    public int getPowerupStatus() throws RequestException {
        return insertCardDriver.queryPowerup();
    }

    /**
     * Same query as getPowerupStatus reduced to a flag: only code 0 counts as powered up, so 227,
     * for example, gives false.
     */
    public boolean isPoweredUp() throws RequestException {
        int code = insertCardDriver.queryPowerup();
        return (code == 0);
    }

    public int powerUp(BytesBuffer out, IntResultHolder result) throws RequestException {
        return insertCardDriver.powerUp(out, result);
    }

    public void addListener(CpuCardEventListener listener) throws RequestException {
        insertCardDriver.addListener(listener);
    }

    public void removeListener() {
        insertCardDriver.removeListener();
    }

    @Override
    public void send(byte[] inBuffer, CpuCardListener work) throws RequestException {
        // The tag equals cardName here, because the constructor passes deviceName to super as the
        // card name; super.send sets it again to the same value.
        work.setRequestTag(deviceName);
        super.send(inBuffer, work);
    }

    /**
     * Only stored, with no range check against the POWERUP_MODE constants; it is sent with the
     * next powerUp or addListener.
     */
    public void setPowerupMode(int mode) {
        insertCardDriver.setPowerupMode(mode);
    }

    public void setPowerupVoltage(int voltage) {
        insertCardDriver.setPowerupVoltage(voltage);
    }

    @Override
    public String getDeviceName() {
        // Delegates instead of returning deviceName; both hold the same constructor argument.
        return insertCardDriver.getDeviceName();
    }

    @Override
    public String getDriverName() {
        return "INSERT_CPU";
    }
}
