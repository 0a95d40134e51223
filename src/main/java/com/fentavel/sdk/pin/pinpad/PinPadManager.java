/*
 * Wraps native SmartPosJni calls for a PIN pad: PIN entry into PIN blocks, key loading, MAC, data
 * and track encryption, and random numbers. One shared instance keeps session fields that the two
 * start methods fill before launching PinPadPasswordActivity: lengths, timeout, callback, key
 * index, format and the key table. Those methods then install a PinInputListener whose setPin or
 * onPinError turns the keyed input into a PinResultCallback result. Static keyboardMode and
 * editText go back to DEFAULT and null after every result, so the next session starts from
 * defaults. getInstance must run first, because every native wrapper reads the static posJni.
 */
package com.fentavel.sdk.pin.pinpad;

import util.HexCodec;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.fentavel.base.SmartPosJni;

import java.util.Locale;

import offline.OfflinePinKeyType;
import crypto.AlgorithmMode;
import crypto.DataEncryptType;
import crypto.EncryptKeyType;
import encrypt.EncryptType;
import crypto.MacType;
import crypto.PinBlockFormat;
import keyboard.KeyboardMode;

/**
 * Pin键盘管理器
 */
public class PinPadManager {

    /**
     * The shared instance, created on the first getInstance call.
     */
    public static PinPadManager instance;
    /**
     * Overwritten on every getInstance call, so the handle passed last serves all callers. While
     * it is still null, any native wrapper throws NullPointerException.
     */
    public static SmartPosJni posJni = null;
    /**
     * Set by both start methods and invoked once per session by the listener.
     */
    public PinResultCallback pinCallback;
    /**
     * Replaced by each start method, so an earlier session's listener is dropped.
     */
    public PinInputListener pinInputListener;
    /**
     * Both lengths are stored after clamping, so minPinLen is at least 4 and maxPinLen at most 12.
     */
    public byte maxPinLen;
    public byte minPinLen;
    /**
     * Holds 1 when shuffling was requested and 0 otherwise, the form the native call expects.
     */
    public byte shuffleFlag;
    /**
     * Kept in seconds; the pad flow multiplies it by 1000 when calling sdkPedInputPin.
     */
    public int timeoutSeconds;
    /**
     * Card number saved by startPinPadInput and read later by its listener to build the
     * zero-terminated account buffer.
     */
    public String pinData;
    public byte keyIndex;
    public PinBlockFormat pinBlockFormat;
    /**
     * Maps a pressed key position to a digit. The activity flow fills it as 1..9 and then 0, while
     * the pad flow lets sdkPadShowPINRandNum fill it.
     */
    public byte[] randomTable;

    /**
     * 是否单独Activity流程
     */
    public boolean activityFlow = false;
    /**
     * Static prompts shared by all sessions; the static block or the setters can replace them.
     */
    public static String pinTitle = "请输入密码(无密码按确认键):";
    public static String offlinePinTitle = "请输入脱机密码(无密码按确认键):";
    public static KeyboardMode keyboardMode = KeyboardMode.DEFAULT;
    public static EditText editText = null;

    static {
        // Locale.ENGLISH.getLanguage() returns "en". A default locale such as "en_US" contains it
        // and switches to English prompts, while "zh_CN" keeps the defaults.
        String translateToEnLanguage = Locale.ENGLISH.getLanguage();

        if (Locale.getDefault().toString().contains(translateToEnLanguage)) {
            pinTitle = "ENTER PIN:";
            offlinePinTitle = "ENTER OFFLINE PIN:";
        }
    }

    public static PinPadManager getInstance(SmartPosJni mSmartPosJni) {
        // Assigned before the null check, so an existing instance also picks up the new handle.
        posJni = mSmartPosJni;

        // Double-checked creation: only the first caller to reach the locked block constructs the
        // instance.
        if (instance == null) {
            synchronized (PinPadManager.class) {
                if (instance == null) {
                    instance = new PinPadManager();
                }
            }
        }

        return instance;
    }

