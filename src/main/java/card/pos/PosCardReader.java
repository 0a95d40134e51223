/*
 * Wraps a native SmartPosJni handle as one shared reader for card search, EMV processing, card
 * data reads, track encryption, LCD output and clock setting. The usual order is searchCard, which
 * clears track2, then either a magnetic read through getMagData or getEncryptedMagData, which
 * stores track2 for isICChip, or startEmv, which clears tlvData before get55Field fills it. Tag
 * getters such as getCardHolder, getExpDate, getIcSeq and getNFCCardType parse that cached hex and
 * ask the device only for tags missing from it, but they return null while tlvData is null. Most
 * methods return the native status, and the code treats 0 as success.
 */
package card.pos;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.fentavel.base.SmartPosJni;
import com.fentavel.sdk.pin.pinpad.PinPadManager;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.common.ImageUtils;

import device.smartpos.ConnectType;
import device.smartpos.PosManager;
import device.smartpos.SmartPosSdkManager;

import bluetooth.BluetoothManager;

import carddata.CardRequest;
import carddata.MagReadData;

import encrypt.EncryptType;

import util.AppLog;
import util.HexCodec;

public class PosCardReader {

    /**
     * Plain track-2 text from the last successful magnetic read; searchCard clears it and isICChip
     * reads it.
     */
    public String track2;
    /**
     * Hex TLV data cached by get55Field and cleared when an EMV flow starts; getTlvValue
     * lowercases it in place.
     */
    public String tlvData;
    public static SmartPosJni posJni;
    public static PosCardReader instance;
    public static BluetoothManager connectManager;

    public static PosCardReader getInstance(SmartPosJni smartPosJni) {
        // Replaced on every call, even when the instance already exists, so all methods use the
        // most recently passed SmartPosJni.
        posJni = smartPosJni;
        if (instance == null) {
            synchronized (PosCardReader.class) {
                if (instance == null) {
                    instance = new PosCardReader();
                    // Assigned only when the first instance is created under a Bluetooth
                    // connection; otherwise it stays null.
                    if (SmartPosSdkManager.getConnectType() == ConnectType.BLUETOOTH) {
                        connectManager = BluetoothManager.getInstance();
                    }
                }
            }
        }
        return instance;
    }

    //将字符串生成64*64位图后显示在LCD上
    @Deprecated
    public int showLcdBitmap(String imgPath) {
        Bitmap bitmap = ImageUtils.createQrCodeBitmap(imgPath, 64, 64);
        // -1001 reports a failed bitmap build; the device is not called in that case.
        if (bitmap == null) {
            return -1001;
        }
        byte[] data = bitmapToBytes(bitmap);
        // For the 64x64 bitmap the packed buffer is 8 bands of 64 bytes, 512 bytes in all.
        return posJni.sdkLCDBitmapShow((byte) 0, (byte) 0, data.length, data);
    }

    //将字符串生成64*64位图后以二维码方式显示在LCD上
    public int showQrCode(int mode, String qrData) {
        Bitmap bitmap = ImageUtils.createQrCodeBitmap(qrData, 64, 64);
        if (bitmap == null) {
            return -1001;
        }
        byte[] data = bitmapToBytes(bitmap);
        return posJni.sdkLCDQRCodeShow(mode, data.length, data);
    }

