/*
 * Acts as the client side of an EMV card-transaction service. Each call builds a Parcel through an
 * anonymous RequestTask, which writes fields in writeRequest, reads any reply in readResponse, and
 * returns the int status from request(code). Events from the service come back asynchronously
 * through EmvCallbackStub. It reads a leading response type, decodes the matching payload and
 * forwards it to the caller's EmvListener. For an offline PIN event it also sends the
 * listener-filled PinResult back. The shared mode field is set only by the two start methods,
 * gates sendOnlineResult and sendVerifyResult, and picks the request code used by
 * cancelTransaction.
 */
package emv;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.landicorp.android.eptapi.utils.BytesBuffer;

import app.card.AbstractCardRequest;
import app.card.CardDriver;
import app.card.RfCard;

import java.util.List;

import ot.AidParam;
import ot.AppInfoUtils;
import ot.BargainDetail;
import ot.CardBase;
import ot.CollectionUtils;
import ot.DataResult;
import ot.DateFormatter;
import ot.EmvResult;
import ot.HexCodec;
import ot.LogRecord;
import ot.PinResult;
import ot.Ping;
import ot.RiskParam;
import ot.StorageUtils;
import ot.TerminalParam;
import ot.TlvPacket;
import ot.TransactionParam;

import listener.BaseListener;

import runtime.MasterControlClient;

import device.msg.ByteSerializable;
import codec.ByteUtils;
import device.msg.ByteUtils2;
import device.msg.HandlerProxy;
import device.msg.Logger;
import device.msg.TagValue;
import device.msg.TlvBuilder;

import emv.client.ParcelRequest;

/**
 * Each instance holds one package name, one reader driver and one listener. The constructor
 * already performs a service round trip through initSession.
 */
public class EmvClient {
    /**
     * Static, so it is shared by every EmvClient. It is only sent to the service when initSession
     * runs, which each constructor does once.
     */
    public static int logLevel = 1;

    // Commands sent together with a transaction mode
    public static final int EMV_TRANSACTION = 1;
    /**
     * Written by sendOnlineResult and sendVerifyResult as the cmd value of sendCommand. Unlike
     * EMV_TRANSACTION, it carries no reader type or device name.
     */
    public static final int EMV_RESULT_FLAG = 2;
    /**
     * Sent by cancelTransaction with no data, so the request holds only this cmd int.
     */
    public static final int EMV_CANCEL_FLAG = 240;
    public static final int EMV_FLAG_192 = 192;

    public static final int RESULT_0 = 0;
    public static final int RESULT_1 = 1;
    public static final int RESULT_2 = 2;
    public static final int RESULT_3 = 3;
    public static final int RESULT_4 = 4;
    public static final int RESULT_5 = 5;
    public static final int RESULT_7 = 7;
    public static final int RESULT_222 = 222;

    public static final int OPTION_1 = 1;
    public static final int OPTION_3 = 3;

    public static final int TYPE_0x11 = 17;
    public static final int TYPE_0x12 = 18;
    public static final int TYPE_0x13 = 19;
    public static final int TYPE_0x14 = 20;
    public static final int TYPE_0x21 = 33;
    public static final int TYPE_0x22 = 34;
    public static final int TYPE_0x31 = 49;
    public static final int TYPE_0x32 = 50;

    public static final int STEP_0 = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;
    public static final int STEP_4 = 4;

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_17 = 17;

    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;

    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final int PHASE_16 = 16;

    public static final int EVENT_1 = 1;
    public static final int EVENT_2 = 2;
    public static final int EVENT_3 = 3;
    public static final int EVENT_4 = 4;
    public static final int EVENT_5 = 5;
    public static final int EVENT_6 = 6;
    public static final int EVENT_7 = 7;
    public static final int EVENT_8 = 8;
    public static final int EVENT_9 = 9;
    public static final int EVENT_10 = 10;
    public static final int EVENT_11 = 11;
    public static final int EVENT_12 = 12;
    public static final int EVENT_13 = 13;
    public static final int EVENT_14 = 14;
    public static final int EVENT_15 = 15;
    public static final int EVENT_16 = 16;
    public static final int EVENT_23 = 23;
    public static final int EVENT_27 = 27;
    public static final int EVENT_30 = 30;
    public static final int EVENT_241 = 241;

    public static final int BUFFER_TYPE_1 = 1;
    public static final int BUFFER_TYPE_2 = 2;
    public static final int BUFFER_TYPE_3 = 3;