    /**
     * 输入密码
     *
     * @param pinIndex   密钥索引
     * @param keyType
     * @param cardNo     PIN块格式化字段，卡号
     * @param pinBlockFormat     PIN块格式
     * @return 返回pin 字符串，失败返回null
     */
    public String inputPedPin(byte pinIndex , int keyType , String cardNo , PinBlockFormat pinBlockFormat){

        // Stays null unless the native call returns 0; on success it becomes the 8-byte block as
        // 16 hex characters.
        String pinStr = null ;
        byte[] pinblock = new byte[8];

        byte[] cardNoByte = cardNo.getBytes();
        // Copies the card number into a buffer one byte longer with a 0x00 terminator. For example
        // "1234" becomes 0x31 0x32 0x33 0x34 0x00. A null cardNo throws NullPointerException.
        byte[] account = new byte[cardNoByte.length + 1];
        for(int i = 0 ; i < cardNoByte.length + 1 ; i ++){
            if(i == cardNoByte.length){
                account[i] = (byte) (0x00);
            }else{
                account[i] = cardNoByte[i];
            }
        }

        // The native call fills pinblock in place, and the format enum is passed as its mode code.
        int result = posJni.sdkPedInputPin(pinIndex, account, pinBlockFormat.getModeType(), keyType, pinblock);
        if(result == 0){
            pinStr = HexCodec.bytesToHex(pinblock);
        }

        return pinStr;
    }

    /**
     * 输入密码
     *
     * @param pinIndex   密钥索引
     * @param keyType
     * @param cardNo     卡号，按ANSI x9.8 格式
     * @return 返回pin 字符串，失败返回null
     */
    public String inputAnsiPin(byte pinIndex , int keyType , String cardNo){

        // Same as inputPedPin with the block format fixed to ANSI X9.8.
        return inputPedPin(pinIndex , keyType , cardNo , PinBlockFormat.ANSI_X_9_8);
    }

