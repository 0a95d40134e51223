/*
 * Builds command frames for a fingerprint module, sends them through a native bridge, and turns
 * each hex response into an OperationResult plus listener callbacks. Each API method encodes a
 * command byte and its arguments as hex. wrapCommand adds the header, address, type, length and
 * checksum. sendCommands converts the frame to bytes, sends it, receives the reply and passes the
 * reply hex to handleResponse, which picks its branch by the sent command byte. Async calls run on
 * one background thread and sync calls run on the caller's thread. Because sendCommands is
 * synchronized, both paths use recvBuffer, templateBuffer, currentIndex and lastCount one call at
 * a time, and a successful delete chains into a maxCount-frame capture whose chunks are joined
 * into one template.
 */
package fingerprint;

import android.util.Log;

import com.fentavel.base.SmartPosJni;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.AppLog;
import util.HexCodec;

/**
 * Fingerprint communication driver (singleton).
 */
public class FingerprintDriver {
    public static final String TAG = "Fingerprint";
    public static FingerprintDriver instance;
    public static SmartPosJni posJni;

    /**
     * Copy-on-write list: each notify loop iterates a snapshot, so a listener may add or remove
     * listeners inside its callback. Callbacks run on whichever thread runs sendCommands, which is
     * the background worker for async calls.
     */
    public List<FingerprintListener> listeners = new CopyOnWriteArrayList<>();

    public static FingerprintDriver getInstance(SmartPosJni jni) {
        // posJni is static and replaced on every call, so all device calls use the most recent
        // bridge passed in, even through an instance created earlier.
        posJni = jni;
        if (instance == null) {
            synchronized (FingerprintDriver.class) {
                if (instance == null) {
                    instance = new FingerprintDriver();
                }
            }
        }
        return instance;
    }