    public static final int PROCESS_1 = 1;
    public static final int PROCESS_2 = 2;
    public static final int PROCESS_3 = 3;
    public static final int PROCESS_4 = 4;
    public static final int PROCESS_5 = 5;
    public static final int PROCESS_6 = 6;
    public static final int PROCESS_7 = 7;
    public static final int PROCESS_8 = 8;
    public static final int PROCESS_9 = 9;
    public static final int PROCESS_10 = 10;
    public static final int PROCESS_15 = 15;

    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;
    public static final int LEVEL_3 = 3;
    public static final int LEVEL_0 = 0;

    public static final int ERROR_60929 = 60929;
    public static final int ERROR_60930 = 60930;
    public static final int ERROR_60931 = 60931;
    public static final int ERROR_60932 = 60932;
    public static final int ERROR_60934 = 60934;
    public static final int ERROR_60935 = 60935;
    public static final int ERROR_60936 = 60936;
    public static final int ERROR_60937 = 60937;
    public static final int ERROR_60938 = 60938;
    public static final int ERROR_60939 = 60939;
    public static final int ERROR_60940 = 60940;

    public static final int CODE_161 = 161;
    public static final int CODE_209 = 209;
    public static final int CODE_162 = 162;
    public static final int CODE_163 = 163;
    public static final int CODE_164 = 164;
    public static final int CODE_219 = 219;
    public static final int CODE_177 = 177;
    public static final int CODE_225 = 225;

    // Request codes
    public static final int REQUEST_INIT = 1;
    /**
     * Each value below is passed to RequestTask.request to select the service operation, and each
     * send or query method uses exactly one of them.
     */
    public static final int REQUEST_CARD_INFO = 2;
    public static final int REQUEST_RISK_PARAM = 3;
    public static final int REQUEST_TERMINAL_PARAM = 4;
    public static final int REQUEST_INT_AND_DATA = 5;
    public static final int REQUEST_BYTE_ARRAYS = 6;
    public static final int REQUEST_HEX_CODEC = 7;
    public static final int REQUEST_AID = 8;
    public static final int REQUEST_TLV_DATA = 9;
    public static final int REQUEST_BUFFER = 10;
    /**
     * Serves both as a request code and as the value stored in mode by startOfflineTransaction.
     * sendCommand passes it straight to request as modeType.
     */
    public static final int EMV_MODE = 11;
    public static final int REQUEST_DATA_OBJECT = 12;
    public static final int REQUEST_BALANCE = 13;
    public static final int REQUEST_EXCHANGE_BUFFER = 14;
    public static final int REQUEST_LOG_LIST = 15;
    public static final int REQUEST_AID_LIST = 16;
    public static final int REQUEST_VERSION = 17;
    public static final int REQUEST_TAG_PAIR = 18;
    public static final int REQUEST_TAG_DATA = 19;
    public static final int REQUEST_QUERY_TAG = 20;
    public static final int REQUEST_KERNEL_LOG = 21;
    public static final int REQUEST_SET_DRIVER = 22;
    public static final int REQUEST_PIN_RESULT = 23;
    /**
     * Like EMV_MODE, this is both the request code sendCommand uses and the mode value set by
     * startOnlineTransaction.
     */
    public static final int EMV_EXEC_ONCE_MODE = 24;
    public static final int REQUEST_STRING = 101;

    public static final int LOG_DISABLED = 0;
    public static final int LOG_ENABLED = 1;
    @Deprecated
    public static final int LEGACY_TYPE_1 = 1;
    public static final int TYPE_1 = 1;
    @Deprecated
    public static final int LEGACY_TYPE_2 = 2;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    /**
     * Equals the initial value of logLevel. setLogLevel accepts any int and does not check it
     * against these constants.
     */
    public static final int DEFAULT_LOG_LEVEL = 1;

    /**
     * 模式<br>
     * mode of the started transaction, -1 before any start
     */
    public int mode = -1;

    /**
     * Lets sendSupplierBytes build its payload only when called. A null supplier sends no data at
     * all.
     */
    public interface BytesSupplier {
        byte[] get();
    }

    // Call back
    public EmvCallbackStub callback;
    // Status listener
    public EmvListener listener;

    /**
     * Resolved once in the constructor. It is handed to every RequestTask and to the callback, so
     * every request and event is tied to this name.
     */
    public String packageName;
    /**
     * Read by sendCommand when a transaction starts, to report the reader kind. Only setDriver
     * replaces it after construction.
     */
    public AbstractCardRequest<?> driver;

    /**
     * Builds the callback with the no-argument stub, which calls initHandler. It then sends the
     * log level through initSession and ignores the returned status.
     */
    public EmvClient(Context context, AbstractCardRequest<?> driver, EmvListener listener) {
        this.packageName = resolvePackageName(context);
        this.driver = driver;
        this.listener = listener;
        this.callback = new EmvCallbackStub();
        callback.setPackageName(this.packageName);
        initSession();
    }