    /**
     * 启动输入密码界面
     *
     * @param context    context
     * @param minPinLen  密码最小长度
     * @param maxPinLen  密码最大长度
     * @param timeSec    超时时间/秒
     * @param shuffleKey 是否打乱键盘编码
     * @param callback   密码回调
     */
    public void startPinInputActivity(Context context, byte minPinLen, byte maxPinLen, int timeSec, boolean shuffleKey, PinResultCallback callback) {
        // Marks the activity-only flow; startPinPadInput sets it to false.
        activityFlow = true;

        // Values inside 4..12 pass through unchanged. For example (2, 16) becomes (4, 12), and min
        // > max is not rejected.
        if (minPinLen < 4) {
            minPinLen = 4;
        }
        if (maxPinLen > 12) {
            maxPinLen = 12;
        }

        this.maxPinLen = maxPinLen;
        this.minPinLen = minPinLen;
        if (shuffleKey) {
            shuffleFlag = 1;
        } else {
            shuffleFlag = 0;
        }
        this.timeoutSeconds = timeSec;
        pinCallback = callback;

        // Builds an identity layout: positions 0..8 give digits 1..9, position 9 gives 0, and
        // index 10 stays 0.
        randomTable = new byte[11];
        try {
            for (int i = 0; i < 9; i++) {
                randomTable[i] = (byte) (i + 1);
            }
            randomTable[9] = 0;

            Intent mIntent = new Intent(context, PinPadPasswordActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context.
            if (!(context instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);

            pinInputListener = new PinInputListener() {

                @Override
                public void setPin(byte[] pin) {

                    // Turns each key position into an ASCII digit through randomTable + 0x30, then
                    // adds a 0x00 terminator. For example {0, 9} maps to 1, 0 and then to 0x31,
                    // 0x30, 0x00. A position outside 0..10 throws.
                    byte[] out = new byte[pin.length + 1];
                    for (int i = 0; i < pin.length; i++) {
                        out[i] = (byte) (randomTable[(pin[i])] + 0x30);
                    }
                    out[pin.length] = 0x00;
                    // In this flow onSuccess receives the plaintext digits, not an encrypted
                    // block.
                    pinCallback.onSuccess(out);
                    keyboardMode = KeyboardMode.DEFAULT;
                    editText = null;
                }

                @Override
                public void onPinError(int errCode) {
                    pinCallback.onError(errCode);
                    keyboardMode = KeyboardMode.DEFAULT;
                    editText = null;
                }
            };
        } catch (Exception e) {
            // Any exception during setup is reported as -1517 after the static keyboard state is
            // reset.
            pinCallback.onError(-1517);
            keyboardMode = KeyboardMode.DEFAULT;
            editText = null;
            e.printStackTrace();
        }
    }

    /**
     * 启动Pin加密界面
     *
     * @param context    context
     * @param minPinLen  密码最小长度
     * @param maxPinLen  密码最大长度
     * @param timeSec    超时时间/秒
     * @param shuffleKey 是否打乱键盘编码
     * @param account    卡号
     * @param pinIndex   密钥索引
     * @param pinFormat  PIN块格式
     * @param callback   密码回调
     */
    public void startPinPadInput(Context context, byte minPinLen, byte maxPinLen, int timeSec, boolean shuffleKey, String account, byte pinIndex, PinBlockFormat pinFormat, PinResultCallback callback) {

        // The pad flow encrypts through the PIN module instead of returning plain digits.
        activityFlow = false;
        if (minPinLen < 4) {
            minPinLen = 4;
        }
        if (maxPinLen > 12) {
            maxPinLen = 12;
        }

        this.maxPinLen = maxPinLen;
        this.minPinLen = minPinLen;
        if (shuffleKey) {
            shuffleFlag = 1;
        } else {
            shuffleFlag = 0;
        }
        this.timeoutSeconds = timeSec;
        pinCallback = callback;
        pinData = account;

        pinBlockFormat = pinFormat;
        keyIndex = pinIndex;
        // Left empty here; sdkPadShowPINRandNum fills it below.
        randomTable = new byte[11];
        try {
            // Opens the native PIN session with the clamped lengths. A nonzero status is reported
            // and the method returns before any screen is launched.
            int ret = posJni.sdkPadInputPin(minPinLen, maxPinLen, timeSec, shuffleFlag);
            if (ret != 0) {
                pinCallback.onError(ret);
                keyboardMode = KeyboardMode.DEFAULT;
                editText = null;
                return;
            }

            // Loads the native key layout that setPin's indexes refer to.
            ret = posJni.sdkPadShowPINRandNum(randomTable);
            if (ret != 0) {
                pinCallback.onError(ret);
                keyboardMode = KeyboardMode.DEFAULT;
                editText = null;
                return;
            }

            Intent mIntent = new Intent(context, PinPadPasswordActivity.class);
            if (!(context instanceof Activity)) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);

            pinInputListener = new PinInputListener() {

                @Override
                public void setPin(byte[] pin) {

                    try {
                        // Hands the pressed key positions and their count to the native module.
                        // The block is built only after this returns 0.
                        int ret = getPosJni().sdkPadSetPINIndex(pin, (byte) pin.length);
                        if (ret != 0) {
                            pinCallback.onError(ret);
                            keyboardMode = KeyboardMode.DEFAULT;
                            editText = null;
                            return;
                        }
                        byte[] pinblock = new byte[8];

                        // Builds the same zero-terminated account buffer as inputPedPin, from the
                        // stored pinData. A null pinData throws and is reported as -1517.
                        byte[] cardNoByte = pinData.getBytes();
                        byte[] account = new byte[cardNoByte.length + 1];
                        for(int i = 0 ; i < cardNoByte.length + 1 ; i ++){
                            if(i == cardNoByte.length){
                                account[i] = (byte) (0x00);
                            }else{
                                account[i] = cardNoByte[i];
                            }
                        }

                        // Uses the stored key index and format, with the timeout converted to
                        // milliseconds, for example 30 s to 30000.
                        ret = getPosJni().sdkPedInputPin(keyIndex, account, pinBlockFormat.getModeType(), timeoutSeconds * 1000, pinblock);
                        if (ret != 0) {
                            pinCallback.onError(ret);
                            keyboardMode = KeyboardMode.DEFAULT;
                            editText = null;
                            return;
                        }

                        // Unlike the activity flow, onSuccess receives the 8-byte encrypted PIN
                        // block here.
                        pinCallback.onSuccess(pinblock);
                        keyboardMode = KeyboardMode.DEFAULT;
                        editText = null;
                    } catch (Exception e) {
                        pinCallback.onError(-1517);
                        keyboardMode = KeyboardMode.DEFAULT;
                        editText = null;
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPinError(int errCode) {
                    pinCallback.onError(errCode);
                    keyboardMode = KeyboardMode.DEFAULT;
                    editText = null;
                }
            };
        } catch (Exception e) {
            pinCallback.onError(-1517);
            keyboardMode = KeyboardMode.DEFAULT;
            editText = null;
            e.printStackTrace();
        }
    }

    /**
     * 加密磁道数据
     *
     * @param encryptType 加密类型
     * @param pinType     pin 类型
     * @param origData    磁道数据
     * @param size        加密数据长度
     * @param outData     加密后数据
     * @return 返回状态
     */
    public int encryptTrackData(int encryptType, EncryptType pinType, byte[] origData, byte size, byte[] outData) {
        int ret = 0;


        int len = 0;
        // size is a byte, so the buffer holds at most 127 bytes, and a negative size throws
        // NegativeArraySizeException.
        byte[] encOut = new byte[size];

        //磁道数据
        byte[] buffer = origData;
        for (int i = 0; i < origData.length; i++) {
            char a = (char) origData[i];

            if (a == '=') {
                break;
            }
            len++;
        }

        // Passes the whole origData with size. The size bytes the native call writes are copied
        // into outData, which needs at least size bytes, and the copy happens whatever ret is.
        ret = posJni.sdkPadEncryptTrackData(encryptType, pinType.getType(), buffer, size, encOut);
        for (int i = 0; i < size; i++) {
            outData[i] = encOut[i];
        }
        return ret;
    }

    /**
     * 在PIN键盘上输入密码
     *
     * @param minPinLen  密码最小长度
     * @param maxPinLen  密码最大长度
     * @param timeSec    超时时间/秒
     * @param shuffleKey 是否打乱键盘编码
     * @return 返回输入密码状态--0：成功；非0:失败
     */
    public int inputPadPin(byte minPinLen, byte maxPinLen, int timeSec, boolean shuffleKey) {
        // Clamps lengths as the start methods do but stores nothing and returns the native status
        // directly.
        byte shuffle = 0;
        if (minPinLen < 4) {
            minPinLen = 4;
        }
        if (maxPinLen > 12) {
            maxPinLen = 12;
        }
        if (shuffleKey) {
            shuffle = 1;
        }
        return posJni.sdkPadInputPin(minPinLen, maxPinLen, timeSec, shuffle);
    }

    /**
     * 离线密文PIN
     *
     * @param enKeyType 加密密钥
     * @param enKey     密钥
     * @param pinData   pin明文
     * @param pinBlock  pin加密结果
     * @return 返回离线密文pin 状态
     */
    public int offlineEncryptPin(OfflinePinKeyType enKeyType, byte[] enKey, byte[] pinData, byte pinBlock,
                                 byte[] keyExponent) {
        int ret = 0;
        // Sends the key type as its numeric code and returns the native status unchanged.
        ret = posJni.sdkPedOfflineCiperPin(enKeyType.getType(), enKey, pinData, pinBlock, keyExponent);
        return ret;
    }

    /**
     * 离线明文PIN
     *
     * @param offPinKeyType 加密密钥
     * @return 返回离线明文pin 状态
     */
    public int offlinePlainPin(OfflinePinKeyType offPinKeyType, byte[] keyExponent) {

        // Returns the native status for a plaintext offline PIN under the given key type.
        return posJni.sdkPedOfflinePlaintextPin(offPinKeyType.getType(), keyExponent);
    }

    /**
     * 生成随机数
     *
     * @param randData 随机数
     * @return 返回状态
     */
    public int generateRandom(byte[] randData) {
        // The native call fills 8 bytes, which are copied into randData even on a nonzero status.
        // randData needs at least 8 bytes.
        byte[] mbytData = new byte[8];
        byte size = 8;
        int ret = posJni.sdkPadRandom(mbytData);
        for (int i = 0; i < size; i++) {
            randData[i] = mbytData[i];
        }
        return ret;
    }

    /**
     * Mac校验
     *
     * @param macIndex  选择密钥索引值
     * @param type      MAC计算方式
     * @param dataIn    数据
     * @param dataInLen 数据长度
     * @param macOut    mac计算生成的8字节数据
     * @return 返回 mac 生成数据状态
     */
    public int calculateMac(int macIndex, MacType type, byte[] dataIn, int dataInLen, byte[] macOut) {

        // The output buffer is at least 8 bytes, so the copy of 8 bytes below always has a source.
        // For example dataInLen 3 gives 8 bytes and 64 gives 64.
        byte[] out = new byte[Math.max(dataInLen, 8)];
        int ret = posJni.sdkPadMac(macIndex, type.getType(), dataIn, dataInLen, out);

        // Only the first 8 bytes are returned, so macOut must hold at least 8.
        for (int i = 0; i < 8; i++) {
            macOut[i] = out[i];
        }
        return ret;
    }

    /**
     * 密钥加密数据
     *
     * @param normalKey 密钥索引值
     * @param encType   加密类型
     * @param dataInLen 数据长度
     * @param plainBuf  待加密数据
     * @param cipherBuf 加密后的数据
     * @return 返回加密状态
     */
    public int encryptData(int normalKey, DataEncryptType encType, byte[] plainBuf, int dataInLen, byte[] cipherBuf) {
        // The output is sized to dataInLen and copied in full into cipherBuf, which needs that
        // many bytes, whatever ret is.
        byte[] cipherOut = new byte[dataInLen];
        int ret = posJni.sdkPadEncryptData(normalKey, encType.getType(), dataInLen, plainBuf, cipherOut);
        for (int i = 0; i < dataInLen; i++) {
            cipherBuf[i] = cipherOut[i];
        }

        return ret;
    }

    /**
     * 获取JNI实例
     *
     * @return SmartPosJni
     */
    public static SmartPosJni getPosJni() {
        // Static, so the listeners can reach the handle that getInstance set last.
        return posJni;
    }

    /**
     * 关闭PIN键盘
     *
     * @return 当前状态
     */
    public int close() {
        // Returns the native status of closing the pad.
        return posJni.sdkPadClose();
    }

    /**
     * SM4 数据加密
     *
     * @param mode   索引值
     * @param origin 待加密的数据
     * @param target 加密后的数据
     * @return 当前状态
     */
    public int sm4Encrypt(byte mode, byte[] origin, byte[] target) {
        // Forwards to native SM4 encryption and returns its status.
        return posJni.sdkPadSM4Encrypt(mode, origin, target);
    }


    /**
     * 设置密钥算法
     *
     * @param mode 密钥算法
     * @return 当前状态
     */
    public int setAlgorithmMode(AlgorithmMode mode) {
        // Sends the algorithm's mode code to the PIN pad.
        return posJni.sdkPadSetAlgorithmMode(mode.getModeType());
    }

    /**
     * 上传加密密钥
     *
     * @param keyIndex 密钥索引
     * @param key      密钥
     * @param keyLen   密钥长度
     * @param keyType  密钥类型
     * @return 当前状态
     */
    public int upEncryptKey(int keyIndex, byte[] key, byte keyLen, EncryptKeyType keyType) {

        // Forwards the key type as its numeric code.
        return posJni.sdkPadUpEncryptKey(keyIndex, key, keyLen, keyType.getType());
    }

    /**
     * 明文方式上传主密钥
     *
     * @param masterNum 主密钥索引
     * @param masterKey 密钥
     * @param keyLen    密钥长度
     * @return 当前状态
     */
    public int upMasterKey(int masterNum, byte[] masterKey, byte keyLen) {

        // Sends the plaintext master key and its length straight to the native call.
        return posJni.sdkPadUpMastKey(masterNum, masterKey, keyLen);
    }

    /**
     * 密文方式上传主密钥
     *
     * @param masterKeyIndex 主密钥索引
     * @param keyCiphertext  密钥
     * @param length         密钥长度
     * @param rsaPriKeyIndex RSA密钥索引
     * @return 当前状态
     */
    public int upEncryptedMasterKey(int masterKeyIndex, byte[] keyCiphertext, byte length, byte rsaPriKeyIndex) {

        // The RSA key index is passed through for the native side to use with the ciphertext.
        return posJni.sdkPadUpEncrypedMastKey(masterKeyIndex, keyCiphertext, length, rsaPriKeyIndex);
    }

    /**
     * 上传工作密钥
     *
     * @param masterNum   主密钥索引
     * @param pinKey      PIN密钥
     * @param pinKeyLen   密钥长度
     * @param macKey      MAC密钥
     * @param macKeyLen   密钥长度
     * @param tracKey     磁道密钥
     * @param tracKeyLen  密钥长度
     * @return 当前状态
     */
    public int upWorkKey(int masterNum, byte[] pinKey, byte pinKeyLen, byte[] macKey, byte macKeyLen,
                         byte[] tracKey, byte tracKeyLen) {

        // Loads all three working keys in one native call under the given master key index.
        return posJni.sdkPadUpWorkKey(masterNum, pinKey, pinKeyLen, macKey, macKeyLen, tracKey, tracKeyLen);
    }

    /**
     * 设置EditTextView
     *
     * @param view 输入框
     */
    public void setEditTextView(EditText view) {
        // Static, so the view applies to whichever session runs next, and it is cleared after each
        // PIN result.
        editText = view;
    }

    /**
     * 设置输入脱机密码提示
     *
     * @param offlinePinTitle
     */
    public void setInputOffPinTitle(String offlinePinTitle) {
        // Static, so the new prompt applies to all instances, including after the locale check.
        PinPadManager.offlinePinTitle = offlinePinTitle;
    }

    /**
     * 设置输入密码提示
     *
     * @param pinTitle
     */
    public void setInputPinTitle(String pinTitle) {
        // Static, so the new prompt applies to every later PIN session.
        PinPadManager.pinTitle = pinTitle;
    }

    /**
     * 设置键盘参数 对应参数枚举类
     *
     * @param mode KeyboardMode 枚举类值
     */
    public void setKeyBoardViewMode(KeyboardMode mode) {
        // Stays in effect until the next PIN result resets it to DEFAULT.
        keyboardMode = mode;
    }

    /**
     * The onSuccess payload depends on the flow: zero-terminated ASCII digits in the activity
     * flow, an 8-byte PIN block in the pad flow.
     */
    public interface PinResultCallback {
        void onSuccess(byte[] pinBlock);

        void onError(int code);
    }

    /**
     * setPin receives pressed key positions, which both flows interpret through randomTable.
     */
    public interface PinInputListener {
        void setPin(byte[] pin);

        void onPinError(int errCode);
    }
}