    // ---- Listener management ----
    public void addListener(FingerprintListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FingerprintListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Called only for enroll-step (0x73) responses; the arguments are the step byte of the sent
     * frame, three minus its time byte, and the response code, in that order.
     */
    public final void notifyTemplateInfo(int totalSteps, int stepTimeSeconds, int status) {
        for (FingerprintListener l : listeners) {
            l.onTemplateInfo(totalSteps, stepTimeSeconds, status);
        }
    }

    /**
     * Receives code 0 and the joined template when the capture completes, a nonzero delete code
     * and null when a delete fails, and 25 and null when an upload-mode batch throws.
     */
    public void notifyFingerprintCaptured(int status, byte[] template) {
        for (FingerprintListener l : listeners) {
            l.onFingerprintCaptured(status, template);
        }
    }

    /**
     * Fired for 0x72 responses with the payload bytes that follow the length word, minus the
     * trailing checksum.
     */
    public void notifyTemplateUpload(int status, byte[] template) {
        for (FingerprintListener l : listeners) {
            l.onTemplateUpload(status, template);
        }
    }

    /**
     * Fired for 0x62 responses, with the same payload extraction as template upload.
     */
    public void notifyImageData(int status, byte[] data) {
        for (FingerprintListener l : listeners) {
            l.onImageData(status, data);
        }
    }

    // ---- Frame constants ----
    private static final String FRAME_HEADER = "ef01";
    /**
     * Together with FRAME_HEADER these form the fixed 6-byte prefix. Byte 6 is the type, bytes 7
     * and 8 the length, and data starts at byte 9, whose first byte is the command code later read
     * back as sendBuf[9].
     */
    private static final String ADDRESS_BROADCAST = "ffffffff";
    private static final String PID_COMMAND = "01";

    // ---- Command codes ----
    private static final int CMD_UI_CONTROL = 0x0A;
    private static final int CMD_DELETE = 0x71;
    private static final int CMD_UPLOAD_TEMPLATE = 0x72;
    private static final int CMD_UPLOAD_IMAGE = 0x62;
    private static final int CMD_ENROLL_STEP = 0x73;
    private static final int CMD_SET_INDEX = 0x75;
    private static final int CMD_COPY_INDEX = 0x74;
    private static final int CMD_QUERY_STATUS = 0x78;
    private static final int CMD_QUERY_INDEX = 0x79;
    private static final int CMD_GET_ENROLLED = 0x76;
    private static final int CMD_ENROLL_RESULT = 0x1E;

    // ---- Command batch mode ----
    private static final int MODE_SINGLE = 0;
    /**
     * The mode picks the receive buffer size in sendCommands: 2350 bytes for UPLOAD, 20 for SINGLE
     * and 500 for anything else. Only the 500-byte case is trimmed to the frame length.
     */
    private static final int MODE_UPLOAD = 1;
    private static final int MODE_DEFAULT = -1;

    // ---- Internal state ----
    public StringBuffer recvBuffer = new StringBuffer();
    /**
     * Sets how many 0x0A save frames startEnrollAll sends, and the enrollCount at which the joined
     * template is delivered.
     */
    public int maxCount = 40;
    public int enrollCount = 0;
    /**
     * Holds the hex of the capture chunks appended by each 0x0A response; only startEnrollAll
     * clears it.
     */
    public StringBuffer templateBuffer = new StringBuffer();
    /**
     * Set from the outgoing frame before 0x73 and 0x74 commands and from the 0x75 response, then
     * read when those responses are reported.
     */
    public int currentIndex = 0;
    /**
     * Holds byte 11 of the last sent 0x73 frame; the enroll-step result reports 3 minus this
     * value.
     */
    public int lastCount = 0;

    // ---- Background executor ----
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    // ---- Public API ----

    public int openDevice() {
        return posJni.sdkFingerOpen();
    }

    public int closeDevice() {
        return posJni.sdkFingerClose();
    }

    public OperationResult getEnrolledCount() {
        // Blocks the caller. The count comes back in the result's index field, as case 0x76 builds
        // it.
        String cmd = instance.wrapCommand(toHexByte(CMD_GET_ENROLLED));
        return instance.sendForResult(new String[]{cmd});
    }

    public OperationResult getEnrolledFingerprints() {
        // Sends data 1e 00; parseEnrolledIndices decodes the response bitmap into the result's
        // data list.
        String cmd = instance.wrapCommand(toHexByte(CMD_ENROLL_RESULT) + "00");
        return instance.sendForResult(new String[]{cmd});
    }

    public void deleteFingerprint(int index) {
        // The index is multiplied by 5 before encoding, so index 3 gives data 71000f, length 0005
        // and checksum 0086. toHexByte keeps two digits only up to 255, so indexes 0 to 51 keep
        // one byte. A success response starts startEnrollAll.
        String cmd = instance.wrapCommand(toHexByte(CMD_DELETE) + "00" + toHexByte(index * 5));
        instance.sendAsync(new String[]{cmd});
    }

    public void setFingerprintIndex(int index) {
        // The response is handled by case 0x75, which updates currentIndex and reports through
        // notifyIndexChanged.
        String cmd = instance.wrapCommand(toHexByte(CMD_SET_INDEX) + toHexByte(index * 5));
        instance.sendAsync(new String[]{cmd});
    }

    public void copyFingerprintIndex(int from, int to) {
        // Only the target is multiplied by 5. The source byte sits at sendBuf[10], which
        // sendCommands stores in currentIndex before sending.
        String cmd = instance.wrapCommand(toHexByte(CMD_COPY_INDEX) + toHexByte(from) + toHexByte(to * 5));
        instance.sendAsync(new String[]{cmd});
    }

    public OperationResult queryDeviceStatus() {
        String cmd = instance.wrapCommand(toHexByte(CMD_QUERY_STATUS));
        return instance.sendForResult(new String[]{cmd});
    }

    public OperationResult queryIndexCount(int index) {
        // Unlike the other index commands, the index is not multiplied by 5 here, and only the
        // response code reaches the caller.
        String cmd = instance.wrapCommand(toHexByte(CMD_QUERY_INDEX) + "00" + toHexByte(index));
        return instance.sendForResult(new String[]{cmd});
    }

    public OperationResult sendIndexCommand(int first, int second) {
        // No case in handleResponse matches 0x77, so this returns the default code 25 without
        // callbacks.
        String cmd = instance.wrapCommand(toHexByte(0x77) + toHexByte(first) + "00" + toHexByte(second));
        return instance.sendForResult(new String[]{cmd});
    }

    public void enrollStep(int step, int time, int index) {
        // Data bytes 9 to 12 are 73, index*5, time and step. sendCommands reads byte 11 (time)
        // into lastCount and byte 12 (step) into currentIndex when each argument fits one byte.
        String cmd = instance.wrapCommand(toHexByte(CMD_ENROLL_STEP) + toHexByte(index * 5) + toHexByte(time) + toHexByte(step));
        instance.sendAsync(new String[]{cmd});
    }

    public void uploadTemplate(int index) {
        String cmd = instance.wrapCommand(toHexByte(CMD_UPLOAD_TEMPLATE) + toHexByte(index * 5));
        // MODE_DEFAULT gives a 500-byte receive buffer, which is trimmed to the frame length found
        // by getPacketLength.
        instance.sendAsyncWithMode(new String[]{cmd}, MODE_DEFAULT);
    }

    public void uploadImage(int index) {
        String cmd = instance.wrapCommand(toHexByte(CMD_UPLOAD_IMAGE) + toHexByte(index * 5));
        instance.sendAsyncWithMode(new String[]{cmd}, MODE_DEFAULT);
    }

    // ---- Low-level driver calls ----

    public int sendData(byte[] send, int length) {
        return posJni.sdkFingerSend(send, length);
    }

    public int receiveData(byte[] recv, int length, int timeout) {
        // The timeout is passed through unchanged; sendCommands uses 3000 and treats only a result
        // above 0 as data received.
        return posJni.sdkFingerRecv(recv, length, timeout);
    }

    // ---- Protocol construction ----

    /**
     * Extracts the payload after the last frame header, without the trailing checksum.
     */
    public final String extractPayload(String hexData) {
        String BEGIN_CODE = "ef01ffffffff";
        if (hexData.contains(BEGIN_CODE)) {
            // Skipping 12 + 2 + 4 hex characters passes the header with its address, the type byte
            // and the length word of the last frame. The end is always the whole string's length
            // minus its last 4 characters.
            int beginIndex = hexData.lastIndexOf(BEGIN_CODE) + 12 + 2 + 4;
            int endIndex = hexData.length() - 4;
            return hexData.substring(beginIndex, endIndex);
        }
        return null;
    }

    /**
     * Computes the frame length in bytes from the last frame header, or -1 if there is none.
     */
    public final int getPacketLength(byte[] recvData) {
        String BEGIN_CODE = "ef01ffffffff";
        int len = -1;
        String hexStr = HexCodec.bytesToHex(recvData);
        if (hexStr.contains(BEGIN_CODE)) {
            // beginIndex points at the length word, 14 hex characters past the header. The result
            // counts the bytes before the word, the 2-byte word and the length value, so a header
            // at 0 with length 0003 gives 7 + 2 + 3 = 12.
            int beginIndex = hexStr.lastIndexOf(BEGIN_CODE) + 12 + 2;
            int lenIndex = Integer.parseInt(hexStr.substring(beginIndex, beginIndex + 4), 16);
            len = beginIndex / 2 + 2 + lenIndex;
        }
        return len;
    }

    public final int getResponseCode(int iRet, String recvData) {
        // Stays 25 unless the response is longer than 11 bytes, and a negative iRet is returned
        // unchanged. Otherwise byte 9 (characters 18 and 19) is the code.
        int byIdx7 = 25;
        if (iRet < 0) {
            return iRet;
        }
        if (recvData != null && recvData.length() > 11 * 2) {
            String st = recvData.substring(18, 20);
            byIdx7 = Integer.parseInt(st, 16);
        }
        return byIdx7;
    }

    public final String computeChecksum(String cmd, String lenHex, String data) {
        int nSum = 0;
        StringBuilder sb = new StringBuilder();
        String st = cmd + lenHex + data;
        // Sums each byte of type, length and data, leaving out the header and address. Type 01,
        // length 0003 and data 76 sum to 0x7a, giving 007a; a sum above 0xffff keeps all its
        // digits.
        for (int i = 0; i < st.length(); i += 2) {
            nSum += Integer.parseInt(st.substring(i, i + 2), 16);
        }
        String str8b = Integer.toHexString(nSum);
        int len = str8b.length();
        for (int i = 0; i < 4 - len; i++) {
            sb.append("0");
        }
        sb.append(str8b);
        return sb.toString();
    }

    public final String wrapCommand(String sendData) {
        return wrapTypedCommand(PID_COMMAND, sendData);
    }

    public final String wrapTypedCommand(String pid, String sendData) {
        String ad = ADDRESS_BROADCAST;
        return buildFrame(ad, pid, sendData);
    }

    public final String buildFrame(String ad, String pid, String data) {
        StringBuffer sbResult = new StringBuffer();
        // The length word counts the data bytes plus 2 for the checksum, so data 76 gives 0003 and
        // the frame ef01ffffffff01000376007a.
        sbResult.append(FRAME_HEADER)
                .append(ad)
                .append(pid)
                .append(toHexWord(data.length() / 2 + 2))
                .append(data)
                .append(computeChecksum(pid, toHexWord(data.length() / 2 + 2), data));
        return sbResult.toString();
    }

    public final String extractTemplateData(String recvData) {
        if (recvData == null) return null;
        if (recvData.length() <= 11 * 2) return null;
        String len = recvData.substring(14, 18);
        int dataLen = Integer.parseInt(len, 16);
        // Starts at character 20, skipping the response code byte, and ends before
        // (length-1)*2+18. A length of 0005 gives characters 20 to 25.
        String data = recvData.substring(20, (dataLen - 1) * 2 + 18);
        return data;
    }

    /**
     * Extracts data from response packet.
     */
    public final String extractValidPayload(String recvData) {
        if (recvData == null || recvData.length() <= 11 * 2) {
            return "";
        }
        // The checksum is the last 4 characters of the whole string. Data runs from character 18
        // over length-2 bytes, so length 0005 gives characters 18 to 23. A mismatch or a reply of
        // 11 bytes or less returns an empty string.
        String checkSum = recvData.substring(recvData.length() - 4);
        String pid = recvData.substring(12, 14);
        String len = recvData.substring(14, 18);
        int dataLen = Integer.parseInt(len, 16);
        String data = recvData.substring(3 * 6, (dataLen - 2) * 2 + 18);
        if (checkSum.equalsIgnoreCase(computeChecksum(pid, len, data))) {
            return data;
        } else {
            return "";
        }
    }

    public final String extractTypedPayload(String recvData) {
        if (recvData == null || recvData.length() <= 11 * 2) {
            return "";
        }
        String checkSum = recvData.substring(recvData.length() - 4);
        String pid = recvData.substring(12, 14);
        String len = recvData.substring(14, 18);
        int dataLen = Integer.parseInt(len, 16);
        String data = recvData.substring(3 * 6, (dataLen - 2) * 2 + 18);
        if (checkSum.equalsIgnoreCase(computeChecksum(pid, len, data))) {
            // Same check as extractValidPayload, but the type byte stays in front of the returned
            // data.
            return pid + data;
        } else {
            return "";
        }
    }

    /**
     * Treats the payload as a bitmap where bit k of byte i means index i*8+k. Bits 0 to 7 are
     * tested, so byte 1 equal to 0x85 yields 8, 10 and 15. A null from decoding yields an empty list.
     */
    public final List<Integer> parseEnrolledIndices(String recvData) {
        String st = extractTemplateData(recvData);
        List<Integer> datas = new ArrayList<>();
        byte setData[] = HexCodec.hexToBytes(st);
        if (null == setData) {
            return datas;
        }
        for (int i = 0; i < setData.length; i++) {
            for (int k = 0; k < 8; k++) {
                // Parsed as (setData[i] >> k) & 1. Sign extension of a negative byte only fills
                // bits above 7, so the tested bit is the raw bit k.
                int bb = setData[i] >> k & 1;
                if (bb == 1) {
                    datas.add(i * 8 + k);
                }
            }
        }
        return datas;
    }

    public final int parseCurrentIndex(String recvData) {
        // Reads bytes 10 and 11 as a 16-bit value, or -1 when the response is 11 bytes or shorter.
        int iCurrentIndex = -1;
        if (recvData != null && recvData.length() > 11 * 2) {
            String st = recvData.substring(20, 24);
            iCurrentIndex = Integer.parseInt(st, 16);
        }
        return iCurrentIndex;
    }

    public final int parseResultWord(String recvData) {
        // Reads the same bytes as parseCurrentIndex, defaulting to 0.
        int iRetWord = 0;
        if (recvData != null && recvData.length() > 11 * 2) {
            String st = recvData.substring(20, 24);
            iRetWord = Integer.parseInt(st, 16);
        }
        return iRetWord;
    }

    public final int parseCount(String recvData) {
        int iCount = 0;
        if (recvData != null && recvData.length() > 11 * 2) {
            String st = recvData.substring(20, 24);
            iCount = Integer.parseInt(st, 16);
        }
        return iCount;
    }

    public final int parseCountAt24(String recvData) {
        // Reads bytes 12 and 13 instead, defaulting to 0; case 0x75 uses it as the count.
        int iCount = 0;
        if (recvData != null && recvData.length() > 11 * 2) {
            String st = recvData.substring(24, 28);
            iCount = Integer.parseInt(st, 16);
        }
        return iCount;
    }

    /**
     * Parses a response and dispatches callbacks.
     */
    public final OperationResult handleResponse(int iRet, byte cmd, String recvData) {
        // result is the empty array passed as data where a case has no payload. opResult starts at
        // code 25, so unmatched commands return 25.
        byte[] result = new byte[0];
        List<Integer> resultList = new ArrayList<Integer>();
        OperationResult opResult = new OperationResult(25);

        switch (cmd) {
            case (byte) 0x0A: {
                enrollCount++;
                // Each 0x0A response adds characters 18 to 4625 (0x909 bytes in), that is 2304
                // bytes, so 40 responses build a 92160-byte template. A shorter response throws
                // here and sendCommands catches it.
                String fpData = recvData.substring(9 * 2, 0x909 * 2);
                AppLog.log(TAG, "fpCount: " + enrollCount);
                // The template is delivered only when enrollCount equals maxCount exactly; earlier
                // responses only append.
                if (enrollCount == maxCount) {
                    templateBuffer.append(fpData);
                    byte[] template = HexCodec.hexToBytes(templateBuffer.toString());
                    opResult = new OperationResult(0, template);
                    notifyFingerprintCaptured(0, template);
                } else {
                    templateBuffer.append(fpData);
                }
                break;
            }
            case (byte) 0x1E: {
                int iRetCode = getResponseCode(iRet, recvData);
                List<Integer> indices = parseEnrolledIndices(recvData);
                opResult = new OperationResult(iRetCode, indices);
                break;
            }
            case (byte) 0x62: {
                int iRetCode = getResponseCode(iRet, recvData);
                byte[] imageData = HexCodec.hexToBytes(extractPayload(recvData));
                opResult = new OperationResult(iRetCode, imageData);
                notifyImageData(iRetCode, imageData);
                break;
            }
            case (byte) 0x71: {
                int iRetCode = getResponseCode(iRet, recvData);
                if (iRetCode == 0) {
                    // Queues the full capture batch on the worker, where it runs after the current
                    // task because the executor has one thread.
                    startEnrollAll();
                } else {
                    notifyFingerprintCaptured(iRetCode, null);
                }
                opResult = new OperationResult(iRetCode);
                break;
            }
            case (byte) 0x72: {
                int iRetCode = getResponseCode(iRet, recvData);
                byte[] templateData = HexCodec.hexToBytes(extractPayload(recvData));
                opResult = new OperationResult(iRetCode, templateData);
                notifyTemplateUpload(iRetCode, templateData);
                break;
            }
            case (byte) 0x73: {
                int iRetCode = getResponseCode(iRet, recvData);
                int index = currentIndex;
                // lastCount holds the time byte of the sent frame, so times 1, 2 and 3 report 2, 1
                // and 0 remaining.
                int remaining = 3 - lastCount;
                opResult = new OperationResult(iRetCode, index, remaining, result);
                notifyTemplateInfo(currentIndex, 3 - lastCount, iRetCode);
                break;
            }
            case (byte) 0x75: {
                // Shared state is updated before the callbacks, so notifyIndexChanged passes the
                // new currentIndex to onResult.
                currentIndex = parseCurrentIndex(recvData);
                int iRetCode = getResponseCode(iRet, recvData);
                int count = parseCountAt24(recvData);
                opResult = new OperationResult(iRetCode, currentIndex, count, result);
                notifyIndexChanged(iRetCode, count);
                break;
            }
            case (byte) 0x76: {
                int iRetCode = getResponseCode(iRet, recvData);
                int count = parseCount(recvData);
                // The count goes into the index field, and count is 0.
                opResult = new OperationResult(iRetCode, count, 0, result);
                break;
            }
            case (byte) 0x74: {
                int iRetCode = getResponseCode(iRet, recvData);
                // currentIndex is the source byte stored by sendCommands, and the response word
                // becomes the result's count field.
                int oldIndex = currentIndex;
                int newIndex = parseResultWord(recvData);
                opResult = new OperationResult(iRetCode, oldIndex, newIndex, result);
                notifyIndexChanged(iRetCode, oldIndex);
                break;
            }
            case (byte) 0x78: {
                int iRetCode = getResponseCode(iRet, recvData);
                opResult = new OperationResult(iRetCode);
                break;
            }
            case (byte) 0x79: {
                int iRetCode = getResponseCode(iRet, recvData);
                opResult = new OperationResult(iRetCode);
                break;
            }
            default:
                break;
        }
        return opResult;
    }

    /**
     * Code 0 sends currentIndex and value to onResult; any other code sends only the code to
     * onStatusChanged.
     */
    public void notifyIndexChanged(int iRetCode, int value) {
        for (FingerprintListener l : listeners) {
            if (iRetCode == 0) {
                l.onResult(currentIndex, value);
            } else {
                l.onStatusChanged(iRetCode);
            }
        }
    }

    /**
     * Sends commands, reads responses, dispatches callbacks.
     */
    public final synchronized OperationResult sendCommands(String[] cmds, int step) {
        // Returns the result of the last command handled. If an exception ends the loop, the last
        // result assigned before it, or code 25, is returned.
        OperationResult result = new OperationResult(25, null);
        try {
            byte[] recvBuf;
            if (step == MODE_UPLOAD) {
                recvBuf = new byte[2350];
            } else if (step == MODE_SINGLE) {
                recvBuf = new byte[20];
            } else {
                recvBuf = new byte[500];
            }
            int indexCommand = 0;
            for (String sendData : cmds) {
                indexCommand++;
                AppLog.log(TAG, "Fingerprint send cmd => " + sendData);
                byte[] sendBuf = HexCodec.hexToBytes(sendData);
                // Shared state is taken from the outgoing frame before sending, so the 0x73 and
                // 0x74 responses can report it; byte 9 is the command code.
                if (sendBuf[9] == 0x73) {
                    currentIndex = sendBuf[12];
                    lastCount = sendBuf[11];
                }
                if (sendBuf[9] == 0x74) {
                    currentIndex = sendBuf[10];
                }
                int iRet = sendData(sendBuf, sendBuf.length);
                AppLog.log(TAG, "Fingerprint send iRet = " + iRet);

                // Cleared before each receive, so each command is parsed against its own response
                // only.
                recvBuffer.setLength(0);
                iRet = receiveData(recvBuf, recvBuf.length, 3000);
                AppLog.log(TAG, "Fingerprint recv iRet[" + indexCommand + "] = " + iRet);
                AppLog.log(TAG, "Fingerprint recv <= " + HexCodec.bytesToHex(recvBuf));

                if (iRet > 0) {
                    int copyLen = recvBuf.length;
                    // Only the 500-byte mode is trimmed. When no header is found getPacketLength
                    // returns -1 and the allocation below throws, ending the batch in the catch.
                    if (copyLen == 500) {
                        copyLen = getPacketLength(recvBuf);
                    }
                    byte[] tempData = new byte[copyLen];
                    System.arraycopy(recvBuf, 0, tempData, 0, tempData.length);
                    recvBuffer.append(HexCodec.bytesToHex(tempData));
                }

                if (indexCommand <= cmds.length) {
                    // With nothing received, the empty string still goes through, and
                    // getResponseCode then yields iRet if negative, else 25.
                    result = handleResponse(iRet, sendBuf[9], recvBuffer.toString());
                }
            }
        } catch (Exception e) {
            // Upload-mode failures reach onFingerprintCaptured with 25 and null. Other modes go
            // through notifyIndexChanged with 25, which reaches onStatusChanged.
            Log.e(TAG, "Send data fail: " + e.getMessage());
            if (step == MODE_UPLOAD) {
                notifyFingerprintCaptured(25, null);
            } else {
                notifyIndexChanged(25, 0);
            }
        }
        return result;
    }

    public final String toHexByte(int b) {
        // Gives two digits only for 0 to 255; 15 gives 0f and 300 gives 12c.
        if (b < 0x10) {
            return "0" + Integer.toHexString(b);
        }
        return Integer.toHexString(b);
    }

    public final String toHexWord(int len) {
        String str = Integer.toHexString(len);
        int alen = str.length();
        StringBuilder sb = new StringBuilder();
        // Left-pads to four digits, so 3 gives 0003; a value of more than four digits keeps its
        // first four.
        if (alen > 4) {
            str = str.substring(0, 4);
            return str;
        }
        for (int i = 0; i < 4 - alen; i++) {
            sb.append("0");
        }
        sb.append(str);
        return sb.toString();
    }

    public final String buildImageUploadCommand() {
        // Builds a 0a 02 frame and returns it after logging; nothing is sent here.
        String sendData = toHexByte(CMD_UI_CONTROL) + "02";
        String cmd = instance.wrapCommand(sendData);
        AppLog.log(TAG, "mPosFingerprintUploadImg:" + cmd);
        return cmd;
    }

    public final String buildSaveCommand(String stepCode) {
        // stepCode follows 0a 04; startEnrollAll passes 00 up to maxCount-1 in hex.
        String sendData = toHexByte(CMD_UI_CONTROL) + "04" + stepCode;
        String cmd = instance.wrapCommand(sendData);
        return cmd;
    }

    public final void startEnrollAll() {
        // Resets the capture state before queuing, so each batch starts a fresh template.
        // MODE_UPLOAD gives the 2350-byte buffer that case 0x0A reads from.
        templateBuffer.setLength(0);
        enrollCount = 0;
        String[] cmds = new String[maxCount];
        for (int i = 0; i < maxCount; i++) {
            cmds[i] = buildSaveCommand(toHexByte(i));
        }
        instance.sendAsyncWithMode(cmds, MODE_UPLOAD);
    }

    /**
     * Sends commands on a background thread.
     */
    public final void sendAsync(String[] cmds) {
        sendAsyncWithMode(cmds, MODE_SINGLE);
    }

    public final void sendAsyncWithMode(final String[] cmds, final int step) {
        // Returns at once and the OperationResult is discarded, so async outcomes reach callers
        // only through listener callbacks.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                sendCommands(cmds, step);
            }
        });
    }

    /**
     * Sends commands and waits for the result on the calling thread.
     */
    public final OperationResult sendForResult(String[] cmds) {
        return sendForResultWithMode(cmds, MODE_SINGLE);
    }

    public final OperationResult sendForResultWithMode(String[] cmds, int step) {
        // Blocks the calling thread through the send and the receive timeout. Because sendCommands
        // is synchronized, it also waits for any batch the worker is running.
        return sendCommands(cmds, step);
    }
}