    /**
     * A non-empty packageName argument wins. For example, null or "" falls back to the context
     * package, while "x" is used as given.
     */
    public EmvClient(Context context, String packageName, AbstractCardRequest<?> driver, EmvListener listener) {
        this.packageName = resolveOrDefaultPackageName(context, packageName);
        this.driver = driver;
        this.listener = listener;
        this.callback = new EmvCallbackStub();
        callback.setPackageName(this.packageName);
        initSession();
    }

    /**
     * The callback is built on the supplied HandlerProxy. Unlike the default stub, this path does
     * not call initHandler.
     */
    public EmvClient(Context context, AbstractCardRequest<?> driver, EmvListener listener, HandlerProxy handle) {
        this.packageName = resolvePackageName(context);
        this.driver = driver;
        this.listener = listener;
        this.callback = new EmvCallbackStub(handle);
        callback.setPackageName(this.packageName);
        initSession();
    }

    /**
     * Combines an explicit package name, falling back as in resolveOrDefaultPackageName, with a
     * caller-supplied handler for the callback.
     */
    public EmvClient(Context context, String packageName, AbstractCardRequest<?> driver, EmvListener listener, HandlerProxy handle) {
        this.packageName = resolveOrDefaultPackageName(context, packageName);
        this.driver = driver;
        this.listener = listener;
        this.callback = new EmvCallbackStub(handle);
        callback.setPackageName(this.packageName);
        initSession();
    }