    /**
     * Packs the bitmap into horizontal bands of 8 rows; each column of a band gives one byte, so
     * the output is band count times width bytes, band after band.
     */
    public final byte[] bitmapToBytes(Bitmap bitmap) {
        byte[] bys;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();

        int i1 = height % 8;
        // Band count is the height divided by 8, rounded up: 64 rows give 8 bands.
        int lineByte = height / 8;
        if (i1 != 0) {
            lineByte += 1;
        }
        List<byte[]> byteList = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();

        // 每列纵向8个像素组成一个字节，深色像素为1，最上方像素为最低位
        for (int n = 0; n < lineByte; n++) {
            stringBuffer.setLength(0);
            byte[] lineBuf = new byte[width];
            int temp = 0;
            for (int m = 0; m < width; m++) {
                for (int h = 0; h < 8; h++) {
                    int pixel = bitmap.getPixel(m, n * 8 + h);
                    int r = (pixel >> 16) & (0xFF);
                    int g = (pixel >> 8) & (0xFF);
                    int b = pixel & (0xFF);
                    // A pixel counts as dark only when red, green and blue are all 200 or below;
                    // alpha is ignored.
                    if (r <= 200 && g <= 200 && b <= 200) {
                        stringBuffer.append("1");
                    } else {
                        stringBuffer.append("0");
                    }
                    if (stringBuffer.length() == 8) {
                        // Example: only the first pixel dark gives "10000000", reversed to
                        // "00000001", which is 1, so the first pixel read becomes bit 0.
                        int i = Integer.parseInt(stringBuffer.reverse().toString(), 2);
                        stringBuffer.setLength(0);
                        lineBuf[temp] = (byte) i;
                        temp++;
                    }
                }
            }
            byteList.add(lineBuf);
        }

        bys = ImageUtils.mergeBytes(byteList);
        if (AppLog.isDebug()) {
            // The regex appends " ,0x" after every hex pair, so "0A1B" is logged as "0A ,0x1B
            // ,0x".
            AppLog.d("Convert bytes",HexCodec.bytesToHex(bys).replaceAll("..", "$0 ,0x"));
        }
        return bys;
    }

    /**
     * 获取 field55 域
     */
    public String get55Field() {
        byte[] temp = new byte[500];
        int[] fieldLen = new int[1];
        // fieldLen receives the number of valid bytes written into the 500-byte buffer.
        int result = posJni.sdkGet55Filed((byte) 0x07, fieldLen, temp);
        if (result == 0) {
            byte[] value = HexCodec.subBytes(temp, 0, fieldLen[0]);
            // tlvData keeps the full field, including any 9f63 part, for later tag lookups; only
            // the returned string is trimmed and lowercased.
            tlvData = HexCodec.bytesToHex(value);
            String lowerData = tlvData.toLowerCase();
            int indexVal = lowerData.indexOf("9f63");
            if (indexVal != -1) {//截掉9f63及其后的数据
                return lowerData.substring(0, indexVal);
            }
        } else {
            tlvData = null;
        }
        // Without 9f63 the hex is returned untrimmed and not lowercased; after a failed read it is
        // null.
        return tlvData;
    }

    /**
     * 获取持卡人姓名
     */
    public String getCardHolder() {
        // The tag value is hex, decoded here to text; it depends on tlvData from get55Field or a
        // device read.
        String holder = getTlvValue("5F20");
        return HexCodec.hexToString(holder);

    }

    /**
     * 获取卡号
     */
    public String getCardNo() {
        byte[] cardNo = new byte[255];
        byte[] maskCardNoLen = new byte[1];
        int result = posJni.sdkGetCardNo((byte) 0x07, maskCardNoLen, cardNo);
        if (result == 0) {
            // The length arrives in one byte; the raw bytes are turned into text through a hex
            // round trip.
            return HexCodec.hexToString(HexCodec.bytesToHex(HexCodec.subBytes(cardNo, 0, maskCardNoLen[0])));
        } else {
            return null;
        }
    }

    /**
     * 卡片失效期
     */
    public String getExpDate() {
        return getTlvValue("5F24");
    }

    /**
     * 获取卡序列号
     */
    public String getIcSeq() {
        return getTlvValue("5F34");
    }

    //获取磁卡信息
    public MagReadData getMagData() {
        MagReadData magReadData = PosManager.getInstance().getCardReadManager().getMAGCard().getMagReadData();
        // Only a successful read updates track2; a failed read leaves the previous value and still
        // returns the data with its result code.
        if (magReadData.getResultcode() == 0) {
            track2 = magReadData.getTk2();
        }
        return magReadData;
    }

    /**
     * 获取nfc卡类型
     *
     * @return NfcCardType.HEC=非接触IC卡；NfcCardType.MOBILE_Pay=手机闪付
     */
    public NfcCardType getNFCCardType() {
        // HEC is the result whenever tag 9f10 is absent or its tenth byte is not 07.
        NfcCardType nfcCardType = NfcCardType.HEC;
        String nfc_app_pn = getTlvValue("9f10");
        AppLog.print("9f10",nfc_app_pn);
        if (nfc_app_pn != null) {
            // Hex characters 18 and 19 are the tenth byte of the value; "07", the same code as
            // MOBILE_Pay, selects mobile pay.
            String type = nfc_app_pn.substring(18, 20);
            if (!"01".equals(type) && "07".equals(type)) {
                nfcCardType = NfcCardType.MOBILE_Pay;
            }
        }
        return nfcCardType;
    }

