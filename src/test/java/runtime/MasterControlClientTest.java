package runtime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.os.IBinder;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.landicorp.android.eptapi.exception.ReloginException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import apdu.ApduCommand;
import apdu.ApduResponse;
import app.card.CpuCard;
import app.card.CpuCardDriver;
import app.device.BarcodeScanner;
import app.device.IcCardReader;
import app.device.IdCardReader;
import app.emv.CurrencyConfig;
import app.emv.TransactionData;
import emv.client.EmvClient;
import ot.BargainDetail;
import ot.CollectionUtils;
import ot.DataResult;
import ot.DateFormatter;
import ot.EmvResult;
import ot.HexCodec;
import ot.PinResult;
import ot.StorageUtils;
import ot.TransactionParam;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TerminalServices.class)
public class MasterControlClientTest {

    /**
     * The terminal's master control service as the device runs it: it logs clients in, answers
     * their requests and sends the scanner's event to the client's binder.
     */
    static class MasterControl extends Binder {
        int loginAnswer = 0;
        IBinder client;
        byte[] cardReply;
        byte[] kernelRecord;
        int[] transactionEvent;
        byte[] idCardInfo;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            try {
                if (code == 2) {
                    client = data.readStrongBinder();
                    data.readString();
                    reply.writeInt(loginAnswer);
                    reply.writeInt(0);
                } else if (code == 4) {
                    data.readString();
                    int request = data.readInt();
                    if (request == 1537) {
                        Parcel event = Parcel.obtain();
                        event.writeInt(1281);
                        event.writeInt(0);
                        event.writeByteArray("6901234567892".getBytes());
                        client.transact(1, event, null, 0);
                        event.recycle();
                    } else if (request == 778) {
                        reply.writeInt(0);
                        reply.writeByteArray(cardReply);
                    } else if (request == 1794) {
                        reply.writeInt(0);
                        reply.writeByteArray(idCardInfo);
                    } else if (request == EmvClient.EMV_SERVICE_ID) {
                        int command = data.readInt();
                        reply.writeInt(0);
                        if (command == EmvClient.CMD_RECEIVE_TRANSACTION_DATA) {
                            reply.writeByteArray(kernelRecord);
                        } else if (command == EmvClient.CMD_START_TRANSACTION) {
                            sendTransactionEvent();
                        }
                    } else if (request == 0xFF0003 && data.readInt() == emv.EmvClient.EMV_MODE) {
                        reply.writeInt(0);
                        Parcel event = Parcel.obtain();
                        event.writeInt(1538);
                        event.writeInt(emv.EmvClient.EmvCallbackStub.RESPONSE_5);
                        event.writeByteArray(kernelRecord);
                        client.transact(1, event, null, 0);
                        event.recycle();
                    }
                }
                return true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }

        /** The kernel's next event for the transaction (1537): the call id, then its values. */
        void sendTransactionEvent() throws Exception {
            Parcel event = Parcel.obtain();
            event.writeInt(1537);
            for (int value : transactionEvent) {
                event.writeInt(value);
            }
            client.transact(1, event, null, 0);
            event.recycle();
        }
    }