    /**
     * With a null context, the name comes from MasterControlClient's client package name instead
     * of Android's Context.
     */
    public final String resolvePackageName(Context context) {
        return context != null ? context.getPackageName() : MasterControlClient.getInstance().getClientPackageName();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one defers to
     * resolvePackageName(context).
     */
    public final String resolveOrDefaultPackageName(Context context, String packageName) {
        return TextUtils.isEmpty(packageName) ? resolvePackageName(context) : packageName;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    /**
     * 初始化<br>
     * Sends the current log level to the service
     */
    public final int initSession() {
        // Sends only the current static log level under REQUEST_INIT and returns the request
        // status. The reply body is not read.
        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(getLogLevel());
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_INIT);
    }

    /**
     * Changes the level for all instances. Existing clients only pass it on when initSession runs
     * again.
     */
    public static void setLogLevel(int type) {
        logLevel = type;
    }

    /**
     * 响应参数的回调函数类<br>
     * The callback function class of response parameters
     */
    public class EmvCallbackStub extends BaseListener {

        /**
         * These values are compared against the first int that dispatch reads. There is no
         * RESPONSE_7, and any value without a case is logged and then left unread.
         */
        public static final int RESPONSE_1 = 1;
        public static final int RESPONSE_2 = 2;
        public static final int RESPONSE_3 = 3;
        public static final int RESPONSE_4 = 4;
        public static final int RESPONSE_5 = 5;
        public static final int RESPONSE_6 = 6;

        public static final int RESPONSE_8 = 8;
        public static final int RESPONSE_9 = 9;
        public static final int RESPONSE_10 = 10;
        public static final int RESPONSE_11 = 11;

        /**
         * Calls initHandler after the BaseListener default constructor. The HandlerProxy
         * constructor below skips this step.
         */
        public EmvCallbackStub() {
            super();
            initHandler();
        }

        /**
         * Relies on the given HandlerProxy and does not call initHandler.
         */
        public EmvCallbackStub(HandlerProxy handler) {
            super(handler);
        }

        @Override
        public int getEventId() {
            // Returns a fixed constant, so every EmvCallbackStub reports the same event id.
            return 1538;
        }

        /**
         * 事务重置<br>
         * Transaction reset
         */
        @Override
        public void onInterrupt() {
            // Forwards to EmvClient.onReset, which is empty in this class. An interrupt therefore
            // has no effect unless a subclass overrides onReset.
            onReset();
        }

        @Override
        public void dispatch(Parcel response) {
            // The type must be read before anything else. Each handler below then reads the rest
            // of the Parcel in the exact order the service wrote it, so changing a read order
            // shifts every later field.
            int responseType = response.readInt();
            Logger.debug("EPT", "-------------------emv proc listen ---------------response type :" + responseType);
            switch (responseType) {
                case RESPONSE_1:
                    onResponseType(response);
                    break;
                case RESPONSE_2:
                    onCardInfo(response);
                    break;
                case RESPONSE_3:
                    onDataResult(response);
                    break;
                case RESPONSE_4:
                    onOnlineResult(response);
                    break;
                case RESPONSE_5:
                    onEmvDataResult(response);
                    break;
                case RESPONSE_6:
                    onTransactionEnd(response);
                    break;
                case RESPONSE_8:
                    onTransactionStart(response);
                    break;
                case RESPONSE_9:
                    onDataFrame(response);
                    break;
                case RESPONSE_10:
                    onStatusCode(response);
                    break;
                case RESPONSE_11:
                    // Offline PIN is the only event whose handler sends a reply back to the
                    // service, through sendPinResult.
                    Logger.debug("EPT", "-------------------EV_VERIFY_OFFLINE_PIN ---------------" + responseType);
                    onVerifyOfflinePin(response);
                    break;
            }
        }

        /**
         * Reads a byte array into the given object; an empty array gives null.
         */
        public final <T extends ByteSerializable> T readObject(Parcel in, T te) {
            // A zero-length array means no object. Otherwise the bytes are decoded into the fresh
            // instance the caller passed in.
            byte[] buf = in.createByteArray();
            // For example, an empty array makes listener.onEmvDataResult receive null, while a
            // filled one receives the same EmvResult instance after fromBytes.
            if (buf.length == 0) {
                return null;
            }
            te.fromBytes(buf);
            return te;
        }

        public final void onEmvDataResult(Parcel response) {
            // A new EmvResult is created per event, so listeners may keep the reference without it
            // being overwritten later.
            listener.onEmvDataResult(readObject(response, new EmvResult()));
        }

        public final void onDataResult(Parcel response) {
            listener.onDataResult(readObject(response, new DataResult()));
        }

        public final void onStatusCode(Parcel in) {
            // Reads the status int first and the raw bytes second, matching the parameter order of
            // the listener method.
            listener.onStatusCode(in.readInt(), in.createByteArray());
        }

        public final void onOnlineResult(Parcel in) {
            // The online-result payload is decoded into a new DateFormatter. It is null when the
            // service sent an empty array.
            listener.onOnlineResult(readObject(in, new DateFormatter()));
        }

        public final void onDataFrame(Parcel response) {
            // Reads the int passed as cid first, then the frame bytes.
            listener.onDataFrame(response.readInt(), response.createByteArray());
        }

        public final void onResponseType(Parcel response) {
            listener.onResponseType(response.readInt());
        }

        public final void onTransactionStart(Parcel response) {
            // Releases this callback from MasterControlClient before the listener runs. The start
            // methods had removed it under the same package name.
            MasterControlClient.getInstance().releaseListener(getPackageName(), this);
            // The mode int is read before the optional CollectionUtils payload. Java evaluates the
            // arguments left to right, so the order is fixed.
            listener.onTransactionStart(response.readInt(), readObject(response, new CollectionUtils()));
        }

        public final void onTransactionEnd(Parcel response) {
            listener.onTransactionEnd(readObject(response, new CollectionUtils()));
        }

        public final void onCardInfo(Parcel response) {
            // Reads a nonzero int as isEmv, then the list through ParcelRequest.readList, then the
            // raw bytes. For example, a 0 followed by an empty list gives isEmv false and an empty
            // list.
            listener.onCardInfo(
                    response.readInt() != 0,
                    ParcelRequest.readList(response, BargainDetail.class),
                    response.createByteArray());
        }

        public final void onVerifyOfflinePin(Parcel response) {
            Logger.debug("EPT", "-------------------onVerifyOfflinePin startx ---------------" + listener);
            // Starts empty. The listener is expected to fill result and SW1SW2 before it returns,
            // because the object is sent right after the call.
            final PinResult pinResult = new PinResult();
            int onType = response.readInt();
            // Read before the HexCodec to match the service's write order.
            byte[] aPacketData = response.createByteArray();
            HexCodec readObject = readObject(response, new HexCodec());
            Logger.debug("EPT", "-------------------onVerifyOfflinePin end1 ---------------" + listener);

            // A zero-length packet is passed as null, the same convention readObject uses for
            // objects.
            listener.onVerifyOfflinePin(onType, (aPacketData.length == 0 ? null : aPacketData), readObject, pinResult);
            Logger.debug("EPT", "-------------------onVerifyOfflinePin endx ---------------" + listener);
            Logger.debug("EPT", "-------------------onVerifyOfflinePin endx1 --result:" + pinResult.getResult() + "sw1s2:" + pinResult.getSw1Sw2());
            // Runs synchronously after the listener returns. A listener that hands pinResult to
            // another thread would send it unfilled.
            sendPinResult(pinResult);
            Logger.debug("EPT", "-------------------onVerifyOfflinePin end2 ---------------");
        }
    }

    /**
     * 发送密码结果<br>
     * Send the PIN result
     */
    public void sendPinResult(PinResult pinResult) {
        // Serializes the PinResult with its own writeTo under REQUEST_PIN_RESULT. The status is
        // discarded, so a failed send is not reported to the listener.
        new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                pinResult.writeTo(request);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_PIN_RESULT);
    }

