/*
 * Gives an app access to the POS card reader through MasterControlClient. Each request writes its
 * arguments plus the reader's cardType into a Parcel and sends it under a numeric code for the
 * reader's packageName. Readers are cached either by a single name (forName, getInstance) or by
 * package and card type (forPackage). The search and listen methods register one listener in
 * ObjectRegistry and keep its handle in eventHandle or cardEventHandle. While that handle still
 * resolves, further starts return without effect. When the event arrives, the listener's
 * handleEvent ignores other card types, clears its started flag and removes its registration
 * through cancelListening or cancelPending before calling the subclass callback.
 */
package app.device;

import android.app.Activity;
import android.os.Parcel;

import app.card.RfCard;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import config.AppConfigManager;
import device.msg.ByteUtils2;
import device.msg.HandlerProxy;
import listener.BaseListener;
import runtime.MasterControlClient;
import runtime.ObjectRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于POS的刷卡操作，包括（接触式，射频式，磁条，超级寻卡）
 */
public class CardReader {

    /**
     * 接触式IC卡
     */
    public static final int TYPE_CONTACT = 1;

    /**
     * 非接触式IC卡
     */
    public static final int TYPE_CONTACTLESS = 2;

    /**
     * 磁条卡
     */
    public static final int TYPE_MAGNETIC = 3;

    /**
     * 非接触式IC卡
     */
    public static final int TYPE_IC = 2;

    /**
     * PSAM卡
     */
    public static final int TYPE_PSAM = 3;

    /**
     * M1卡
     */
    public static final int TYPE_MIFARE = 4;

    /**
     * 透传
     */
    public static final int TYPE_SLE = 5;
    public static final int TYPE_ALL = 6;
    public static final int TYPE_AUTO = 7;
    public static final int TYPE_HYBRID = 11;

    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_SCAN = 2;
    public static final int MODE_WAIT = 3;
    public static final int MODE_READ = 4;
    public static final int MODE_WRITE = 5;

    /**
     * 自定义命令数据content的extra key，此为扩展key
     */
    public static final String EXTRA_FCOM = "EXTRFCOM";

    /**
     * 读取M1卡
     */
    public static abstract class MemoryCardListener extends ReaderEventListener {
        /**
         * Becomes false once onSuccess has found card data, and onError sets it back to true.
         */
        public boolean noCardData = true;

        public MemoryCardListener() {
            this(false);
        }

        /**
         * Only a false sleepMode calls setPersistent(). The no-argument constructor passes false.
         */
        public MemoryCardListener(boolean sleepMode) {
            if (!sleepMode) setPersistent();
        }

        @Override
        public final void onSuccess(int arg0) {
            // Reads whatever follows the fields handleEvent already consumed from the kept parcel:
            // an int status, an int type and a byte array. A nonzero inner status goes to
            // onFailure. Otherwise the type selects an application by tag: 0 gives S50, and 5
            // gives CPU. Types 1 and 2 also look up other tags but keep only the CPU result. Any
            // other type, or a null lookup, goes to onUnsupported.
            if (parcel.dataAvail() > 0) {
                noCardData = false;
                int status = parcel.readInt();
                int type = parcel.readInt();
                byte[] data = parcel.createByteArray();
                if (status != 0) {
                    onFailure(status);
                } else {
                    RfCard app = null;
                    switch (type) {
                        case 0:
                            app = getReader().getApplication("S50");
                            break;
                        case 1:
                            getReader().getApplication("S70");
                            getReader().getApplication("PRO");
                            app = getReader().getApplication("CPU");
                            break;
                        case 2:
                            getReader().getApplication("PRO");
                            app = getReader().getApplication("CPU");
                            break;
                        case 5:
                            app = getReader().getApplication("CPU");
                    }
                    if (app == null) {
                        onUnsupported();
                    } else {
                        onCardData(app, data);
                    }
                }
            } else {
                // An event with nothing after the fields handleEvent read also counts as
                // unsupported.
                onUnsupported();
            }
        }

        public void onUnsupported() {
        }