    /**
     * 获取卡道数据
     */
    public String getTrack() {
        byte[] tk = new byte[255];
        byte[] len = new byte[1];
        int result = posJni.sdkGetTrack((byte) 0x07, len, tk);
        if (result == 0) {
            byte[] bytes = HexCodec.subBytes(tk, 0, len[0]);
            // The track bytes are decoded with the platform default charset.
            return new String(bytes);
        } else {
            return null;
        }
    }

    /**
     * 以当前时间作为交易时间启动EMV流程
     * @param cardType 卡类型定义
     */
    public int startEmv(CardRequest cardType, int amount, int times) {
        // Cleared so tag getters cannot read the previous card's data before get55Field runs
        // again.
        tlvData = null;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String now = sdf.format(date);
        return startEmvWithDate(cardType, amount, now, times);
    }

    /**
     * 附带交易时间启动EMV流程，时间格式错误时改用当前时间
     * @param cardType 卡类型定义
     * @param tradeDate 交易时间(yyyyMMddHHmmss，7byte)
     */
    public int startEmvWithDate(CardRequest cardType, int amount, String tradeDate, int times) {
        // hexToBytes packs two digits per byte, so a 14-digit yyyyMMddHHmmss string yields 7
        // bytes; any other length fails this check.
        byte[] date = HexCodec.hexToBytes(tradeDate);
        if (date.length == 7) {
            tlvData = null;
            // Only the low 8 bits of times are sent: 258 becomes 2.
            return posJni.sdkEmvPro(cardType.getType(), amount, date, (byte) (times & 0xFF));
        }
        Log.e("Bluetooth emv", "Emv params date format error");
        // Falls back to startEmv, which formats the current time and calls back in with a valid
        // 14-digit string.
        return startEmv(cardType, amount, times);
    }