    private final MasterControl master = new MasterControl();
    private Context context;
    private String pkg;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        pkg = context.getPackageName();
        TerminalServices.services.put("masterCtlService", master);
        MasterControlClient.getInstance().clearRemoteBinder();
        MasterControlClient.getInstance().logoutClient(pkg);
    }

    @Test
    public void aLoggedInClientGetsTheScannersCallback() throws Exception {
        assertTrue(MasterControlClient.getInstance().login(context));
        final String[] scanned = new String[1];
        BarcodeScanner scanner = BarcodeScanner.getOrCreate(pkg);
        scanner.setOnScanListener(new BarcodeScanner.ScanListener() {
            @Override public void onStart() { }
            @Override public void onError(int error) { fail("error " + error); }
            @Override public void onScanned(String text) { scanned[0] = text; }
        });

        scanner.startScan(10);

        assertEquals("6901234567892", scanned[0]);
    }

    @Test
    public void theCardsApduReplyIsSplitIntoDataAndStatus() throws Exception {
        MasterControlClient.getInstance().login(context);
        master.cardReply = new byte[]{0x6F, 0x02, (byte) 0x84, 0x00, (byte) 0x90, 0x00};
        ApduResponse response = new ApduResponse();

        int code = new CpuCardDriver(pkg, "USERCARD").transceiveApdu(
                new ApduCommand(0x00, 0xA4, 0x04, 0x00, "1PAY.SYS.DDF01".getBytes(), 0), new byte[0], response);

        assertEquals(0, code);
        assertArrayEquals(new byte[]{0x6F, 0x02, (byte) 0x84, 0x00}, response.data);
        assertEquals(0x90, response.sw1);
        assertEquals(0x00, response.sw2);
    }

    @Test
    public void aCardReaderStartedForAnActivityHearsItsCard() throws Exception {
        MasterControlClient.getInstance().login(context);
        final String[] heard = new String[1];
        IcCardReader.getForDevice("USERCARD").startListening(Robolectric.buildActivity(Activity.class).get(),
                new IcCardReader.CardListener() {
                    @Override public void onSuccess() { heard[0] = "card"; }
                    @Override public void onError(int code) { heard[0] = "error " + code; }
                });
        // The card event (1025): status 0 and the reader's device name.
        Parcel event = Parcel.obtain();
        event.writeInt(1025);
        event.writeInt(0);
        event.writeString("USERCARD");
        master.client.transact(1, event, null, 0);
        event.recycle();

        assertEquals("card", heard[0]);
    }

    @Test
    public void anIdCardsFieldsAndPictureAreCutByTheSizesInItsHeader() throws Exception {
        MasterControlClient.getInstance().login(context);
        // The 256 bytes of text (two bytes a character, low byte first), then a 2-byte picture.
        String text = String.format("%-128s", String.format("%-15s1%-2s%-8s%-35s%-18s", "Zhang San", "01", "19900101",
                "1 Main Road", "110101199001011234"));
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        info.write(new byte[]{0x01, 0x00, 0x00, 0x02});
        info.write(text.getBytes("UTF-16LE"));
        info.write(new byte[]{7, 8});
        master.idCardInfo = info.toByteArray();

        IdCardReader.CardInfo card = IdCardReader.getOrCreate(pkg).readCardInfo(false);

        assertEquals("Zhang San", card.getName());
        assertEquals("110101199001011234", card.getIdCode());
        assertArrayEquals(new byte[]{7, 8}, card.getPicture());
    }

    @Test
    public void theKernelsTransactionDataIsReadIntoTheRecord() throws Exception {
        MasterControlClient.getInstance().login(context);
        TransactionData sent = new TransactionData();
        sent.pan = new byte[]{0x62, 0x22, 0x60, 0x01, 0x23, 0x45, 0x67, (byte) 0x89, 0, 0};
        sent.panLen = 8;
        master.kernelRecord = sent.toBytes();
        TransactionData read = new TransactionData();

        assertEquals(0, EmvClient.getByPackageName(pkg).receiveTransactionData(read));

        assertArrayEquals(new byte[]{0x62, 0x22, 0x60, 0x01, 0x23, 0x45, 0x67, (byte) 0x89}, read.getPAN());
    }

    @Test
    public void theMasterControlLoggingTheClientOutEndsItsSession() throws Exception {
        MasterControlClient.getInstance().login(context);
        Parcel logout = Parcel.obtain();
        logout.writeString(pkg);

        master.client.transact(257, logout, null, 0);

        assertFalse(AppControllerRegistry.getInstance().isLoggedIn(pkg));
        logout.recycle();
    }

    @Test
    public void theKernelsResultOfAnOfflineTransactionReachesTheListener() throws Exception {
        MasterControlClient.getInstance().login(context);
        master.kernelRecord = new byte[]{(byte) 0x8A, 0x02, 0x30, 0x30};
        final EmvResult[] result = new EmvResult[1];
        emv.EmvClient client = new emv.EmvClient(context, new CpuCard(pkg, "RF"), new emv.EmvClient.EmvListener() {
            @Override public void onStatusCode(int statusCode, byte[] rawData) { }
            @Override public void onResponseType(int responseType) { }
            @Override public void onDataFrame(int cid, byte[] frame) { }
            @Override public void onDataResult(DataResult dataResult) { }
            @Override public void onEmvDataResult(EmvResult emvDataResult) { result[0] = emvDataResult; }
            @Override public void onTransactionStart(int mode, CollectionUtils info) { }
            @Override public void onCardInfo(boolean isEmv, List<BargainDetail> details, byte[] rawData) { }
            @Override public void onAppInfo(StorageUtils info) { }
            @Override public void onVerifyOfflinePin(int r, byte[] rawData, HexCodec record, PinResult pinResult) { }
            @Override public void onOnlineResult(DateFormatter onlineResult) { }
            @Override public void onTransactionEnd(CollectionUtils info) { }
        });

        assertEquals(0, client.startOfflineTransaction(new TransactionParam()));
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(master.kernelRecord, result[0].data);
    }

    @Test
    public void aTransactionHearsItsCardEventOnceAndTheNextOneItsOnlineResult() throws Exception {
        MasterControlClient.getInstance().login(context);
        final List<String> heard = new ArrayList<>();
        EmvClient.TransactionEventHandler handler = new EmvClient.TransactionEventHandler() {
            @Override public void onCardEvent1(int id, CpuCard card) { heard.add("card1:" + id); }
            @Override public void onCardEvent2(int id, CpuCard card) { heard.add("card2:" + id); }
            @Override public void onCardEvent3(int id, CpuCard card) { heard.add("card3:" + id); }
            @Override public void onCardEvent4(int id, CpuCard card) { heard.add("card4:" + id); }
            @Override public void onCardEvent5(int id, CpuCard card) { heard.add("card5:" + id); }
            @Override public void onCardEvent7(int id, CpuCard card) { heard.add("card7:" + id); }
            @Override public void onCardEvent8(int id, CpuCard card) { heard.add("card8:" + id); }
            @Override public void onOnlineResult(int type, EmvClient.TransactionInfo info) { heard.add("online:" + type); }
        };
        EmvClient emv = EmvClient.getByPackageName(pkg);
        EmvClient.TransactionParams params = new EmvClient.TransactionParams();
        params.terminalFixData = new CurrencyConfig();

        // A card event (call id 1): event 4, id 9, no card type.
        master.transactionEvent = new int[]{1, 4, 9, 0};
        emv.startTransaction(params, handler);
        // The handler is off once it has heard: a second event of the kernel is not its.
        master.sendTransactionEvent();
        // The next transaction's online result (call id 2), type 3 with no record.
        master.transactionEvent = new int[]{2, 3};
        emv.startTransaction(params, handler);

        assertEquals(Arrays.asList("card4:9", "online:3"), heard);
    }

    @Test
    public void aRequestBeforeLoginIsNotSent() throws Exception {
        master.cardReply = new byte[]{(byte) 0x90, 0x00};
        Parcel reply = Parcel.obtain();
        MasterControlClient.getInstance().sendCode(pkg, 778, null, reply);
        assertEquals(0, reply.dataSize());
        assertFalse(AppControllerRegistry.getInstance().isLoggedIn(pkg));
    }

    @Test
    public void aSecondLoginRefusedByTheMasterControlThrows() throws Exception {
        master.loginAnswer = 1;
        try {
            MasterControlClient.getInstance().login(context);
            fail("login went through");
        } catch (ReloginException expected) {
            assertFalse(AppControllerRegistry.getInstance().isLoggedIn(pkg));
        }
    }
}