        @Override
        public final void onError(int arg0) {
            // An error that arrives before any card data goes to onSuccess3. An error after card
            // data goes to onFailure and re-arms noCardData for the next card.
            if (noCardData)
                onSuccess3(arg0);
            else {
                noCardData = true;
                onFailure(arg0);
            }
        }

        public abstract void onSuccess3(int status);

        public abstract void onFailure(int status);

        public abstract void onCardData(RfCard card, byte[] data);
    }

    public String packageName;

    /**
     * Cache used by forPackage, mapping a package name to a map from card type to reader.
     */
    public static Map<String, Map<String, CardReader>> instancesByPackage = new HashMap<String, Map<String, CardReader>>();

    /**
     * Cache used by forName and getInstance, keyed by the unique name. Readers created here keep
     * the default USERCARD card type.
     */
    public static Map<String, CardReader> instanceCache = new HashMap<String, CardReader>();

    /**
     * Repeated names return the same reader, which is created on first use. The lock makes the
     * lookup and the insert a single step across threads.
     */
    public static CardReader forName(String uniqueName) {
        synchronized (instanceCache) {
            if (instanceCache.containsKey(uniqueName)) {
                return instanceCache.get(uniqueName);
            } else {
                CardReader reader = new CardReader();
                reader.packageName = uniqueName;
                instanceCache.put(uniqueName, reader);
                return reader;
            }
        }
    }

    public static synchronized CardReader forCurrentPackage(String type) {
        return forPackage(MasterControlClient.getInstance().getClientPackageName(), type);
    }

