package pinpad;

import android.text.TextUtils;

import com.landicorp.pinpad.AUKAuthData;
import com.landicorp.pinpad.AUKAuthDataIn;
import com.landicorp.pinpad.BooleanWraper;
import com.landicorp.pinpad.ByteArrayWraper;
import com.landicorp.pinpad.DesMode;
import com.landicorp.pinpad.IntWraper;
import com.landicorp.pinpad.KapId;
import com.landicorp.pinpad.KapInfo;
import com.landicorp.pinpad.KeyCfg;
import com.landicorp.pinpad.KeyHandle;
import com.landicorp.pinpad.KeyInfo;
import com.landicorp.pinpad.MacMode;
import com.landicorp.pinpad.PinEntryCfg;
import com.landicorp.pinpad.PinEntryEvent;
import com.landicorp.pinpad.PinEntryInfo;
import com.landicorp.pinpad.PinVerifyCfg;
import com.landicorp.pinpad.PinpadCfg;
import com.landicorp.pinpad.PinpadDevice;
import com.landicorp.pinpad.PinpadInfo;
import com.landicorp.pinpad.RemoteKeyData;

import java.util.Arrays;

import codec.ByteUtils;
import device.msg.Logger;

import pin.OfflinePinVerifyResult;

import ut.AppInfoUtils;
import ut.SelectLoopImpl;

public class PinpadManager {
    public static final int CRYPT_ENCRYPT = 0;
    public static final int ERR_KEY_DUPLICATE = 76;
    public static final int CRYPT_DECRYPT = 1;
    public static final int ERR_KEY_PACKAGE = 77;
    public static final int CRYPT_SIGN = 2;
    public static final int ERR_TRACK_ENCRYPT_TOO_FREQUENT = 78;
    public static final int CRYPT_VERIFY = 3;
    public static final int ERR_PIN_TIMEOUT = 65281;
    @Deprecated
    public static final int LEGACY_MODE_OFF = 0;
    public static final int ERR_PIN_COMM = 65282;
    @Deprecated
    public static final int LEGACY_MODE_ON = 1;
    public static final int ERR_PIN_UNKNOWN = 65283;
    public static final int PAN_PAD_START = 0;
    public static final int RESULT_TRUE = 1;
    public static final int PAN_PAD_LENGTH = 16;
    public static final int CHAR_CODE_D = 100;
    public static final int PIN_FORMAT_MKSK = 0;
    public static final int CHAR_CODE_L = 108;
    public static final int PIN_FORMAT_DUKPT = 1;
    public static final int CHAR_CODE_T = 116;
    public static final int PIN_FORMAT_PLAIN = 3;
    public static final int EVENT_ERROR = -1;
    public static final int PIN_FORMAT_SM = 2;
    public static final int EVENT_KEY = 0;
    public static final int MAC_EXTRA_FLAG = 65536;
    public static final int EVENT_DONE = 1;
    public static final int BUFFER_LIMIT = 4096;
    public static final int EVENT_TIMEOUT = 3;
    public static final int DEFAULT_TIMEOUT_SECONDS = 50;
    public static final char ALGORITHM_AES = 'A';
    public static final int KEY_CODE_CANCEL = 27;
    public static final char ALGORITHM_DES = 'D';
    public static final int KEY_CODE_ENTER = 13;
    public static final char ALGORITHM_TDES = 'T';
    public static final int KEY_CODE_CLEAR = 101;
    public static final char ALGORITHM_SM4 = 'M';
    public static final int KEY_LENGTH_SINGLE = 1;
    public static final int NOTIFY_FINISH = 0;
    public static final int KEY_LENGTH_DOUBLE = 2;
    public static final int NOTIFY_INPUT = 1;
    public static final int ENC_KEY_FORMAT_PLAIN = 0;
    public static final int NOTIFY_ERROR = 2;
    public static final int ENC_KEY_FORMAT_CIPHER = 1;
    public static final int DES_BLOCK_SIZE = 8;
    public static final int ERR_USER_CANCEL = 27;
    public static final int SM4_BLOCK_SIZE = 16;
    public static final int ERROR_CODE_BASE = 32;
    public static final int MAC_LENGTH_DES = 8;
    public static final int ERR_NO_SUCH_PINPAD = 32;
    public static final int MAC_LENGTH_SM4 = 16;
    public static final int ERR_INVALID_ARG = 33;
    public static final int KCV_LENGTH_DES = 4;
    public static final int ERR_NO_SPACE = 34;
    public static final int KCV_LENGTH_SM4 = 8;
    public static final int ERR_TIMEOUT = 35;
    public static final int MAX_DATA_CHUNK = 1024;
    public static final int ERR_COMM = 36;
    public static final int MAX_RANDOM_LENGTH = 1024;
    public static final int ERR_NOT_SUPPORTED = 37;
    public static final int DEFAULT_RANDOM_LENGTH = 8;
    public static final int ERR_BUSY = 38;
    public static final char KEY_SYSTEM_MKSK = '\0';
    public static final int ERR_NO_KEY = 39;
    public static final char KEY_SYSTEM_DUKPT = '\u0001';
    public static final int ERR_SENSITIVE_AUTH = 41;
    public static final char KEY_SYSTEM_NONE = '\0';
    public static final int ERR_PIN_CANCELLED = 42;
    public static final int FLAG_OFF = 0;
    public static final int ERR_NO_PIN = 43;
    public static final int FLAG_ON = 1;
    public static final int ERR_DUKPT_OVERFLOW = 44;
    public static final int FLAG_DEFAULT = 0;
    public static final int ERR_ALREADY_OPEN = 45;
    public static final int FLAG_HIGH_BIT = 32768;
    public static final int ERR_STATE = 46;
    public static byte DEFAULT_KEY_ALGO = 12;
    public static final int ERR_KEY_USAGE_EXCEEDED = 47;
    public static final int ERR_KEY_USAGE = 48;
    public static final int ERR_INVALID_KEY_HANDLE = 49;
    public static final String TAG = "a";
    public static final int ERR_KAP_NOT_EXIST = 50;
    public static final String DEVICE_TYPE_IPP = "IPP";
    public static final int ERR_KAP_EXISTS = 51;
    public static final String DEVICE_TYPE_COM_EPP = "COM_EPP";
    public static final int ERR_KEY_USAGE_MISMATCH = 52;
    public static final int KEY_TYPE_DEFAULT = 0;
    public static final int ERR_KAP_SCOPE = 54;
    public static final int KEY_TYPE_MASTER = 0;
    public static final int ERR_NO_PINPAD_PERMISSION = 62;
    public static final int KEY_TYPE_PIN = 1;
    public static final int ERR_NO_KAP_PERMISSION = 63;
    public static final int KEY_TYPE_MAC = 2;
    public static final int ERR_KAP_INCOMPATIBLE = 64;
    public static final int KEY_TYPE_DATA = 3;
    public static final int ERR_PIN_TOO_FREQUENT = 72;
    public static final int KEY_TYPE_TRACK = 4;
    public static final int ERR_DUKPT_NOT_INIT = 73;
    public static final int KEY_TYPE_TRACK_DATA = 4;
    public static final int ERR_KEY_SYSTEM_INCOMPATIBLE = 74;
    public static final int KEY_TYPE_AUTH = 5;
    public static final int ERR_KEY_FORMAT_TOO_SIMPLE = 75;
    public int lastError;
    public PinpadDevice device;
    public boolean inputting;
    public PinpadManager.PinInputListener pinInputListener;
    public byte[] pinLengthLimit;
    public int timeoutBetweenPinKeys;
    public int pinEntryTimeout;
    public int encKeyFormat;
    public char keyAlgorithm;
    public String deviceName;
    public int kapGroup;
    public int kapIndex;
    public int keyMode;
    public final String deviceType;
    public boolean ipp;