    /**
     * Every method except onAppInfo is invoked from EmvCallbackStub.dispatch, on whatever thread
     * delivers the events.
     */
    public interface EmvListener {
        void onStatusCode(int statusCode, byte[] rawData);

        void onResponseType(int responseType);

        void onDataFrame(int cid, byte[] frame);

        /**
         * Receives null when the service sent an empty payload, as readObject returns.
         */
        void onDataResult(DataResult dataResult);

        void onEmvDataResult(EmvResult emvDataResult);

        /**
         * The mode value arrives as the first int of the event. collectionUtils is null for an
         * empty payload.
         */
        void onTransactionStart(int mode, CollectionUtils collectionUtils);

        void onCardInfo(boolean isEmv, List<BargainDetail> listBargainDetail, byte[] rawData);

        void onAppInfo(StorageUtils storageUtils);

        /**
         * rawData and hexCodec are null when their arrays were empty. The implementation should
         * set pinResult before returning, since it is sent back to the service immediately
         * afterward.
         */
        void onVerifyOfflinePin(int result, byte[] rawData, HexCodec hexCodec, PinResult pinResult);

        void onOnlineResult(DateFormatter dateFormatter);

        void onTransactionEnd(CollectionUtils collectionUtils);

    }

    /**
     * Writes no request body. The reply bytes are decoded into the given object with fromBytes, so
     * it is an output parameter. Null is rejected before any request is made.
     */
    public int sendDataObject(CollectionUtils taglengthUtils) {
        if (taglengthUtils == null)
            throw new IllegalArgumentException("data cannot be null!");
        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                taglengthUtils.fromBytes(response.createByteArray());
            }
        }.request(REQUEST_DATA_OBJECT);
    }

    /**
     * Selects type 1 in sendTlvData. Type 2 in the next method differs only in that value.
     */
    public int sendTlvStageOne(TlvPacket tlv) {
        return sendTlvData(1, tlv);
    }

    public int sendTlvStageTwo(TlvPacket tlv) {
        return sendTlvData(2, tlv);
    }

    /**
     * Type 3 with a null packet, so the request carries only the type int.
     */
    public int sendEmptyTlv() {
        return sendTlvData(3, null);
    }

    /**
     * The boolean is encoded as the trailing int. For example, true gives the fields (1, data, 1),
     * and false gives (1, data, 0).
     */
    public int sendFlaggedData(byte[] data, boolean flag) {
        return sendIntAndData(1, data, flag ? 1 : 0);
    }

    public int sendPlainData(byte[] data) {
        return sendIntAndData(2, data, 0);
    }

    /**
     * A null array is still written, because Parcel.writeByteArray(null) records a null marker, so
     * the field count stays at three.
     */
    public int sendEmptyStageThree() {
        return sendIntAndData(3, null, 0);
    }

    /**
     * Flag 2 here, while sendStageOne through sendStageThree use flag 1 with a raw array. The
     * buffer receives any reply bytes.
     */
    public int sendBufferStageOne(BytesBuffer buffer) {
        return sendBuffer(1, 2, buffer);
    }

    public int sendBufferStageTwo(BytesBuffer buffer) {
        return sendBuffer(2, 2, buffer);
    }

    public int sendBufferStageThree(BytesBuffer buffer) {
        return sendBuffer(3, 2, buffer);
    }

    public final int sendTlvData(int type, TlvPacket tlv) {
        // When tlv is null the body holds only the type, so the field count varies with the
        // argument.
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                if (null != tlv) {
                    request.writeByteArray(tlv.toBytes());
                }
            }

            @Override
            public void readResponse(Parcel response) {

            }
        }.request(REQUEST_TLV_DATA);
    }

    /**
     * 重置交易<br>
     * Reset Transaction
     */
    public void onReset() {
    }

    /**
     * Always writes exactly three fields: type, data (null is allowed and written as a null array)
     * and Type1.
     */
    public final int sendIntAndData(int type, byte[] data, int Type1) {
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                request.writeByteArray(data);
                request.writeInt(Type1);
            }

            @Override
            public void readResponse(Parcel response) {
            }

        }.request(REQUEST_INT_AND_DATA);
    }

    /**
     * Sends the buffer content if any and stores returned data in the same buffer.
     */
    public final int sendBuffer(int type, int flag, BytesBuffer buf) {
        // The buffer may be null. In that case no array field is written and nothing is read back.
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                request.writeInt(flag);
                if (null != buf)
                    request.writeByteArray(buf.getData());
            }

            @Override
            public void readResponse(Parcel response) {
                // The buffer is overwritten only if the reply still has unread bytes. Otherwise it
                // keeps the content that was sent.
                if (null != buf && response.dataAvail() > 0) {
                    buf.setData(response.createByteArray());
                }
            }
        }.request(REQUEST_BUFFER);
    }

    public int queryByName(String keyName, BytesBuffer base) {

        // Only keyName is checked. base is dereferenced in readResponse, so callers must pass a
        // non-null buffer.
        if (null == keyName) {
            throw new IllegalArgumentException("parameters cannot be null!");
        }
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                // The key is given as hex text and sent as decoded bytes. The reply replaces the
                // buffer's content.
                request.writeByteArray(ByteUtils.hexToBytes(keyName));
            }

            @Override
            public void readResponse(Parcel response) {
                base.setData(response.createByteArray());
            }
        }.request(REQUEST_QUERY_TAG);
    }

    public int sendTagStringBytes(int type, String keyName, byte[] data) {
        // Both this method and sendTagValue end in sendTagBytesPair, whose null check covers the
        // converted tag and data.
        return sendTagBytesPair(type, ByteUtils.hexToBytes(keyName), data);
    }

    public int sendTagValue(int type, TagValue te) {
        return sendTagBytesPair(type, ByteUtils.hexToBytes(te.getTag()), te.getBytesValue());
    }

    /**
     * Common path for every tag-value sender. A null tag or value throws IllegalArgumentException
     * before a request is built.
     */
    public final int sendTagBytesPair(int type, byte[] keyName, byte[] data) {
        if (null == keyName || null == data) {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                request.writeByteArray(keyName);
                request.writeByteArray(data);
            }

            @Override
            public void readResponse(Parcel response) {

            }
        }.request(REQUEST_TAG_PAIR);
    }

    public int sendTagStrings(int type, String keyName, String data) {
        // Both strings are hex-decoded. sendTagHex below converts the value with
        // ByteUtils2.stringToBytes instead.
        return sendTagBytesPair(type, ByteUtils.hexToBytes(keyName), ByteUtils.hexToBytes(data));
    }

    public int sendTagHex(int type, String tagName, String hexData) {
        return sendTagBytesPair(type, ByteUtils.hexToBytes(tagName), ByteUtils2.stringToBytes(hexData));
    }

    public int sendTagObject(int type, TlvBuilder te) {
        // The builder's serialized TLV goes through sendTagData, which rejects a null result.
        return sendTagData(type, te.build());
    }

    public int sendTagText(int type, String base) {
        return sendTagData(type, ByteUtils.hexToBytes(base));
    }

    /**
     * Sends the type and one TLV byte array under REQUEST_TAG_DATA. Unlike sendTagBytesPair, it
     * has no separate tag field.
     */
    public int sendTagData(int type, byte[] tlvStr) {
        if (null == tlvStr) {
            throw new IllegalArgumentException("parameters cannot be null!");
        }

        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                request.writeByteArray(tlvStr);
            }

            @Override
            public void readResponse(Parcel response) {

            }
        }.request(REQUEST_TAG_DATA);
    }

    /**
     * 开始交易流程<br>
     * Start the transaction flow
     */
    public int startOfflineTransaction(TransactionParam base) {

        // mode is set before the command is sent, so it stays EMV_MODE even if the request fails.
        // That lets sendOnlineResult and cancelTransaction target this flow afterward.
        MasterControlClient.getInstance().removeListener(packageName, callback);
        mode = EMV_MODE;
        return sendCommand(EMV_MODE, EMV_TRANSACTION, base.toBytes());
    }

    /**
     * 开始交易流程<br>
     * Start the transaction flow
     */
    public int startOnlineTransaction(TlvBuilder tlv) {
        // Switches mode to EMV_EXEC_ONCE_MODE, so only sendVerifyResult is accepted afterward and
        // sendOnlineResult throws.
        MasterControlClient.getInstance().removeListener(packageName, callback);
        mode = EMV_EXEC_ONCE_MODE;
        return sendCommand(EMV_EXEC_ONCE_MODE, EMV_TRANSACTION, tlv.build());
    }

    public int sendSupplierBytes(BytesSupplier base) {
        // Goes through sendOnlineResult, so it requires the mode set by startOfflineTransaction.
        return sendOnlineResult(null == base ? null : base.get());
    }

    public int sendOnlineObject(TlvBuilder te) {
        // Goes through sendVerifyResult, so it requires the mode set by startOnlineTransaction.
        return sendVerifyResult(null == te ? null : te.build());
    }

    /***
     * 取消交易<br>
     * Cancellation of transaction
     */
    public int cancelTransaction() {
        // Before any start, mode is -1 and the cancel is sent under EMV_MODE. Otherwise it uses
        // the request code of the last started flow.
        return sendCommand((mode == -1 ? EMV_MODE : mode), EMV_CANCEL_FLAG, null);
    }

    public int sendVerifyResult(byte[] data) {
        // Nothing in this class resets mode, so the check passes for any call after the most
        // recent startOnlineTransaction. IllegalAccessError is an Error, not an Exception.
        if (mode != EMV_EXEC_ONCE_MODE) {
            throw new IllegalAccessError("doesn't match the start mode!");
        }
        return sendCommand(EMV_EXEC_ONCE_MODE,
                EMV_RESULT_FLAG,
                data == null ? null : data);
    }

    public int sendOnlineResult(byte[] data) {

        // For example, after startOnlineTransaction the mode is 24, which is not 11, so this call
        // throws IllegalAccessError before any request is made.
        if (mode != EMV_MODE) {
            throw new IllegalAccessError("doesn't match the start mode!");
        }
        return sendCommand(EMV_MODE,
                EMV_RESULT_FLAG,
                data == null ? null : data);
    }

    /**
     * 发送命令<br>
     * Send Command; a start command also carries the reader type
     * (0 card driver, 1 RF card, -1 other) and the device name.
     */
    public final int sendCommand(int modeType, int cmd, byte[] data) {
        // modeType becomes the request code, and cmd is the first field of the body.
        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(cmd);
                // Only a start command carries the reader description. Result and cancel commands
                // skip straight to the optional data.
                if (cmd == EMV_TRANSACTION) {
                    int type = 0;
                    String extInfo = "";
                    if (driver instanceof CardDriver) {
                        extInfo = ((CardDriver) driver).getDeviceName();
                        type = 0;
                    } else if (driver instanceof RfCard) {
                        extInfo = ((RfCard) driver).getDeviceName();
                        type = 1;
                    } else {
                        // An unrecognized driver is reported as -1 with an empty device name.
                        // setDriver throws in the same situation.
                        type = -1;
                    }
                    request.writeInt(type);
                    request.writeByteArray(ByteUtils2.stringToBytes(extInfo));
                }
                // Null data adds no field, unlike sendIntAndData, which writes a null array.
                if (data != null) {
                    request.writeByteArray(data);
                }
            }

            @Override
            public void readResponse(Parcel response) {

            }
        }.request(modeType);
    }

    /**
     * Static accessor used by setDriver's anonymous task to read this client's current mode.
     */
    public static int getMode(EmvClient client) {
        return client.mode;
    }

    public static AbstractCardRequest getDriver(EmvClient client) {
        return client.driver;
    }

    public static EmvListener getListener(EmvClient client) {
        return client.listener;
    }

    /**
     * Sends the data and the ids, each id narrowed to a byte.
     */
    public int sendByteArrays(byte[] focus, int[] idList) {
        // Sends the raw focus bytes, then the ids packed one byte each.
        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(focus);
                byte[] ids = new byte[idList.length];
                for (int i = 0; i < ids.length; i++) {
                    // The cast keeps only the low 8 bits. For example, 300 becomes 44 and 255
                    // becomes -1.
                    ids[i] = (byte) idList[i];
                }
                request.writeByteArray(ids);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_BYTE_ARRAYS);
    }

    public int sendCardInfo(Ping base) {
        // Each of these single-object senders writes only the object's toBytes and ignores any
        // reply.
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(base.toBytes());
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_CARD_INFO);
    }

    public int sendHexCodec(HexCodec data) {
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(data.toBytes());
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_HEX_CODEC);
    }

    /**
     * 设置AID｜ CA<br>
     * setting AID｜ CA
     */
    public int sendAidAndCallback(AidParam aid, AppInfoUtils callback) {
        // The AppInfoUtils parameter named callback shadows the callback field. Inside this
        // method, callback refers to the argument.
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(aid.toBytes());
                // The AppInfoUtils writes itself after the AID bytes, so the service reads the AID
                // first.
                callback.writeTo(request);
            }

            @Override
            public void readResponse(Parcel response) {

            }
        }.request(REQUEST_AID);
    }

    public int sendStageOne(byte[] param1) {
        // Wraps the array in a local BytesBuffer with flag 1. Reply bytes land in that buffer,
        // which is not returned, so they are dropped.
        BytesBuffer base = new BytesBuffer();
        base.setData(param1);
        return sendBuffer(1, 1, base);
    }

    public int sendStageTwo(byte[] param2) {
        BytesBuffer base = new BytesBuffer();
        base.setData(param2);
        return sendBuffer(2, 1, base);
    }

    public int sendStageThree(byte[] param2) {
        BytesBuffer base = new BytesBuffer();
        base.setData(param2);
        return sendBuffer(3, 1, base);
    }

    /**
     * 交换报文<br>
     * exchange message
     */
    public int exchangeBuffer(int type, int dataFrom, BytesBuffer base) {
        // The buffer works as both input and output. Its current bytes are sent, and the reply
        // replaces them.
        if (null == base) {
            throw new IllegalArgumentException("data buffer cannot be null!");
        }

        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(type);
                request.writeInt(dataFrom);
                request.writeByteArray(base.getData());
            }

            @Override
            public void readResponse(Parcel response) {
                // Unlike sendBuffer, the content is replaced unconditionally, with no dataAvail
                // check.
                base.setData(response.createByteArray());
            }
        }.request(REQUEST_EXCHANGE_BUFFER);
    }

    public int sendRiskParam(RiskParam risk) {
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(risk.toBytes());
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_RISK_PARAM);
    }

    public int sendAppInfo(TerminalParam app) {
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(app.toBytes());
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_TERMINAL_PARAM);
    }

    public int queryBalance(BytesBuffer balance) {
        if (null == balance) {
            throw new IllegalArgumentException("balance buffer cannot be null!");
        }

        // Sends an empty body. The reply bytes become the balance buffer's content.
        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                balance.setData(response.createByteArray());
            }
        }.request(REQUEST_BALANCE);
    }

    public int queryVersion(StringBuilder buffer) {
        if (null == buffer) {
            throw new IllegalArgumentException("version buffer cannot be null!");
        }

        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                byte[] bytes = response.createByteArray();

                // Clears the builder first, so repeated calls leave only the latest version text
                // instead of appending to the old one.
                buffer.setLength(0);
                buffer.append(ByteUtils2.bytesToString(bytes));
            }
        }.request(REQUEST_VERSION);
    }

    /**
     * 查询emv日志<br>
     * query emv log
     *
     * @return String emv log
     */
    public String getKernelLog() {
        final StringBuilder logBuffer = new StringBuilder();
        // The request status is discarded. If readResponse is never invoked, the method returns an
        // empty string.
        new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                logBuffer.append(response.readString());
            }

        }.request(REQUEST_KERNEL_LOG);

        return logBuffer.toString();
    }

    public int queryAidList(byte[] aid, List<CardBase> aidlist) {
        if (aid == null || aidlist == null) {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }

        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(aid);
            }

            @Override
            public void readResponse(Parcel response) {
                // The caller's list is filled through ParcelRequest.readInto with CardBase
                // entries.
                ParcelRequest.readInto(response, CardBase.class, aidlist);
            }
        }.request(REQUEST_AID_LIST);
    }

    public int queryLogList(byte[] logTlv, List<LogRecord> lList) {
        if (logTlv == null || lList == null) {
            throw new IllegalArgumentException("aid or log list cannot be null!");
        }

        return new RequestTask(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(logTlv);
            }

            @Override
            public void readResponse(Parcel response) {
                // Same pattern as queryAidList, filling lList with LogRecord entries read from the
                // reply.
                ParcelRequest.readInto(response, LogRecord.class, lList);
            }
        }.request(REQUEST_LOG_LIST);
    }

    /**
     * Replaces the reader; sends its type (0 card driver, 1 RF card), its device name
     * and 0 when the offline transaction mode is active, else 1.
     */
    public int setDriver(final AbstractCardRequest<?> newDriver) {
        // The field is assigned before the request is built. It therefore holds newDriver even
        // when writeRequest throws for an unrecognized type.
        driver = newDriver;
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                int type = 0;
                String extInfo = "";
                if (newDriver instanceof CardDriver) {
                    extInfo = ((CardDriver) newDriver).getDeviceName();
                    type = 0;
                } else if (newDriver instanceof RfCard) {
                    extInfo = ((RfCard) newDriver).getDeviceName();
                    type = 1;
                } else {
                    throw new IllegalArgumentException("driver cannot regcognized!");
                }
                request.writeInt(type);
                request.writeByteArray(ByteUtils2.stringToBytes(extInfo));
                // For example, mode EMV_MODE sends 0, while mode -1 or EMV_EXEC_ONCE_MODE sends 1.
                if (getMode(EmvClient.this) != EMV_MODE) {
                    request.writeInt(1);
                } else {
                    request.writeInt(0);
                }
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_SET_DRIVER);
    }

    public int sendString(String data) {
        return new RequestTask(packageName) {

            @Override
            public void writeRequest(Parcel request) {
                // Written with Parcel.writeString, the only request here that sends text rather
                // than bytes.
                request.writeString(data);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(REQUEST_STRING);
    }

    /**
     * Inner, not static, so anonymous subclasses can reach EmvClient.this. Each subclass supplies
     * writeRequest and readResponse, and request(code) returns the int status.
     */
    public abstract class RequestTask extends ParcelRequest {

        public RequestTask() {
            // The no-argument form passes no package name. Every request in this class uses the
            // package-name constructor below.
            super(16711683);
        }

        public RequestTask(String packageName) {
            super(packageName, 16711683);
        }
    }

}