    /**
     * Looks up the package first, then the type, and creates and stores a reader for a type that
     * is missing. Example: forPackage(p, t) on an empty cache builds the inner map and the reader,
     * and a second identical call returns that same reader.
     */
    public static synchronized CardReader forPackage(String packageName, String type) {
        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(packageName)) {
                Map<String, CardReader> readers = instancesByPackage.get(packageName);
                if (readers == null) {
                    Map<String, CardReader> newReaders = new HashMap<String, CardReader>();
                    CardReader reader = new CardReader(type);
                    reader.packageName = packageName;
                    newReaders.put(type, reader);
                    return reader;
                } else {
                    CardReader reader = readers.get(type);
                    if (reader == null) {
                        reader = new CardReader(type);
                        reader.packageName = packageName;
                        readers.put(type, reader);
                        return reader;
                    } else {
                        return readers.get(type);
                    }
                }
            } else {
                Map<String, CardReader> newReaders = new HashMap<String, CardReader>();
                CardReader reader = new CardReader(type);
                reader.packageName = packageName;
                newReaders.put(type, reader);
                instancesByPackage.put(packageName, newReaders);
                return reader;
            }
        }
    }

    /**
     * Removes the name from both caches. For instancesByPackage this drops the readers of every
     * type for that package, so later lookups create new readers.
     */
    public static void removeInstance(String name) {
        synchronized (instanceCache) {
            if (instanceCache.containsKey(name)) {
                instanceCache.remove(name);
            }
        }

        synchronized (instancesByPackage) {
            if (instancesByPackage.containsKey(name)) {
                instancesByPackage.remove(name);
            }
        }
    }

    /**
     * Client handle taken from MasterControlClient.getInstance() in the constructor. Every request
     * and listener hand-off goes through it.
     */
    public MasterControlClient deviceService;

    public CardReader() {
        this("USERCARD");
    }

    public CardReader(String type) {
        cardType = type;
        deviceService = MasterControlClient.getInstance();
    }

    /**
     * Registry handles: cardEventHandle belongs to startListening, and eventHandle belongs to the
     * search and watch methods. Both start at 0.
     */
    public int cardEventHandle = 0;
    public int eventHandle = 0;
    public String cardType = "USERCARD";

    public static CardReader getInstance() {
        return forName(MasterControlClient.getInstance().getClientPackageName());
    }

    /**
     * 发送普通交易透传指令
     */
    public int exchangeData(String req, BytesBuffer resp) throws RequestException {
        // Sends req and the card type under 0x0210. The reply carries an int error code followed
        // by the response bytes, which are stored in resp. Both parcels are recycled even when
        // sendCode throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeByteArray(ByteUtils2.toBytes(req));
            data.writeByteArray(ByteUtils2.toBytes(cardType));
            deviceService.sendCode(packageName, 0x0210, data, reply);
            int errCode = reply.readInt();
            resp.setData(reply.createByteArray());
            return errCode;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public RfCard getApplication(String tag) {
        return AppConfigManager.forPackage(packageName).getApplication(cardType, tag);
    }

    public synchronized void startListening(String tag, CardReader.CardListener cardListener)
            throws RequestException {
        if (cardListener == null)
            return;
        // An unknown tag raises no exception. The tag text is posted to the listener's onMessage
        // and no request is sent.
        RfCard app = getApplication(tag);
        if (app == null) {
            cardListener.postMessage(tag);
            return;
        }
        // If the previous handle still resolves, an earlier listen is pending and this call does
        // nothing.
        Object listener = ObjectRegistry.get(cardEventHandle);
        if (listener != null)
            return;

        // A listener that was started on another reader is rejected. Restarting a listener on this
        // same reader is allowed.
        synchronized (cardListener) {
            if (cardListener.isStarted()) {
                if (cardListener.getReader() != this)
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            cardListener.setReader(this);
            cardListener.setStarted(true);
            cardListener.setPackageName(packageName);
        }
        cardEventHandle = ObjectRegistry.register(cardListener);
        cardListener.setApplication(app);
        // This removeListener call is paired with the addListener in cancelPending, which runs
        // when the event arrives or when the send fails.
        deviceService.removeListener(packageName, cardListener);
        Parcel data = Parcel.obtain();
        try {
            data.writeByteArray(ByteUtils2.toBytes(tag));
            data.writeByteArray(ByteUtils2.toBytes(cardType));
            deviceService.sendCode(packageName, 0x0205, data, cardListener);
        } catch (RequestException e) {
            cancelPending();
            synchronized (cardListener) {
                cardListener.setStarted(false);
            }
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Uses the same start sequence and request code as searchCard. The difference is that
     * setTaskIdForActivity ties the request to the given activity before 0x0201 is sent.
     */
    public synchronized void searchCardInActivity(Activity activity, ReaderEventListener eventListener)
            throws RequestException {
        if (eventListener == null)
            return;
        Object listener = ObjectRegistry.get(eventHandle);
        if (listener != null)
            return;

        synchronized (eventListener) {
            if (eventListener.isStarted()) {
                if (eventListener.getReader() != this)
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            eventListener.setReader(this);
            eventListener.setStarted(true);
            eventListener.setPackageName(packageName);
        }
        eventHandle = ObjectRegistry.register(eventListener);
        Parcel data = Parcel.obtain();
        data.writeByteArray(ByteUtils2.toBytes(cardType));
        try {
            deviceService.removeListener(packageName, eventListener);
            deviceService.setTaskIdForActivity(packageName, activity);
            deviceService.sendCode(packageName, 0x0201, data, eventListener);
        } catch (RequestException e) {
            cancelListening();
            synchronized (eventListener) {
                eventListener.setStarted(false);
            }
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Requests a card search under 0x0201 with only the card type, after setting the client task
     * id to -1. The result arrives later in eventListener.handleEvent.
     */
    public synchronized void searchCard(ReaderEventListener eventListener) throws RequestException {
        if (eventListener == null)
            return;
        Object listener = ObjectRegistry.get(eventHandle);
        if (listener != null)
            return;

        synchronized (eventListener) {
            if (eventListener.isStarted()) {
                if (eventListener.getReader() != this)
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            eventListener.setReader(this);
            eventListener.setStarted(true);
            eventListener.setPackageName(packageName);
        }
        eventHandle = ObjectRegistry.register(eventListener);
        Parcel data = Parcel.obtain();
        data.writeByteArray(ByteUtils2.toBytes(cardType));
        try {
            deviceService.removeListener(packageName, eventListener);
            deviceService.setTaskIdForClient(packageName, -1);
            deviceService.sendCode(packageName, 0x0201, data, eventListener);
        } catch (RequestException e) {
            cancelListening();
            synchronized (eventListener) {
                eventListener.setStarted(false);
            }
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Shares the 0x0201 code and eventHandle with the search methods. A pending search therefore
     * blocks a state watch, and a pending watch blocks a search.
     */
    public synchronized void watchCardState(ReaderStateListener stateListener) throws RequestException {
        if (stateListener == null)
            return;
        Object listener = ObjectRegistry.get(eventHandle);
        if (listener != null)
            return;

        synchronized (stateListener) {
            if (stateListener.isStarted()) {
                if (stateListener.getReader() != this)
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            stateListener.setReader(this);
            stateListener.setStarted(true);
            stateListener.setPackageName(packageName);
        }
        eventHandle = ObjectRegistry.register(stateListener);
        Parcel data = Parcel.obtain();
        data.writeByteArray(ByteUtils2.toBytes(cardType));
        try {
            deviceService.removeListener(packageName, stateListener);
            deviceService.setTaskIdForClient(packageName, -1);
            deviceService.sendCode(packageName, 0x0201, data, stateListener);
        } catch (RequestException e) {
            cancelListening();
            synchronized (stateListener) {
                stateListener.setStarted(false);
            }
            throw e;
        } finally {
            data.recycle();
        }
    }

    public synchronized void searchMemoryCard(MemoryCardListener memoryListener) throws RequestException {
        if (memoryListener == null)
            return;
        Object listener = ObjectRegistry.get(eventHandle);
        if (listener != null)
            return;

        synchronized (memoryListener) {
            if (memoryListener.isStarted()) {
                if (memoryListener.getReader() != this)
                    throw new IllegalArgumentException("one listener cannot be used to listen two devices!");
            }
            memoryListener.setReader(this);
            memoryListener.setStarted(true);
            memoryListener.setPackageName(packageName);
        }
        eventHandle = ObjectRegistry.register(memoryListener);
        // 支持的卡片类型对
        int[][] supported = {{0, 0}, {1, 1}, {3, 2}, {4, 2}, {2, 2}, {5, 5}};
        Parcel data = Parcel.obtain();
        data.writeByteArray(ByteUtils2.toBytes(cardType));
        // The pair count is written first, followed by each pair's two ints in array order. The
        // literal 6 equals the array length, so the count, the loop bound and the array have to
        // change together.
        data.writeInt(6);
        for (int i = 0; i < 6; i++) {
            data.writeInt(supported[i][0]);
            data.writeInt(supported[i][1]);
        }
        try {
            deviceService.removeListener(packageName, memoryListener);
            deviceService.sendCode(packageName, 0x0201, data, memoryListener);
        } catch (RequestException e) {
            cancelListening();
            synchronized (memoryListener) {
                memoryListener.setStarted(false);
            }
            throw e;
        } finally {
            data.recycle();
        }
    }

    /**
     * Sends both ints and the card type under 0x020F. It returns true only when a reply exists and
     * its first int is 0. A RequestException is printed and reported as false.
     */
    public boolean verifyPair(int one, int two) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            try {
                data.writeInt(one);
                data.writeInt(two);
                data.writeByteArray(ByteUtils2.toBytes(cardType));
                deviceService.sendCode(packageName, 0x020F, data, reply);
                if (reply.dataAvail() > 0) {
                    int code = reply.readInt();
                    if (code == 0) return true;
                }
            } catch (RequestException e) {
                e.printStackTrace();
            }
            return false;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Uses the same 0x020E code as queryAttrZero. The leading int 1, instead of 0, is the only
     * difference in the request. Only a reply whose first int is 0 gives true, and errors give
     * false.
     */
    public boolean queryAttrOne(int one) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInt(1);
            data.writeInt(one);
            data.writeByteArray(ByteUtils2.toBytes(cardType));
            deviceService.sendCode(packageName, 0x020E, data, reply);
            if (reply.dataAvail() > 0) {
                int code = reply.readInt();
                if (code == 0) return true;
            }
        } catch (RequestException e) {
            e.printStackTrace();
        } finally {
            data.recycle();
            reply.recycle();
        }
        return false;
    }

    /**
     * Same request and reply rule as queryAttrOne, but with a leading 0.
     */
    public boolean queryAttrZero(int zero) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            try {
                data.writeInt(0);
                data.writeInt(zero);
                data.writeByteArray(ByteUtils2.toBytes(cardType));
                deviceService.sendCode(packageName, 0x020E, data, reply);
                if (reply.dataAvail() > 0) {
                    int code = reply.readInt();
                    if (code == 0) return true;
                }
            } catch (RequestException e) {
                e.printStackTrace();
            }
            return false;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * 检测是否有卡片插入
     */
    public boolean isCardPresent() throws RequestException {
        // A reply int of 1 means a card is present, and any other value gives false. Unlike the
        // query methods, this one lets a RequestException reach the caller.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeByteArray(ByteUtils2.toBytes(cardType));
            deviceService.sendCode(packageName, 0x0203, data, reply);
            int code = reply.readInt();
            return code == 1;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * 断开IO的连接
     */
    public synchronized void disconnect() throws RequestException {
        // Drops any pending search registration first, then sends 0x0202 without a reply parcel.
        cancelListening();
        Parcel data = Parcel.obtain();
        try {
            data.writeByteArray(ByteUtils2.toBytes(cardType));
            deviceService.sendCode(packageName, 0x0202, data);
        } finally {
            data.recycle();
        }
    }

    public boolean isAttrZero(int tag) {
        return queryAttrZero(tag);
    }

    public boolean isAttrOne(int one) {
        return queryAttrOne(one);
    }

    /**
     * Sends the 0x0202 disconnect only when cancelListening found a registered listener, meaning a
     * search or watch was still pending.
     */
    public synchronized void disconnectIfActive() throws RequestException {
        if (cancelListening()) {
            Parcel data = Parcel.obtain();
            try {
                data.writeByteArray(ByteUtils2.toBytes(cardType));
                deviceService.sendCode(packageName, 0x0202, data);
            } finally {
                data.recycle();
            }
        }
    }

    /**
     * Removes the listener registered under eventHandle and hands it back to the service through
     * addListener. It returns false when nothing was registered, so calling it again does nothing.
     */
    public final synchronized boolean cancelListening() {
        BaseListener listener = ObjectRegistry.remove(eventHandle);
        if (listener == null)
            return false;
        deviceService.addListener(packageName, listener);
        return true;
    }

    /**
     * Does what cancelListening does, but for the startListening handle. CardListener calls it
     * once its event arrives.
     */
    public final synchronized void cancelPending() {
        BaseListener listener = ObjectRegistry.remove(cardEventHandle);
        if (listener == null)
            return;
        deviceService.addListener(packageName, listener);
    }


    /**
     * 接收智能卡/磁条卡的通用接口
     */
    public static abstract class ReaderEventListener extends BaseListener {

        public CardReader reader;
        public boolean started;
        /**
         * Holds the event parcel only while handleEvent runs. This lets subclasses such as
         * MemoryCardListener read the rest of the payload inside onSuccess.
         */
        public Parcel parcel;

        public static final int EVENT_ID = 0x0301;
        public static final int CMD_ACTIVATE = 162;
        public static final int CMD_HALT = 163;
        public static final int CMD_SELECT = 164;
        public static final int CMD_READ_ERROR = 167;
        public static final int CMD_APDU = 179;
        public static final int CMD_SELECT_ALT = 164;

        public static final int OP_READ = 0;
        public static final int OP_WRITE = 1;
        public static final int OP_VERIFY = 2;
        public static final int OP_INCREMENT = 3;
        public static final int OP_DECREMENT = 4;
        public static final int OP_RESTORE = 5;

        public ReaderEventListener() {
        }

        public ReaderEventListener(HandlerProxy handler) {
            super(handler);
        }

        @Override
        public final void handleEvent(Parcel data) {
            // Status 0 carries a type int and, optionally, a card type string. An event for a
            // different card type returns early and leaves this listener started and registered.
            // Otherwise release runs before the callback, so a callback can start a new search on
            // the same reader without hitting the registry check.
            this.parcel = data;
            int status = data.readInt();
            if (status == 0) {
                int type = data.readInt();
                if (data.dataAvail() > 0) {
                    String cardType = data.readString();
                    if (!cardType.equals(reader.cardType)) return;
                }

                release();
                // 结束
                onSuccess(type);
            } else {
                release();
                // 出现异常
                onError(status);
            }
            parcel = null;
        }

        /**
         * Clears started under the listener's lock, then removes the registration from the reader.
         * It relies on setReader, which every start method calls.
         */
        public final void release() {
            CardReader cardReader = getReader();
            synchronized (this) {
                setStarted(false);
            }
            cardReader.cancelListening();
        }

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }

        public abstract void onSuccess(int swiperType);

        public abstract void onError(int status);

        /**
         * Only clears started. The registry entry is left for cancelListening to remove.
         */
        @Override
        public void onCancel() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public CardReader getReader() {
            return reader;
        }

        public void setReader(CardReader reader) {
            this.reader = reader;
        }

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    /**
     * 接收IO口作用智能卡刷卡事件，寻卡后，一定要调用disconnect关闭当前卡上电
     */
    public static abstract class ReaderStateListener extends BaseListener {

        public CardReader reader;
        public boolean started;
        public Parcel parcel;

        public static final int EVENT_ID = 0x0305;
        public static final int OP_READ = 0;
        public static final int OP_WRITE = 1;
        public static final int OP_VERIFY = 2;
        public static final int OP_INCREMENT = 3;
        public static final int OP_DECREMENT = 4;
        public static final int OP_RESTORE = 5;
        public static final int CMD_ACTIVATE = 0xA2;
        public static final int CMD_HALT = 0xA3;
        public static final int CMD_SELECT = 0xA4;
        public static final int CMD_READ_ERROR = 0xA7;
        public static final int CMD_APDU = 0xB3;
        public static final int CMD_SELECT_ALT = 0xA4;

        public ReaderStateListener() {
        }

        public ReaderStateListener(HandlerProxy handler) {
            super(handler);
        }

        /**
         * Same flow as ReaderEventListener.handleEvent, including the early return for another
         * card type, but under event id 0x0305.
         */
        @Override
        public final void handleEvent(Parcel data) {
            this.parcel = data;
            int status = data.readInt();
            if (status == 0) {
                int type = data.readInt();
                if (data.dataAvail() > 0) {
                    String cardType = data.readString();
                    if (!cardType.equals(reader.cardType)) return;
                }

                release();
                // 结束
                onSuccess(type);
            } else {
                release();
                // 出现异常
                onError(status);

            }
            parcel = null;
        }


        /**
         * Same teardown as ReaderEventListener.release, so reader must already be set.
         */
        public final void release() {
            CardReader cardReader = getReader();
            synchronized (this) {
                setStarted(false);
            }
            cardReader.cancelListening();
        }

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }

        public abstract void onSuccess(int swiperType);

        public abstract void onError(int status);

        @Override
        public void onCancel() {
            synchronized (this) {
                setStarted(false);
            }
        }

        public CardReader getReader() {
            return reader;
        }

        public void setReader(CardReader reader) {
            this.reader = reader;
        }

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    /**
     * 主要用于接收CPU/SAM卡寻卡、激活时的处理
     */
    public static abstract class CardListener extends BaseListener {

        public static final int CMD_ACTIVATE = 162;
        public static final int CMD_HALT = 163;
        public static final int CMD_READ_ERROR = 167;
        public static final int EVENT_ID = 0x0302;

        public CardReader reader = null;
        /**
         * ATR bytes from the latest event: null after a failed event and before any event.
         */
        public byte[] lastResponseData;
        /**
         * Set by startListening before the request is sent, and handed unchanged to
         * onApplicationReady.
         */
        public RfCard application = null;

        public CardListener() {
            super();
        }

        public CardListener(HandlerProxy handler) {
            super(handler);
        }

        @Override
        public final int getEventId() {
            return EVENT_ID;
        }

        /**
         * 读取最后卡片的UID
         */
        public byte[] getLastCardSerialNo() {
            // Requires at least one successful event first. The top two bits of byte 0 give how
            // many 4-byte pieces to take, 1 to 3, and each piece is copied from offset 2 of
            // consecutive 6-byte groups. The mask keeps the value between 0 and 3 even for
            // negative bytes, and the value 3 gives null. Example: a first byte of 0x40 gives
            // (0x40 >> 6) & 3 = 1, so 2 pieces. With at least 12 bytes, the result is bytes 2..5
            // and 8..11.
            if (lastResponseData == null) {
                throw new IllegalStateException("the card has not activated");
            }
            if (lastResponseData.length < 8)
                return null;
            byte tag = (byte) ((lastResponseData[0] >> 6) & 0x03);
            byte count = 0;
            final byte cascailing = 0x0;
            final byte cascaledOnce = 0x1;
            final byte cascaledThree = 0x2;
            if (tag == cascailing)
                count = 1;
            else if (tag == cascaledOnce)
                count = 2;
            else if (tag == cascaledThree)
                count = 3;
            if (count != 0 && lastResponseData.length >= count * 6) {
                int j = 2;
                int index = 0;
                byte[] buffer = new byte[count * 4];

                for (int i = 0; i < count; i++) {
                    System.arraycopy(lastResponseData, j, buffer, index, 4);
                    j += 6;
                    index += 4;
                }
                return buffer;
            }
            return null;
        }

        @Override
        public final void handleEvent(Parcel data) {
            // The ATR array follows the status only when the status is 0. A non-empty card type
            // string for another reader type causes the event to be ignored, while an empty or
            // absent string is accepted. Started is cleared and the startListening handle is
            // removed before the callback, which receives the application set by startListening.
            int status = data.readInt();
            byte[] atr = null;
            if (status == 0) {
                atr = data.createByteArray();
            }
            CardReader reader = getReader();
            if (data.dataAvail() > 0) {
                String cardType = data.readString();
                if (cardType != null && !cardType.isEmpty()) {
                    if (!reader.cardType.equals(cardType)) return;
                }
            }
            synchronized (this) {
                setStarted(false);
            }
            cancelReader(reader);

            lastResponseData = atr;
            if (status != 0) {
                // 出现异常
                onError(status);
            } else {
                onApplicationReady(application);

            }
        }

        public abstract void onError(int status);

        public abstract void onMessage(String message);

        /**
         * CPU卡或SAM卡寻到卡时的事件
         */
        public abstract void onApplicationReady(RfCard result);

        /**
         * Passes onMessage to BaseListener.post instead of calling it directly. startListening
         * uses this for an unknown tag.
         */
        public final void postMessage(final String message) {
            CardListener.this.post(new Runnable() {
                public void run() {
                    CardListener.this.onMessage(message);
                }
            });
        }

        /**
         * 最后一个卡片数据
         */
        public byte[] getLastResponseData() {
            return lastResponseData;
        }

        public CardReader getReader() {
            return reader;
        }

        public void setReader(CardReader reader) {
            this.reader = reader;
        }

        public final void setApplication(RfCard application) {
            this.application = application;
        }

        /**
         * Does nothing when no reader was set. Otherwise it removes the startListening
         * registration through cancelPending.
         */
        public final void cancelReader(CardReader reader) {
            if (reader != null)
                reader.cancelPending();
        }

        @Override
        public void onCancel() {
            // Only clears started, leaving the registry entry for cancelPending.
            synchronized (this) {
                setStarted(false);
            }
        }

        public boolean started;

        public boolean isStarted() {
            return started;
        }

        public void setStarted(boolean started) {
            this.started = started;
        }
    }

    public static final int TYPE_NONE = 0;
}