    public PinpadManager(int kapIndex, String deviceType) {
        this(0, kapIndex, 0, deviceType);
    }

    public PinpadManager(String deviceName, int kapIndex, String deviceType) {
        this(deviceName, 0, kapIndex, 0, deviceType);
    }

    public PinpadManager(int kapGroup, int kapIndex, String deviceType) {
        this(kapGroup, kapIndex, 0, deviceType);
    }

    public PinpadManager(String deviceName, int kapGroup, int kapIndex, String deviceType) {
        this(deviceName, kapGroup, kapIndex, 0, deviceType);
    }

    public PinpadManager(int kapGroup, int kapIndex, int keyMode, String deviceType) {
        this((String)null, kapGroup, kapIndex, keyMode, deviceType);
    }

    public PinpadManager(String deviceName, int kapGroup, int kapIndex, int keyMode, String deviceType) {
        this.device = null;
        this.inputting = false;
        this.pinInputListener = null;
        this.pinLengthLimit = new byte[]{0, 6};
        this.timeoutBetweenPinKeys = 60;
        this.pinEntryTimeout = 300;
        this.encKeyFormat = 0;
        this.keyAlgorithm = 'T';
        this.deviceName = deviceName;
        this.kapGroup = kapGroup;
        this.kapIndex = kapIndex;
        this.keyMode = keyMode;
        if (TextUtils.isEmpty(deviceType)) {
            deviceType = "IPP";
        }

        this.deviceType = deviceType;
        this.ipp = deviceType.equals("IPP");
    }

    public final KeyHandle getDefaultKeyHandle(int keyIndex) {
        return new KeyHandle(KapId.c, this.keyMode, keyIndex);
    }

    public final KapId getKapIdValue() {
        return new KapId(this.kapGroup, this.kapIndex);
    }

    public final KeyHandle getKapKeyHandle(int keyIndex) {
        return new KeyHandle(this.getKapIdValue(), this.keyMode, keyIndex);
    }

    public final char getKeyTypeChar() {
        if (this.keyMode != 1) {return '\u0000';}
        return '\u0001';
    }

    public final byte getPinFormatByte() {
        byte fmt = 0;
        switch (this.keyMode) {
            case 1:
                fmt = (byte) 1;
                break;
            case 2:
                fmt = (byte)2;
        }

        return fmt;
    }

    public final boolean isDukptAlgorithm() {
        return this.keyAlgorithm == 'T' || this.keyAlgorithm == 'D';
    }