    /**
     * 是否是IC卡
     */
    public boolean isICChip() {
        if (track2 != null) {
            int end = track2.indexOf("=");
            if (end == -1) {
                return false;
            }
            // The service code is the three characters after the four that follow '=': with
            // "...=2512201...", end+5 to end+8 gives "201", which starts with 2, so the result is
            // true.
            String serviceCode = track2.substring(end + 5, end + 8);
            AppLog.print("serviceCode",serviceCode);
            if (serviceCode != null && (serviceCode.startsWith("2") || serviceCode.startsWith("6"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取加密的卡道数据
     *
     * @param keyId 秘钥的索引
     */
    public String getEncryptedTrack(int keyId) {
        byte[] tk = new byte[255];
        byte[] len = new byte[1];
        int result = posJni.sdkGetTrack((byte) 0x07, len, tk);
        if (result == 0) {
            byte[] bytes = HexCodec.subBytes(tk, 0, len[0]);
            byte[] encrypted = new byte[bytes.length];
            // The ciphertext buffer is the same size as the plain track, and the length is passed
            // as one byte.
            int errno = PosManager.getInstance().getPadManager().encryptTrackData(keyId, EncryptType.UNION_ENCRYPT, bytes, (byte) bytes.length, encrypted);
            if (errno == 0) {
                // ISO-8859-1 maps each byte to one character, so the string carries the ciphertext
                // bytes one to one.
                return new String(encrypted, StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    public String getExpiryFromTrack(String track) {
        track = track.toLowerCase();
        String EXPIRY_MARK = "=";
        String EXPIRY_LENGTH = "4";
        if (!TextUtils.isEmpty(track) && track.contains(EXPIRY_MARK)) {
            int expiryIndex = track.indexOf(EXPIRY_MARK) + 1;
            // Returns the four characters right after the first '=': "...=2512201" gives "2512".
            return track.substring(expiryIndex, expiryIndex + Integer.parseInt(EXPIRY_LENGTH));
        }
        return null;
    }

    /**
     * 获取加密的磁卡信息
     *
     * @param keyId 秘钥的索引
     */
    public MagReadData getEncryptedMagData(int keyId) {
        MagReadData magReadData = PosManager.getInstance().getCardReadManager().getMAGCard().getMagReadData();

        if (magReadData.getResultcode() == 0) {
            track2 = magReadData.getTk2();
            // Track text is encoded with the platform default charset before encryption.
            byte[] bytes = track2.getBytes();
            PinPadManager manager = PosManager.getInstance().getPadManager();
            byte[] encrypted = new byte[bytes.length];
            int errno = manager.encryptTrackData(keyId, EncryptType.UNION_ENCRYPT, bytes, (byte) bytes.length, encrypted);
            if (errno == 0) {
                // Only the returned tk2 holds ciphertext; the track2 field keeps the plain text
                // for isICChip.
                magReadData.setTk2(new String(encrypted, StandardCharsets.ISO_8859_1));
            } else {
                // On encryption failure a fresh MagReadData carrying only the error code replaces
                // the read data.
                magReadData = new MagReadData();
                magReadData.setResultcode(errno);
            }
        }
        return magReadData;
    }

    public final String getTlvValue(String tag) {
        if (tlvData == null) {
            return null;
        }
        try {
            // Stores the lowercased data back into the field, so the search is case-insensitive
            // and later lookups skip the conversion.
            tlvData = tlvData.toLowerCase();
            tag = tag.toLowerCase();
            if (tlvData.contains(tag)) {
                int tagIndex = tlvData.indexOf(tag);
                int lengthIndex = tagIndex + tag.length();
                int valueIndex = lengthIndex + 2;
                // Example: in "5f2403251231...", tag 5f24 gives length "03", so 3 bytes, 6 hex
                // characters, "251231". Only a one-byte length is read.
                int tagLen = Integer.parseInt(tlvData.substring(lengthIndex, valueIndex), 16) * 2;
                return tlvData.substring(valueIndex, valueIndex + tagLen);
            } else {
                // A tag that is absent from the cached data is read from the device instead.
                return readTag(tag);
            }
        } catch (Exception e) {
            // Any parse or range error is logged, and null is returned.
            Log.e("BluetoothHandler getTlv", e.getMessage());
        }
        return null;
    }

    public String readTag(String tag) {
        byte[] len = new byte[10], value = new byte[300];
        if (getTagValue(HexCodec.hexToBytes(tag), value, len) == 0) {
            // len[0] holds the value length; the value is returned as hex.
            return HexCodec.bytesToHex(HexCodec.subBytes(value, 0, len[0]));
        } else {
            return null;
        }
    }

    public int searchCard(CardRequest cardType, int timeout) {
        // Cleared so isICChip cannot report on a previously read card.
        track2 = null;
        byte[] cardInfo = new byte[1];
        // The timeout is sent as one byte: 300 becomes 44. The cardInfo output is not used.
        return posJni.sdkSearchCard(cardType.getType(), (byte) 0x07, (byte) (timeout & 0xFF), cardInfo);
    }

    public int syncDeviceClock() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date();
        String dateStr = sdf.format(curDate);
        // 14 digits become 7 bytes, two digits per byte.
        byte[] bytes = HexCodec.hexToBytes(dateStr);
        return posJni.sdkUpdateClock(bytes);
    }

    public int setDeviceClock(String dateStr) {
        // The caller must pass the same 14-digit format; it is not checked here.
        byte[] bytes = HexCodec.hexToBytes(dateStr);
        return posJni.sdkUpdateClock(bytes);
    }

    public int showLcdAmount(int amount) {
        return posJni.sdkLCDAmount(amount);
    }

    public int showLcdMainScreen() {
        return posJni.sdkLCDMainScreen();
    }

    public void setCardListener(CardEventListener connListener) {
        // Stored in a static BluetoothManager field, so one listener serves the whole process and
        // each call replaces the previous one.
        BluetoothManager.cardEventListener = connListener;
    }

    public int cancelSearch() {
        return posJni.sdkCancelSearch();
    }

    public int getTagValue(byte[] cTag, byte[] cValue, byte[] cValueLen) {
        return posJni.sdkGetTagValue(cTag, cValue, cValueLen);
    }

    /**
     * 设置终端TAG值
     */
    @Deprecated
    public int setTags(byte hardwareType, byte[] tags) {
        return posJni.sdkSetTags(hardwareType, tags);
    }
}