    public boolean sendCommand(final int cmd) {
        return (new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.l((char)cmd);
            }
        }).execute();
    }

    public final int loadKapInfo() {
        KapInfo kapInfo = new KapInfo();
        int rt = this.device.L(new KapId(this.kapGroup, this.kapIndex), kapInfo);
        if (rt == 50) {
            rt = this.device.r(new KapId(this.kapGroup, this.kapIndex), "", null);
        }

        return rt;
    }

    public final void setLastError(int error) {
        this.lastError = error;
        this.inputting = false;
    }

    public final void notifyListener(int state, int status, byte[] pinBlock, int keyCode) {
        if (state != 1) {
            this.inputting = false;
        } else {
            this.inputting = true;
        }

        final PinpadManager.PinInputListener listener = this.pinInputListener;
        if (listener == null) {
            return;
        }
        synchronized (listener) {
            switch (state) {
                case 0:
                    listener.onPinBlock(toHexLetters(pinBlock), pinBlock == null || pinBlock.length == 0);
                    break;
                case 1:
                    if (keyCode != 13) {
                        if (keyCode != 27) {
                            if (keyCode == 101) {
                                keyCode = 101;
                            }
                        } else {
                            keyCode = 27;
                        }
                    } else {
                        keyCode = 13;
                    }

                    listener.onStatus(status, keyCode);
                    break;
                case 2:
                    listener.onError(this.lastError);
                    break;
                case 3:
                    listener.onCancel();
                    break;
                default:
                    break;
            }
        }
    }

    public final boolean verifyKeyInternal(final int key1, final int method, final int key2, final byte[] data, final boolean flag) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                KeyHandle handle1 = PinpadManager.this.getKapKeyHandle(key1);
                KeyHandle handle2 = PinpadManager.this.getKapKeyHandle(key2);
                KeyCfg cfg = new KeyCfg();
                switch (method) {
                    case 1:
                        cfg.a = PinpadManager.this.isDukptAlgorithm() ? (byte) 17 : (byte) 15;
                        cfg.c = 'C';
                        break;
                    case 2:
                        cfg.a = 20;
                        cfg.c = 'E';
                        break;
                    case 3:
                        cfg.a = 32;
                        cfg.c = 'E';
                }

                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.B('\u0001', handle1, data, cfg, handle2, null, null);
            }
        }).execute();
    }

    public final boolean transferKey(final int keyFrom, final int transType, final int keyTo, final byte[] data, final boolean flag) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle handleFrom = PinpadManager.this.getKapKeyHandle(keyFrom);
                KeyHandle handleTo = PinpadManager.this.getKapKeyHandle(keyTo);
                KeyCfg cfg = new KeyCfg();
                switch (transType) {
                    case 0:
                        if (PinpadManager.this.keyMode == 1) {
                            cfg.a = 1;
                            cfg.c = 'X';
                        } else {
                            cfg.a = PinpadManager.DEFAULT_KEY_ALGO;
                            cfg.c = 'D';
                        }
                        break;
                    case 1:
                        cfg.a = PinpadManager.this.isDukptAlgorithm() ? (byte) 17 : (byte) 15;
                        cfg.c = 'C';
                        break;
                    case 2:
                        cfg.a = 20;
                        cfg.c = 'E';
                        break;
                    case 3:
                        cfg.a = 32;
                        cfg.c = 'E';
                        break;
                    case 4:
                        cfg.a = 3;
                        cfg.c = 'B';
                        break;
                    case 5:
                        cfg.a = 50;
                        cfg.c = 'G';
                }

                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.e0(handleFrom, handleTo, PinpadManager.this.encKeyFormat, cfg, data);
            }
        }).execute();
    }

    public boolean transferKey(int keyFrom, int transType, int keyTo, byte[] data) {
        return this.transferKey(keyFrom, transType, keyTo, data, true);
    }

    public boolean open() {
        if (this.device != null) {
            return true;
        } else {
            if (TextUtils.isEmpty(this.deviceName)) {
                this.device = PinpadDevice.t0(this.deviceType);
            } else {
                this.device = PinpadDevice.u0(this.deviceName, this.deviceType);
            }

            return this.device != null;
        }
    }

    public boolean close() {
        if (this.device == null) {
            return true;
        } else {
            this.device.p();
            this.device = null;
            return true;
        }
    }

    public boolean isOpen() {
        return this.device != null;
    }

    public boolean saveKap() {
        return (new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.I0(PinpadManager.this.getKapIdValue());
            }
        }).execute();
    }

    public boolean resetKap() {
        return (new DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                return PinpadManager.this.device.z(new KapId(PinpadManager.this.kapGroup, PinpadManager.this.kapIndex), (KapInfo)null);
            }
        }).execute();
    }

    public boolean connectPinpad(final PinpadInfo pinpadInfo) {
        return (new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.U(pinpadInfo);
            }
        }).execute();
    }

    public boolean checkKap(final int kapGroup, final int kapIndex, final int mode, final KapId targetKapId) {
        return (new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.m(kapGroup, kapIndex, mode, targetKapId);
            }
        }).execute();
    }

    public boolean sendBeep() {
        return this.sendCommand(1);
    }

    public boolean enableFeature() {
        return (new DeviceCall() {
            public int invoke() {
                PinpadCfg cfg = new PinpadCfg();
                cfg.b = true;
                return PinpadManager.this.device.w0(cfg);
            }
        }).execute();
    }

    public boolean isInputing() {
        return this.inputting;
    }

    public void startPinEntry(int mode) {
        if (this.device == null) {
            this.setLastError(49);
            this.notifyListener(2, 0, (byte[])null, 0);
        } else {
            PinEntryCfg cfg = new PinEntryCfg((byte)3, (KeyHandle)null, (byte[])null, this.pinLengthLimit);
            cfg.g = this.timeoutBetweenPinKeys;
            cfg.h = this.pinEntryTimeout;
            cfg.i = 0;
            this.inputting = true;
            int rt = this.device.B0(mode, new AppInfoUtils() {
                @Override
                public int onPinEntryEvent(PinEntryEvent event) {
                    switch (event.b) {
                        case -1:
                        case 2:
                            PinpadManager.this.setLastError(65283);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 0:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(1, event.c, (byte[])null, event.d);
                            return 0;
                        case 1:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, event.e, event.d);
                            return 0;
                        case 3:
                            PinpadManager.this.setLastError(65281);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 4:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(3, 0, (byte[])null, event.d);
                            return 0;
                        case 5:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, (byte[])null, event.d);
                            return 0;
                        case 6:
                        default:
                            return 0;
                        case 7:
                            PinpadManager.this.setLastError(65282);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                    }
                }
            }, cfg);
            if (rt != 0) {
                this.setLastError(rt);
                this.notifyListener(2, 0, (byte[])null, 0);
            }

        }
    }

    public void startPinEntryWithCfg(int mode, PinEntryCfg cfg) {
        PinpadDevice pinpad = this.device;
        if (pinpad == null) {
            this.setLastError(49);
            this.notifyListener(2, 0, (byte[])null, 0);
        } else {
            cfg.a = 3;
            cfg.c = null;
            cfg.b = null;
            this.inputting = true;
            int rt = pinpad.B0(mode, new AppInfoUtils() {
                @Override
                public int onPinEntryEvent(PinEntryEvent event) {
                    switch (event.b) {
                        case -1:
                        case 2:
                            PinpadManager.this.setLastError(65283);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 0:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(1, event.c, (byte[])null, event.d);
                            return 0;
                        case 1:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, event.e, event.d);
                            return 0;
                        case 3:
                            PinpadManager.this.setLastError(65281);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 4:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(3, 0, (byte[])null, event.d);
                            return 0;
                        case 5:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, (byte[])null, event.d);
                            return 0;
                        default:
                            return 0;
                        case 7:
                            PinpadManager.this.setLastError(65282);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                    }
                }
            }, cfg);
            if (rt != 0) {
                this.setLastError(rt);
                this.notifyListener(2, 0, (byte[])null, 0);
            }

        }
    }

    public void startPinEntryNoPan(int keyId) {
        this.startPinEntryWithPan((byte[])null, keyId);
    }

    public void startPinEntryWithPan(byte[] panData, int kapIdx) {
        byte[] rpan = new byte[8];
        if (panData != null) {
            System.arraycopy(panData, 0, rpan, 0, panData.length < rpan.length ? panData.length : rpan.length);
        }

        this.startPinEntryInternal(true, kapIdx, rpan, (byte)(this.isSM4Enabled() ? -127 : 0));
    }

    public void startPinEntryEncrypted(int kapIdx, byte[] panData, byte flags) {
        this.startPinEntryInternal(true, kapIdx, panData, flags);
    }

    public void startPinEntryFlag(int kapIdx, byte[] panData, byte flags) {
        this.startPinEntryInternal(true, kapIdx, panData, flags);
    }

    public void startSimplePinEntry() {
        this.inputting = true;
        this.startPinEntryInternal(false, 0, (byte[])null, this.isSM4Enabled() ? (byte)-127 : 0);
    }

    public void startPinEntryPad(int kapIdx, String panText, byte flags) {
        this.startPinEntryInternal(true, kapIdx, toPaddedBytes(panText), flags);
    }

    public final void startPinEntryInternal(boolean flag, int kapIdx, byte[] panData, byte flags) {
        if (this.device == null) {
            this.setLastError(49);
            this.notifyListener(2, 0, (byte[])null, 0);
        } else {
            PinEntryCfg cfg;
            if (flag) {
                cfg = new PinEntryCfg(this.getPinFormatByte(), this.getKapKeyHandle(kapIdx), panData, this.pinLengthLimit);
                cfg.e = flags;
                cfg.f = 0;
            } else {
                cfg = new PinEntryCfg((byte)3, (KeyHandle)null, (byte[])null, this.pinLengthLimit);
            }

            cfg.g = this.timeoutBetweenPinKeys;
            cfg.h = this.pinEntryTimeout;
            cfg.i = this.ipp ? 15 : 0;
            this.inputting = true;
            int rt = this.device.D0(new AppInfoUtils() {
                @Override
                public int onPinEntryEvent(PinEntryEvent event) {
                    switch (event.b) {
                        case -1:
                        case 2:
                            PinpadManager.this.setLastError(65283);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 0:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(1, event.c, (byte[])null, event.d);
                            return 0;
                        case 1:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, event.e, event.d);
                            return 0;
                        case 3:
                            PinpadManager.this.setLastError(65281);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                        case 4:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(3, 0, (byte[])null, event.d);
                            return 0;
                        case 5:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, (byte[])null, event.d);
                            return 0;
                        default:
                            return 0;
                        case 7:
                            PinpadManager.this.setLastError(65282);
                            PinpadManager.this.notifyListener(2, 0, (byte[])null, event.d);
                            return 0;
                    }
                }
            }, cfg);
            if (rt != 0) {
                this.setLastError(rt);
                this.notifyListener(2, 0, (byte[])null, 0);
            }

        }
    }

    public void startPinEntryWithData(boolean flag, int kapIdx, byte[] panData, final PinEntryCfg cfg) {
        if (this.device == null) {
            this.setLastError(49);
            this.notifyListener(2, 0, (byte[])null, 0);
        } else {
            if (flag) {
                cfg.a = this.getPinFormatByte();
                cfg.c = panData;
                cfg.b = this.getKapKeyHandle(kapIdx);
            } else {
                cfg.a = 3;
                cfg.c = null;
                cfg.b = null;
            }

            this.inputting = true;
            int rt = this.device.D0(new AppInfoUtils() {
                @Override
                public int onPinEntryEvent(PinEntryEvent event) {
                    switch (event.b) {
                        case -1:
                        case 2:
                            PinpadManager.this.setLastError(65283);
                            PinpadManager.this.notifyListener(2, 0, null, event.d);
                            return 0;
                        case 0:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(1, event.c, null, event.d);
                            return 0;
                        case 1:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, event.e, event.d);
                            return 0;
                        case 3:
                            PinpadManager.this.setLastError(65281);
                            PinpadManager.this.notifyListener(2, 0, null, event.d);
                            return 0;
                        case 4:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(3, 0, null, event.d);
                            return 0;
                        case 5:
                            PinpadManager.this.setLastError(0);
                            PinpadManager.this.notifyListener(0, event.c, null, event.d);
                            return 0;
                        case 6:
                        default:
                            return 0;
                        case 7:
                            PinpadManager.this.setLastError(65282);
                            PinpadManager.this.notifyListener(2, 0, null, event.d);
                            return 0;
                    }
                }
            }, cfg);
            if (rt != 0) {
                this.setLastError(rt);
                this.notifyListener(2, 0, null, 0);
            }

        }
    }

    public void startPinEntryWithText(boolean flag, int kapIdx, String panText, PinEntryCfg cfg) {
        this.startPinEntryWithData(flag, kapIdx, toPaddedBytes(panText), cfg);
    }

    public boolean loadKey(final int keyIndex, final int targetKeyIndex, final int keyFormat, final KeyCfg keyConfig, final byte[] keyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle srcKey = PinpadManager.this.getKapKeyHandle(keyIndex);
                KeyHandle targetKey = PinpadManager.this.getKapKeyHandle(targetKeyIndex);
                return PinpadManager.this.device.e0(srcKey, targetKey, keyFormat, keyConfig, keyData);
            }
        }).execute();
    }

    public boolean loadRemoteKey(final int loadStrategy, final int keyIndex1, final int keyIndex2, final RemoteKeyData remoteKeyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle keyHandle1 = PinpadManager.this.getDefaultKeyHandle(keyIndex1);
                KeyHandle keyHandle2 = PinpadManager.this.getKapKeyHandle(keyIndex2);
                KeyCfg cfg = new KeyCfg();
                cfg.a = PinpadManager.DEFAULT_KEY_ALGO;
                cfg.c = 'D';
                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.i0(loadStrategy, keyHandle1, keyHandle2, cfg, remoteKeyData);
            }
        }).execute();
    }

    public boolean verifyKey(int keyguid, int loadStrategy, int availableKeyGuid, byte[] keyData) {
        return this.verifyKeyInternal(keyguid, loadStrategy, availableKeyGuid, keyData, true);
    }

    public boolean checkKeyValue(final int targetKeyGuid, final int verifyGuid, final byte[] subverify) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle keyHandle1 = PinpadManager.this.getKapKeyHandle(targetKeyGuid);
                KeyHandle keyHandle2 = PinpadManager.this.getKapKeyHandle(verifyGuid);
                KeyCfg cfg = new KeyCfg();
                if (PinpadManager.this.keyMode == 1) {
                    cfg.a = 1;
                    cfg.c = 'X';
                } else {
                    cfg.a = PinpadManager.DEFAULT_KEY_ALGO;
                    cfg.c = 'D';
                }

                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.e0(keyHandle1, keyHandle2, PinpadManager.this.encKeyFormat, cfg, subverify);
            }
        }).execute();
    }

    public boolean verifyKeyValue(final int keyGuidFrom, final int keyGuidTo, final byte[] subverify, final byte[] verifyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                if (!PinpadManager.this.checkKeyValue(keyGuidFrom, keyGuidTo, subverify)) {return 1;} else {
                    KeyHandle keyHandle = PinpadManager.this.getKapKeyHandle(keyGuidTo);
                    byte[] keyValue = new byte[PinpadManager.getKeyBlockSize(PinpadManager.this.keyAlgorithm)];
                    int rt = PinpadManager.this.device.N(keyHandle, keyValue);
                    return rt != 0 ? rt : (!Arrays.equals(verifyData, keyValue) ? 1 : 0);
                }
            }
        }).execute();
    }

    public boolean loadKeyValue(final int keyGuid, final byte[] keyValueData, boolean flag) {
        boolean rt = (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle keyHandle = PinpadManager.this.getKapKeyHandle(keyGuid);
                KeyCfg cfg = new KeyCfg();
                if (PinpadManager.this.keyMode == 1) {
                    cfg.a = 1;
                    cfg.c = 'X';
                } else {
                    cfg.a = PinpadManager.DEFAULT_KEY_ALGO;
                    cfg.c = 'D';
                }

                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.g0(keyHandle, cfg, keyValueData);
            }
        }).execute();
        return rt && flag ? this.saveKap() : rt;
    }

    public boolean loadKey(int keyGuid, byte[] keyValueData) {
        return this.loadKeyValue(keyGuid, keyValueData, true);
    }

    public boolean readKeyDetail(final int keyType, final int[] providedAttributes, final ByteArrayWraper modifiableAttributes) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.b0(keyType, providedAttributes, modifiableAttributes);
            }
        }).execute();
    }

    public boolean queryKeyInfo(final int keyIndex, final BooleanWraper flagWrapper, final KeyInfo keyInfo) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.o(PinpadManager.this.getKapKeyHandle(keyIndex), flagWrapper, keyInfo);
            }
        }).execute();
    }

    public boolean isKeyPresent(final int keyIndex) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.v(PinpadManager.this.getKapKeyHandle(keyIndex));
            }
        }).execute();
    }

    public boolean setKeyAvailable(final int keyIndex) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.v0(keyIndex);
            }
        }).execute();
    }

    public boolean verifyRemoteKey(final byte[] remoteKeyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.A0(remoteKeyData);
            }
        }).execute();
    }

    public boolean configurePinpad(final boolean validateSupervisorPassword, final boolean promptForSupervisorPassword) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                PinpadCfg config = new PinpadCfg(validateSupervisorPassword, promptForSupervisorPassword);
                return PinpadManager.this.device.z0(config);
            }
        }).execute();
    }

    public boolean setSecureMode(final int modeFlags) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.a0(modeFlags);
            }
        }).execute();
    }

    public boolean configure(final PinpadCfg cfg) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.w0(cfg);
            }
        }).execute();
    }

    public boolean computeKeyCheck(final int guid1, final int guid2, final byte mode, final byte[] data, final byte[] checkOut) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                KeyHandle handle1 = PinpadManager.this.getKapKeyHandle(guid1);
                KeyHandle handle2 = PinpadManager.this.getKapKeyHandle(guid2);
                return PinpadManager.this.device.g(handle1, handle2, mode, data, checkOut);
            }
        }).execute();
    }

    public boolean downloadKeyCfg(final int keyGuid, final KeyCfg cfg, final byte[] keyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle handle = PinpadManager.this.getKapKeyHandle(keyGuid);
                return PinpadManager.this.device.g0(handle, cfg, keyData);
            }
        }).execute();
    }

    public boolean downloadKeyWithAlgo(final int targetKeySlot, final int algoConfig, final byte[] keyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                this.checkResult(PinpadManager.this.loadKapInfo());
                KeyHandle keyHandle = PinpadManager.this.getKapKeyHandle(targetKeySlot);
                KeyCfg cfg = new KeyCfg();
                switch (algoConfig) {
                    case 0:
                        if (PinpadManager.this.keyMode == 1) {
                            cfg.a = 1;
                            cfg.c = 'X';
                        } else {
                            cfg.a = PinpadManager.DEFAULT_KEY_ALGO;
                            cfg.c = 'D';
                        }
                        break;
                    case 1:
                        cfg.a = PinpadManager.this.isDukptAlgorithm() ? (byte) 17 : (byte) 15;
                        cfg.c = 'C';
                        break;
                    case 2:
                        cfg.a = 20;
                        cfg.c = 'E';
                        break;
                    case 3:
                        cfg.a = 32;
                        cfg.c = 'E';
                        break;
                    case 4:
                        cfg.a = 3;
                        cfg.c = 'B';
                        break;
                    case 5:
                        cfg.a = 50;
                        cfg.c = 'G';
                }

                cfg.b = PinpadManager.this.keyAlgorithm;
                cfg.d = 0;
                cfg.e = 78;
                return PinpadManager.this.device.g0(keyHandle, cfg, keyData);
            }
        }).execute();
    }

    public boolean deleteKey(final int keyGuid) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.Z(PinpadManager.this.getKapKeyHandle(keyGuid));
            }
        }).execute();
    }

    public boolean verifyOfflinePin(final int cardSlot, final int pinMode, final byte pinFormat, final byte responseMode, final byte[] challenge, final PinVerifyCfg.PinEncPublicKey publicKey, final OfflinePinVerifyResult result) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                PinVerifyCfg cfg = new PinVerifyCfg();
                cfg.a = pinMode;
                cfg.b = pinFormat;
                cfg.e = responseMode;
                cfg.c = challenge;
                cfg.d = publicKey;
                return PinpadManager.this.device.J0(cardSlot, cfg, result);
            }
        }).execute();
    }

    public byte[] encryptPin(final int mode, final byte[] pin, final int kapIndex, final String panText) {
        if (pin == null) {
            throw new NullPointerException("clrPin is null!");
        } else {
            final byte[] rt = new byte[this.keyAlgorithm != 'A' && this.keyAlgorithm != 'M' ? 16 : 32];
            final IntWraper pinLenWraper = new IntWraper();
            final PinEntryCfg cfg = new PinEntryCfg(this.getPinFormatByte(), this.getKapKeyHandle(kapIndex), toPaddedBytes(panText), this.pinLengthLimit);
            cfg.e = 0;
            cfg.f = 0;
            cfg.g = this.timeoutBetweenPinKeys;
            cfg.h = this.pinEntryTimeout;
            cfg.i = this.ipp ? 15 : 0;
            return (new DeviceCall() {
                public int invoke() {
                    return PinpadManager.this.device.R(mode, pin, cfg, pinLenWraper, rt);
                }
            }).execute() ? Arrays.copyOf(rt, pinLenWraper.getIntValue()) : null;
        }
    }

    public byte[] readPinpadData(final int ivKeyIndex, final int dataLength) {
        final ByteArrayWraper wrapper = new ByteArrayWraper();
        return (new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.E(ivKeyIndex, dataLength, wrapper);
            }
        }).execute() ? wrapper.getByteArrayValue() : null;
    }

    public byte[] openPinpad(final int rKeyIndex) {
        final ByteArrayWraper baw = new ByteArrayWraper();
        byte[] result;
        if ((new DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.G(PinpadManager.this.getKapKeyHandle(rKeyIndex), baw);
            }
        }).execute()) {
            result = new byte[baw.getByteArrayLength()];
            System.arraycopy(baw.getByteArrayValue(), 0, result, 0, baw.getByteArrayLength());
        } else {
            result = null;
        }
        return result;
    }

    public void setPinEntryTimeout(int second) {
        if (second >= 300 && second <= 600) {
            this.pinEntryTimeout = second;
        } else {
            this.pinEntryTimeout = 300;
        }

    }

    public void setTimeout(int milliseconds) {
        this.setTimeoutBetweenPinKeys(milliseconds);
    }

    public void setTimeoutBetweenPinKeys(int seconds) {
        if (seconds >= 1 && seconds <= 300) {
            this.timeoutBetweenPinKeys = seconds;
        } else {
            this.timeoutBetweenPinKeys = 60;
        }

    }

    public void setPinLengthLimit(byte[] limits) {
        if (limits != null) {
            this.pinLengthLimit = limits;
        }

    }

    public void setOnPinInputListener(PinpadManager.PinInputListener listener) {
        this.pinInputListener = listener;
    }

    public boolean setPinpadText(final int contentId, final String text) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.w(contentId, text);
            }
        }).execute();
    }

    public boolean setPinKeyData(final int keyId, final byte[] keyData) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.d0(PinpadManager.this.getKapIdValue(), keyId, keyData);
            }
        }).execute();
    }

    public byte[] calcMacWithKey(final int algoType, final int keyId, final byte[] data) {
        final byte[] macOut = new byte[data.length + 8];
        final IntWraper macLen = new IntWraper();
        return (new DeviceCall() {
            public int invoke() {
                boolean flag = (algoType >> 8 & 255) > 0;
                char hashAlgo = (char)(algoType & 255);
                return PinpadManager.this.device.x(PinpadManager.this.getKapKeyHandle(keyId), hashAlgo, flag, data, macLen, macOut);
            }
        }).execute() ? ByteUtils.subBytes(macOut, 0, macLen.getIntValue()) : null;
    }

    public byte[] calcMac16(final byte[] data, final byte[] checksumData) {
        final byte[] macOut = new byte[16];
        return (new DeviceCall() {
            public int invoke() {
                KeyHandle keyHandle = new KeyHandle(KapId.c, 0, 0);
                MacMode macMode = new MacMode((byte)0, (byte)3, (byte)0, false);
                this.checkResult(PinpadManager.this.device.m0(macMode, checksumData, '\u00ff', keyHandle));
                this.checkResult(PinpadManager.this.device.p0(data));
                return PinpadManager.this.device.l0(macOut);
            }
        }).execute() ? macOut : null;
    }

    public byte[] calcMacSimple(int topLevelFlag, int keyIndex, byte[] data) {
        byte macAlgo = (byte)(topLevelFlag & 255);
        byte macType = (byte)(topLevelFlag >> 8 & 255);
        boolean extended = (topLevelFlag >> 16 & 255) > 0;
        return this.calcMacDefault(macAlgo, macType, extended, keyIndex, data);
    }

    public byte[] calcMacDefault(int macAlgo, int macType, boolean extended, int keyIndex, byte[] data) {
        return this.calcMacWithMode(macAlgo, macType, extended, keyIndex, (byte[])null, data);
    }

    public byte[] calcMacData(int valueFlag, final byte[] initData, final int keyId, final byte[] data, final byte[] extraData) {
        final boolean extended = (valueFlag >> 16 & 255) > 0;
        final byte macType = (byte)(valueFlag >> 8 & 255);
        final byte macAlgo = (byte)(valueFlag & 255);
        final byte[] macOut = new byte[this.isSM4Enabled() ? 16 : 8];
        return (new DeviceCall() {
            public int invoke() {
                MacMode macMode = new MacMode((byte)(macAlgo & 255), (byte)(macType & 255), (byte)0, extended);
                this.checkResult(PinpadManager.this.device.n0(macMode, initData, '\u0003', PinpadManager.this.getDefaultKeyHandle(keyId), 1, extraData));
                if (data.length <= 1024) {
                    this.checkResult(PinpadManager.this.device.p0(data));
                } else {
                    this.sendChunks(data);
                }

                return PinpadManager.this.device.l0(macOut);
            }

            // Feeds the data to the device in blocks of at most 1024 bytes
            void sendChunks(byte[] data) {
                int chunkCount = data.length / 1024;
                int chunkCount2 = chunkCount + (data.length % 1024 == 0 ? 0 : 1);
                int range1 = 0;

                for(int i = 0; i < chunkCount2; ++i) {
                    int chunkSize = data.length - range1 >= 1024 ? 1024 : data.length - range1;
                    int range2 = range1 + chunkSize;
                    byte[] currentChunk = Arrays.copyOfRange(data, range1, range2);
                    this.checkResult(PinpadManager.this.device.p0(currentChunk));
                    range1 = range2;
                }

            }
        }).execute() ? macOut : null;
    }

    public byte[] calcMacWithMode(final int macAlgo, final int hashAlgoFlag, final boolean isMacFlag, final int keyId, final byte[] data1, final byte[] data2) {
        final byte[] macOut = new byte[this.isSM4Enabled() ? 16 : getMacLength(hashAlgoFlag)];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                MacMode macMode = new MacMode((byte)(macAlgo & 255), (byte)(hashAlgoFlag & 255), (byte)0, isMacFlag);
                this.checkResult(PinpadManager.this.device.m0(macMode, data1, PinpadManager.this.getKeyTypeChar(), PinpadManager.this.getKapKeyHandle(keyId)));
                if (data2.length <= 1024) {
                    this.checkResult(PinpadManager.this.device.p0(data2));
                } else {
                    this.sendChunks(data2);
                }

                return PinpadManager.this.device.l0(macOut);
            }

            // Feeds the data to the device in blocks of at most 1024 bytes
            void sendChunks(byte[] data) {
                int chunkCount = data.length / 1024;
                int chunkCount2 = chunkCount + (data.length % 1024 == 0 ? 0 : 1);
                int range1 = 0;

                for(int i = 0; i < chunkCount2; ++i) {
                    int chunkSize = data.length - range1 >= 1024 ? 1024 : data.length - range1;
                    int range2 = range1 + chunkSize;
                    byte[] chunk = Arrays.copyOfRange(data, range1, range2);
                    this.checkResult(PinpadManager.this.device.p0(chunk));
                    range1 = range2;
                }

            }
        }).execute() ? macOut : null;
    }

    public SelectLoopImpl getMacResult(final int macResultLength, final byte[] data) {
        final SelectLoopImpl macImpl = new SelectLoopImpl();
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                KeyHandle keyHandle = new KeyHandle(KapId.c, 0, 0);
                MacMode macMode = new MacMode((byte)0, (byte)3, (byte)0, true);
                return PinpadManager.this.device.r0(macResultLength, macMode, '\u00ff', keyHandle, data, macImpl);
            }
        }).execute() ? macImpl : null;
    }

    public byte[] computeCheckValue(final int mode, final int keyIndex, final byte[] data, final byte[] extraData) {
        final byte[] checkValue = new byte[this.isSM4Enabled() ? 8 : 4];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                KeyHandle handle = PinpadManager.this.getDefaultKeyHandle(keyIndex);
                return PinpadManager.this.device.j(mode, handle, data, extraData, checkValue);
            }
        }).execute() ? checkValue : null;
    }

    public byte[] readKeyCheck(final int keyId) {
        final byte[] key = new byte[this.isSM4Enabled() ? 8 : 4];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.N(PinpadManager.this.getKapKeyHandle(keyId), key);
            }
        }).execute() ? key : null;
    }

    public byte[] readKeyBytes(final int keyIndex, final int length) {
        final int keyLength;
        if (this.isSM4Enabled()) {
            keyLength = 8;
        } else {
            keyLength = 4;
        }
        final byte[] key = new byte[keyLength];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.N(PinpadManager.this.getKapKeyHandle(keyIndex), key);
            }
        }).execute() ? ByteUtils.subBytes(key, 0, Math.min(length <= 0 ? keyLength : length, keyLength)) : null;
    }

    public byte[] desCrypt(final int keyIndex, final DesMode desMode, final byte[] initVector, final byte[] data) {
        final IntWraper resultLength = new IntWraper();
        final byte[] result = new byte[data.length + (this.isSM4Enabled() ? 16 : 8)];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.i(PinpadManager.this.getKapKeyHandle(keyIndex), desMode, initVector, data, resultLength, result);
            }
        }).execute() ? ByteUtils.subBytes(result, 0, resultLength.getIntValue()) : null;
    }

    public byte[] desEncrypt(final int keyIndex, final byte[] data) {
        final IntWraper res = new IntWraper();
        final byte[] result = new byte[data.length + (this.isSM4Enabled() ? 16 : 8)];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.i(PinpadManager.this.getKapKeyHandle(keyIndex), new DesMode((byte)0, (byte)0), (byte[])null, data, res, result);
            }
        }).execute() ? ByteUtils.subBytes(result, 0, res.getIntValue()) : null;
    }

    public byte[] desDecrypt(final int keyIndex, final byte[] data) {
        final IntWraper resultLength = new IntWraper();
        final byte[] result = new byte[data.length + (this.isSM4Enabled() ? 16 : 8)];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.i(PinpadManager.this.getKapKeyHandle(keyIndex), new DesMode((byte)1, (byte)0), (byte[])null, data, resultLength, result);
            }
        }).execute() ? ByteUtils.subBytes(result, 0, resultLength.getIntValue()) : null;
    }

    public byte[] generateRandom(int size) {
        final byte[] randomBytes = new byte[Math.min(size <= 0 ? 8 : size, 1024)];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.V(randomBytes.length, randomBytes);
            }
        }).execute() ? randomBytes : null;
    }

    public byte[] getRandom() {
        return this.generateRandom(8);
    }

    public PinEntryInfo getPinEntryInfo() {
        final PinEntryInfo info = new PinEntryInfo();
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.T(info);
            }
        }).execute() ? info : null;
    }

    public byte[] authenticate(final int signatureKeyIndex, final int rawKeyIndex, final AUKAuthData authData, final AUKAuthDataIn authDataIn) {
        final ByteArrayWraper outData = new ByteArrayWraper();
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                KeyHandle rawHandle = PinpadManager.this.getDefaultKeyHandle(rawKeyIndex);
                return PinpadManager.this.device.c(signatureKeyIndex, rawHandle, authData, authDataIn, outData);
            }
        }).execute() ? outData.getByteArrayValue() : null;
    }

    public int getLastError() {
        return this.lastError;
    }

    public PinpadDevice getInnerDevice() {
        return this.device;
    }

    public boolean isIpp() {
        return this.ipp;
    }

    public static String getErrorMessage(int errCode) {
        String msg = "错误";
        switch (errCode) {
            case 27:
                msg = "用户取消";
                break;
            case 32:
                msg = "用户指定名称的pinpad不存在";
                break;
            case 33:
                msg = "PINPAD调用失败，无效实参";
                break;
            case 34:
                msg = "空间不足";
                break;
            case 35:
                msg = "超时";
                break;
            case 36:
                msg = "通讯错误";
                break;
            case 37:
                msg = "当前PINPAD版本不支持该功能";
                break;
            case 38:
                msg = "PINPAD忙!";
                break;
            case 39:
                msg = "无指定密钥";
                break;
            case 41:
                msg = "敏感服务认证错误";
                break;
            case 42:
                msg = "输入PIN 时，用户按取消退出";
                break;
            case 43:
                msg = "无PIN";
                break;
            case 44:
                msg = "DUKPT计数器溢出";
                break;
            case 45:
                msg = "不可重复打开Pinpad设备";
                break;
            case 46:
                msg = "pinpad模块当前状态错误或者当前状态不支持该调用";
                break;
            case 47:
                msg = "超出密钥的用途";
                break;
            case 48:
                msg = "密钥的用途错";
                break;
            case 49:
                msg = "无效的密钥句柄";
                break;
            case 50:
                msg = "该操作指定的密钥区不存在";
                break;
            case 51:
                msg = "指定的密钥区已经存在";
                break;
            case 52:
                msg = "待下载的密钥用途与用途模式不匹配";
                break;
            case 54:
                msg = "无法使用目标密钥区之外的密钥或同时引用了不同密钥区的密钥";
                break;
            case 62:
                msg = "没有权限访问Pinpad";
                break;
            case 63:
                msg = "没有权限访问该密钥区";
                break;
            case 64:
                msg = "该密钥区不兼容";
                break;
            case 72:
                msg = "PIN输入调用太频繁";
                break;
            case 73:
                msg = "当前密钥区的dukpt机构尚未初始化";
                break;
            case 74:
                msg = "当前操作和指定密钥系统不兼容，或者某操作中两个相关密钥系统不兼容";
                break;
            case 75:
                msg = "当前待载入的密文密钥的格式太简单";
                break;
            case 76:
                msg = "当前待载入的密钥和设备中已有的其他密钥重复，禁止下载";
                break;
            case 77:
                msg = "当前待载入的密文密钥的打包内容错误";
                break;
            case 78:
                msg = "调用磁道加密操作太频繁";
                break;
            case 65281:
                msg = "PIN输入超时";
                break;
            case 65282:
                msg = "PIN输入通讯异常";
                break;
            case 65283:
                msg = "未知的PIN输入错误";
                break;
            default:
                Logger.error("pinpad module", " -------------------unkown - error ----------------------- " + errCode);
        }

        return msg;
    }

    public boolean getKapSecurity(final IntWraper kapInfoWrapper) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.M(PinpadManager.this.getKapIdValue(), kapInfoWrapper);
            }
        }).execute();
    }

    public boolean getKapInfo(final KapId kapId, final KapInfo kapInfo) {
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.L(kapId, kapInfo);
            }
        }).execute();
    }

    public KapId[] listKapIds(final int size) {
        final IntWraper countWraper = new IntWraper();
        final KapId[] kapIds = new KapId[size];
        return (new PinpadManager.DeviceCall() {
            public int invoke() {
                return PinpadManager.this.device.C(size, kapIds, countWraper);
            }
        }).execute() ? Arrays.copyOf(kapIds, countWraper.getIntValue()) : new KapId[0];
    }

    public KapId[] listKeyIds(final int size) {
        if (size <= 0) {
            return null;
        } else {
            final KapId[] buffer = new KapId[size + 1];
            final IntWraper wrapper = new IntWraper();
            return (new PinpadManager.DeviceCall() {
                public int invoke() {
                    return PinpadManager.this.device.I(size, buffer, wrapper);
                }
            }).execute() ? Arrays.copyOf(buffer, wrapper.getIntValue()) : null;
        }
    }

    public int[] getKeyVersions(final byte operation, final int size) {
        if (size <= 0) {
            return null;
        } else {
            final int[] buffer = new int[size + 1];
            final IntWraper wrapper = new IntWraper();
            return (new PinpadManager.DeviceCall() {
                public int invoke() {
                    return PinpadManager.this.device.J(PinpadManager.this.getKapIdValue(), PinpadManager.this.keyMode, operation, size, buffer, wrapper);
                }
            }).execute() ? Arrays.copyOf(buffer, wrapper.getIntValue()) : null;
        }
    }

    public static int getKeyBlockSize(char algoType) {
        byte keySize = 4;
        switch (algoType) {
            case 'A':
            case 'M':
                keySize = 8;
                break;
            default:
                keySize = 4;
        }

        return keySize;
    }

    public static int getMacLength(int format) {
        byte length;
        switch (format) {
            case 1:
            case 3:
                length = 16;
                break;
            default:
                length = 8;
        }

        return length;
    }

    // Left-pads the PAN with '0' (or keeps its last 16 digits) and converts it to bytes
    public static byte[] toPaddedBytes(String rawString) {
        if (rawString == null) {
            rawString = "";
        }

        String paddedStr;
        if (rawString.length() < 16) {
            StringBuffer paddedBuffer = new StringBuffer();

            for(int i = 0; i < 16 - rawString.length(); ++i) {
                paddedBuffer.append("0");
            }

            paddedStr = paddedBuffer.append(rawString).toString();
        } else {
            paddedStr = rawString.substring(rawString.length() - 16, rawString.length());
        }

        return ByteUtils.hexToBytes(paddedStr);
    }

    // Maps the device's ':'..'?' digits to 'A'..'F'
    public static byte[] toHexLetters(byte[] bytes) {
        if (bytes == null) {return bytes;} else {
            for(int i = 0; i < bytes.length; ++i) {
                int ch = bytes[i];
                if (ch >= 58 && ch <= 63) {
                    ch -= 58;
                    bytes[i] = (byte)ch;
                    ch = bytes[i];
                    bytes[i] = (byte)(ch + 65);
                }
            }

            return bytes;
        }
    }

    public boolean isSM4Enabled() {
        return this.keyAlgorithm == 'M';
    }

    public void setKeyAlgorithm(char algorithm) {
        this.keyAlgorithm = algorithm;
    }

    public boolean isSuccess(IntWraper wrapper) {
        return wrapper.getIntValue() == 1;
    }

    public void setEncKeyFormat(int encKeyFormat) {
        this.encKeyFormat = encKeyFormat;
    }

    public abstract class DeviceCall {
        public DeviceCall() {}

        public abstract int invoke();

        public boolean execute() {
            if (PinpadManager.this.device == null) {
                PinpadManager.this.setLastError(49);
                return false;
            } else {
                int deviceRt;

                try {
                    deviceRt = invoke();
                    PinpadManager.this.setLastError(deviceRt);
                } catch (PinpadManager.DeviceCall.DeviceException e) {
                    PinpadManager.this.setLastError(e.getErrorCode());
                    return false;
                }

                return deviceRt == 0;
            }
        }

        public void checkResult(int result) {
            if (result != 0) {throw new PinpadManager.DeviceCall.DeviceException(result);}
        }

        public class DeviceException extends RuntimeException {
            public static final long serialVersionUID = 1L;
            public int errorCode;

            public DeviceException(int result) {
                this.setErrorCode(result);
            }

            public int getErrorCode() {
                return this.errorCode;
            }

            public void setErrorCode(int errorCode) {
                this.errorCode = errorCode;
            }
        }
    }

    public static PinpadInfo[] getAllPinpadsInfo() {
        PinpadInfo[] pinpadInfoArray = new PinpadInfo[3];
        IntWraper pinpadCountWrapper = new IntWraper();
        int rt = PinpadDevice.D(pinpadCountWrapper, pinpadInfoArray);
        return rt == 0 ? Arrays.copyOf(pinpadInfoArray, pinpadCountWrapper.getIntValue()) : new PinpadInfo[0];
    }

    public interface PinInputListener {
        void onStatus(int status, int keyCode);

        void onPinBlock(byte[] pinBlock, boolean empty);

        void onCancel();

        void onError(int errorCode);
    }
}
