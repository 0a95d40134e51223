/*
 * Client for an EMV kernel service reached through MasterControlClient. Each public call builds a
 * one-off ServiceCall, passes a command code from the CMD_ table to request, and either returns
 * that int or copies reply data into holders the caller supplies. Clients are cached one per
 * package name, and that name scopes both the service calls and listener registration.
 * Asynchronous traffic arrives through two listeners: KernelEventListener sends kernel callbacks
 * to whichever handler fields are set when the event arrives, and a TransactionEventHandler
 * registered by startTransaction takes one card or online event and then unregisters itself.
 * TransactionParams writes the whole transaction setup into the request parcel in one fixed order,
 * and Parcel values carry no tags, so that order is the contract with the reader.
 */
package emv.client;

import android.os.Parcel;

import app.card.CpuCard;

import app.emv.AidInfo;
import app.emv.AidNameInfo;
import app.emv.CaPublicKey;
import app.emv.CandidateAppInfo;
import app.emv.CapkIndex;
import app.emv.CapkInfo;
import app.emv.CardAuthData;
import app.emv.CardReaderConfig;
import app.emv.CurrencyConfig;
import app.emv.TerminalConfig2;
import app.emv.TransactionData;

import com.landicorp.android.eptapi.utils.BytesBuffer;

import config.AppConfigManager;

import device.msg.BaseRecord;
import device.msg.ByteSerializable;
import codec.ByteUtils;
import device.msg.ByteUtils2;
import device.msg.HandlerProxy;
import device.msg.IntResultHolder;
import device.msg.Logger;

import listener.BaseListener;

import pin.OfflinePinVerifyResult;

import runtime.MasterControlClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class EmvClient {

	/**
	 * Each STATUS_ name spells its own value in hex, for example STATUS_0X8F is 143 and
	 * STATUS_0X4A is 74. The MODE_, BIT_, SLOT_, CHANNEL_, FLAG_BIT_, STEP_ and INDEX_ groups are
	 * plain small integers that the methods below never read.
	 */
	public static final int STATUS_0X00 = 0;
	public static final int STATUS_0X8F = 143;
	public static final int STATUS_0X8B = 139;
	public static final int OPTION_1 = 1;
	public static final int OPTION_2 = 2;
	public static final int OPTION_5 = 5;
	public static final int INDEX_0 = 0;
	public static final int INDEX_1 = 1;
	public static final int INDEX_2 = 2;
	public static final int INDEX_3 = 3;
	public static final int INDEX_4 = 4;
	public static final int STATUS_0X30 = 48;
	public static final int STATUS_0X32 = 50;
	public static final int STATUS_0X33 = 51;
	public static final int STATUS_0X34 = 52;
	public static final int STATUS_0X35 = 53;
	public static final int STATUS_0X36 = 54;
	public static final int STATUS_0X40 = 64;
	public static final int STATUS_0X42 = 66;
	public static final int STATUS_0X43 = 67;
	public static final int STATUS_0X44 = 68;
	public static final int STATUS_0X45 = 69;
	public static final int STATUS_0XE7 = 231;
	public static final int STATUS_0X46 = 70;
	public static final int STATUS_0X47 = 71;
	public static final int STATUS_0X48 = 72;
	public static final int STATUS_0X49 = 73;
	public static final int STATUS_0X71 = 113;
	public static final int STATUS_0X4A = 74;
	public static final int STATUS_0X4B = 75;
	public static final int STATUS_0X4C = 76;
	public static final int STATUS_0X4D = 77;
	public static final int STATUS_0X4E = 78;
	public static final int STATUS_0X4F = 79;
	public static final int STATUS_0X50 = 80;
	public static final int STATUS_0X51 = 81;
	public static final int STATUS_0X52 = 82;
	public static final int STATUS_0X53 = 83;
	public static final int STATUS_0X54 = 84;
	public static final int STATUS_0X55 = 85;
	public static final int STATUS_0X74 = 116;
	public static final int STATUS_0XD1 = 209;
	public static final int STATUS_0XD2 = 210;
	public static final int STATUS_0XD3 = 211;
	public static final int STATUS_0XD4 = 212;
	public static final int STATUS_0XD5 = 213;
	/**
	 * Holds the same value, 231, as STATUS_0XE7, so the two compare equal and either name matches
	 * the same status.
	 */
	public static final int STATUS_0XE7_ALIAS = 231;
	public static final int STATUS_0XF8 = 248;
	public static final int STATUS_0X3C = 60;
	public static final int STATUS_0X12 = 18;
	public static final int STATUS_0X64 = 100;
	public static final int STATUS_0X80 = 128;
	public static final int STATUS_0X10 = 16;
	public static final int STATUS_0X61 = 97;
	public static final int STATUS_0X60 = 96;
	public static final int STATUS_0X62 = 98;
	public static final int STATUS_0X63 = 99;
	public static final int STATUS_0X65 = 101;
	public static final int STATUS_0X66 = 102;
	public static final int STATUS_0X67 = 103;
	public static final int STATUS_0X68 = 104;
	public static final int STATUS_0XEE = 238;
	public static final int STATUS_0X21 = 33;
	public static final int STATUS_0X22 = 34;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;
	public static final int MODE_7 = 7;
	public static final int MODE_4 = 4;
	public static final int ENABLED = 1;
	public static final int BIT_0 = 0;
	public static final int BIT_1 = 1;
	public static final int BIT_2 = 2;
	public static final int BIT_3 = 3;
	public static final int BIT_4 = 4;
	public static final int BIT_5 = 5;
	public static final int BIT_6 = 6;
	public static final int BIT_7 = 7;
	public static final int SLOT_0 = 0;
	public static final int SLOT_1 = 1;
	public static final int SLOT_2 = 2;
	public static final int SLOT_3 = 3;
	public static final int CHANNEL_0 = 0;
	public static final int CHANNEL_1 = 1;
	public static final int CHANNEL_2 = 2;
	public static final int CHANNEL_3 = 3;
	public static final int FLAG_BIT_0 = 0;
	public static final int FLAG_BIT_1 = 1;
	public static final int FLAG_BIT_2 = 2;
	public static final int FLAG_BIT_3 = 3;
	public static final int FLAG_BIT_4 = 4;
	public static final int FLAG_BIT_5 = 5;
	public static final int FLAG_BIT_6 = 6;
	public static final int FLAG_BIT_7 = 7;
	public static final int STEP_0 = 0;
	public static final int STEP_1 = 1;
	public static final int STEP_2 = 2;
	public static final int STEP_3 = 3;
	public static final int STEP_4 = 4;
	/**
	 * Passed to ParcelRequest by both ServiceCall constructors, so every request from this class
	 * is made with this id.
	 */
	public static final int EMV_SERVICE_ID = 16711682;

	/**
	 * Command codes given to request by the send and receive methods. They fall into five numeric
	 * ranges: 1 to 64, the 100s, the 200s, the 300s and the 65280 block.
	 */
	public static final int CMD_SET_CURRENCY_CONFIG = 1;
	public static final int CMD_SET_TERMINAL_CONFIG = 2;
	public static final int CMD_CARD_REQUEST = 3;
	public static final int CMD_INT_COMMAND_4 = 4;
	public static final int CMD_CODED_PARAMS_AND_CANDIDATES = 5;
	public static final int CMD_RECEIVE_BUFFER = 6;
	public static final int CMD_COMMAND_7 = 7;
	public static final int CMD_FLAGS_REQUEST = 8;
	public static final int CMD_RECEIVE_CHECK_FLAGS = 9;
	public static final int CMD_CODE_RECEIVE_AUTH = 10;
	public static final int CMD_CARD_AUTH_DATA = 11;
	public static final int CMD_SET_TERMINAL_CONFIG2 = 12;
	public static final int CMD_BYTES_COMMAND_13 = 13;
	public static final int CMD_TEXT_FOR_RESULT = 14;
	public static final int CMD_TEXT_FOR_BUFFER = 15;
	public static final int CMD_THREE_INTS = 17;
	public static final int CMD_CAPK_INDEXES = 18;
	public static final int CMD_RESET_CAPK_STATE = 19;
	public static final int CMD_TWO_BYTES_AND_INT = 20;
	public static final int CMD_RESET_AID_STATE = 21;
	public static final int CMD_BYTES_COMMAND_22 = 22;
	public static final int CMD_AID_NAME_INFOS = 23;
	public static final int CMD_BYTES_AND_INT_24 = 24;
	public static final int CMD_GET_AID_NUM = 25;
	public static final int CMD_AID_NAME_INFO_LIST = 26;
	public static final int CMD_RESET_TRANS_STATE = 27;
	public static final int CMD_AID_NAME_INFO = 28;
	public static final int CMD_BYTES_AND_INT_29 = 29;
	public static final int CMD_CA_PUBLIC_KEY = 30;
	public static final int CMD_THREE_ITEMS = 31;
	public static final int CMD_GET_CAPK_NUM = 32;
	public static final int CMD_KEY_DATA = 33;
	public static final int CMD_CA_PUBLIC_KEYS = 34;
	public static final int CMD_GET_CA_PUBLIC_KEY = 35;
	public static final int CMD_RECEIVE_TEXT = 36;
	public static final int CMD_INT_COMMAND_37 = 37;
	public static final int CMD_SET_KERN_KIND = 38;
	public static final int CMD_RECEIVE_INT_RESULT = 39;
	public static final int CMD_RECEIVE_CARD_AUTH_DATA = 40;
	public static final int CMD_RECEIVE_DATA = 41;
	public static final int CMD_TWO_INTS_AND_BUFFER = 42;
	public static final int CMD_CANDIDATES = 43;
	public static final int CMD_PARAMS_AND_CANDIDATES = 44;
	public static final int CMD_TEXT_FOR_DATA = 45;
	public static final int CMD_STRING_LIST = 46;
	public static final int CMD_RECEIVE_VALUE = 47;
	public static final int CMD_BYTES_AND_TEXT = 48;
	public static final int CMD_TWO_INTS = 49;
	public static final int CMD_READ_TEXT = 50;
	public static final int CMD_GET_KERNEL_LOG = 51;
	public static final int CMD_CARD_AIDS = 52;
	public static final int CMD_RECEIVE_RESULT = 53;
	public static final int CMD_INTS_FOR_BUFFER = 54;
	public static final int CMD_INT_COMMAND_55 = 55;
	public static final int CMD_INT_COMMAND_56 = 56;
	public static final int CMD_INT_GET_DATA = 57;
	public static final int CMD_RESET_LOG_STATE = 58;
	public static final int CMD_CAPK_INFO = 59;
	public static final int CMD_CANDIDATE_LIST = 60;
	public static final int CMD_INT_COMMAND_61 = 61;
	public static final int CMD_SET_BLACK_MATCH_RESULT = 62;
	public static final int CMD_INT_RECEIVE_BUFFER = 63;
	public static final int CMD_VERIFY_RESULT = 64;
	public static final int CMD_KERNEL_BASE = 100;
	public static final int CMD_CARD_REQUEST_WITH_BRAND = 101;
	public static final int CMD_GET_KERNEL_MODE = 102;
	public static final int CMD_GET_KERNEL_TYPE = 103;
	public static final int CMD_GET_KERNEL_VERSION = 104;
	public static final int CMD_GET_KERNEL_STATUS = 105;
	public static final int CMD_RECEIVE_TWO_BUFFERS = 106;
	public static final int CMD_INT_COMMAND_107 = 107;
	public static final int CMD_RECEIVE_TRANSACTION_DATA = 108;
	public static final int CMD_INT_COMMAND_109 = 109;
	public static final int CMD_QUERY_BASE = 200;
	public static final int CMD_QUERY_201 = 201;
	public static final int CMD_INT_COMMAND_202 = 202;
	public static final int CMD_QUERY_203 = 203;
	public static final int CMD_QUERY_204 = 204;
	public static final int CMD_QUERY_205 = 205;
	public static final int CMD_QUERY_206 = 206;
	public static final int CMD_QUERY_207 = 207;
	public static final int CMD_BYTES_COMMAND_208 = 208;
	public static final int CMD_TERM_BASE = 300;
	public static final int CMD_GET_TERM_MODE = 301;
	public static final int CMD_GET_TERM_TYPE = 302;
	public static final int CMD_GET_TERM_VERSION = 303;
	public static final int CMD_GET_TERM_STATUS = 304;
	public static final int CMD_INT_COMMAND_305 = 305;
	public static final int CMD_BYTES_COMMAND_306 = 306;
	/**
	 * startTransaction sends 65281 or 65283 depending on the runtime type of its params, and
	 * notifyKernelIfReady sends 65282.
	 */
	public static final int CMD_SERVICE_BASE = 65280;
	public static final int CMD_START_TRANSACTION = 65281;
	public static final int CMD_TERMINAL_READY = 65282;
	public static final int CMD_START_EXTENDED_TRANSACTION = 65283;

	public final static int EMV_TRANSPARENT_FLOW_INIT = 0x01;
	public final static int EMV_TRANSPARENT_EXCUTE_PBOC = 0x02;

	/**
	 * One client per package name. getByPackageName and removeByPackageName lock the map itself,
	 * so any other code that touches this public map should take the same lock.
	 */
	public static Map<String, EmvClient> instanceListMap = new HashMap<String, EmvClient>();

	/**
	 * KernelEventListener reads these three handler fields on every event instead of copying them
	 * when it is built, so assigning a field takes effect from the next event on.
	 */
	public PaypassEventHandler paypassHandler;
	public BlackEventHandler blackHandler;
	public VerifyOfflinePinHandler verifyPinHandler;
	/**
	 * The listener currently registered for this client. It is null until a set...Handler method
	 * runs, and each of those methods replaces it with a new instance.
	 */
	public KernelEventListener kernelListener;
	/**
	 * Set once when getByPackageName creates the client. It scopes service calls, listener
	 * registration and the transaction handler's card lookup.
	 */
	public String packageName;

	/**
	 * Resolves the calling package through MasterControlClient, then returns that package's cached
	 * client or creates one.
	 */
	public static EmvClient getInstance() {
		return getByPackageName(MasterControlClient.getInstance()
				.getClientPackageName());
	}
	/**
	 * Check and insert happen under one lock, so two threads asking for the same new name get the
	 * same instance. A new client starts with no handlers and no kernel listener.
	 */
	public static EmvClient getByPackageName(String packageName) {
		EmvClient emvClient = null;
		synchronized (instanceListMap) {
			if (instanceListMap.containsKey(packageName)) {
				emvClient = instanceListMap.get(packageName);
			} else {
				emvClient = new EmvClient();
				emvClient.packageName = packageName;
				instanceListMap.put(packageName, emvClient);
			}
		}
		return emvClient;
	}
	/**
	 * Only drops the cache entry. It does not unregister kernelListener or any transaction
	 * handler, and a later lookup builds a fresh client that has no handlers.
	 */
	public static void removeByPackageName(String packageName) {
		synchronized (instanceListMap) {
			if (instanceListMap.containsKey(packageName)) {
				instanceListMap.remove(packageName);
			}
		}
	}

	/**
	 * These static accessors let the inner KernelEventListener read its outer client's fields when
	 * an event arrives.
	 */
	public static PaypassEventHandler getPaypassHandler(EmvClient emvClient) {
		return emvClient.paypassHandler;
	}

	public static BlackEventHandler getBlackHandler(EmvClient emvClient) {
		return emvClient.blackHandler;
	}

	public static VerifyOfflinePinHandler getVerifyPinHandler(EmvClient emvClient) {
		return emvClient.verifyPinHandler;
	}

	public static String getPackageName2(EmvClient emvClient) {
		return emvClient.packageName;
	}

    /**
     * Inner class, so each instance is tied to one EmvClient and dispatches to that client's
     * current handlers. refreshKernelListener and setBlackEventHandler create and register it.
     */
    public class KernelEventListener extends BaseListener {

    	public final static int CODE_1 = 1;
    	public final static int CODE_2 = 2;
    	public final static int CODE_3 = 3;
    	public final static int CODE_4 = 4;

		@Override
		public int getEventId() {
			// notifyKernelIfReady removes listeners under 1537, the TransactionEventHandler id,
			// not under this one.
			return 1539;
		}

		public KernelEventListener() {
			initialize();
		}

		@Override
		public void unregister() {
			// Unregisters under the outer client's package name, which is the scope it was
			// registered under.
			MasterControlClient.getInstance().unregisterListener(getPackageName2(EmvClient.this), this);
		}

		/**
		 * An empty byte array is read as "no object", giving null. Otherwise the given instance is
		 * filled from the bytes and returned, so the caller owns the object that comes back.
		 */
		public final <T extends ByteSerializable> T readSerializable(Parcel parcel, T b1) {
			byte[] bytes = parcel.createByteArray();
			if (bytes.length == 0) {
				return null;
			}
			b1.fromBytes(bytes);
			return b1;
		}
        @Override
		public void handleEvent(Parcel parcel) {
			// The first int picks the callback. An unknown code does nothing and leaves the rest
			// of the parcel unread.
			int callId = parcel.readInt();
			switch (callId) {
			case CODE_1:
                handleFirstBuffer(parcel);
                break;
			case CODE_2:
                handleSecondBuffer(parcel);
                break;
            case CODE_3:
                handleBlackCallback(parcel);
                break;
            case CODE_4:
                handleVerifyOfflinePin(parcel);
                break;
            default:
                break;
			}
		}

		/**
		 * With no handler set, it returns before reading the payload and sends no verify result
		 * back. The payload is read in a fixed order: flag, random bytes, then the public key,
		 * which is null when its bytes are empty.
		 */
		public final void handleVerifyOfflinePin(Parcel parcel) {
			VerifyOfflinePinHandler handler = getVerifyPinHandler(EmvClient.this);
			if (handler == null) {
				return;
			}
			OfflinePinVerifyResult result = new OfflinePinVerifyResult();
			int flag = parcel.readInt();
			byte[] random = parcel.createByteArray();
			CaPublicKey publicKey = readSerializable(parcel, new CaPublicKey());
			Logger.debug("EMVL2EventListener", "/// onVerifyOfflinePin | flag = " + flag);
			// Debug logging runs only when both values are present. The callback below runs either
			// way.
			if ((random != null) && (publicKey != null)) {
				Logger.debug("EMVL2EventListener", "/// onVerifyOfflinePin | random = "
						+ ByteUtils.toHexString(random));
				Logger.debug("EMVL2EventListener", "/// onVerifyOfflinePin | Rid: "
						+ publicKey.getRid() + ", index: "
						+ (int) publicKey.getIndex() + ",  modLen: "
						+ publicKey.getModLen() + ", expLen: "
                        + publicKey.getExpLen());
			}
			// An empty random array reaches the handler as null. The handler has to fill result
			// before it returns, because the next line sends result straight away.
			handler.onVerifyOfflinePin(
					flag,
					random.length == 0 ? null : random,
					publicKey,
					result);
			// Replies to the service with whatever the handler wrote into result.
			sendVerifyResult(result);
		}

		/**
		 * With no handler set, the two byte arrays stay unread. Otherwise both are converted to
		 * hex text before the handler sees them.
		 */
		public final void handleBlackCallback(Parcel parcel) {
			BlackEventHandler handler = getBlackHandler(EmvClient.this);
			if (handler == null) {
				return;
			}
			byte[] cardNoBytes = parcel.createByteArray();
			byte[] resultBytes = parcel.createByteArray();
			String cardNoStr = ByteUtils.toHexString(cardNoBytes);
			String resultStr = ByteUtils.toHexString(resultBytes);
			// Only the last four characters of each value reach the log.
			Logger.debug("EMVL2EventListener", "/// onBlackCallback | pan = "
					+ maskForLog(cardNoStr) + ", sn = " + maskForLog(resultStr));
			handler.onBlackCallback(cardNoStr, resultStr);
		}

		/**
		 * Example: "1234567890" becomes "****7890". A value of four characters or fewer becomes
		 * just "****", so short values are never shown.
		 */
		private String maskForLog(String value) {
			if (value == null) {
				return null;
			}
			if (value.length() <= 4) {
				return "****";
			}
			return "****" + value.substring(value.length() - 4);
		}

		/**
		 * The handler is called only while the parcel still has data, so an event with no trailing
		 * bytes is silently dropped. handleFirstBuffer below follows the same rule.
		 */
		public final void handleSecondBuffer(Parcel parcel) {
			PaypassEventHandler handler = getPaypassHandler(EmvClient.this);
			if (handler == null) {
				return;
			}
			if (parcel.dataAvail() > 0) {
				BytesBuffer buffer = new BytesBuffer();
				buffer.setData(parcel.createByteArray());
				handler.onSecondBuffer(buffer);
			}
		}

		public final void handleFirstBuffer(Parcel parcel) {
			PaypassEventHandler handler = getPaypassHandler(EmvClient.this);
			if (handler == null) {
				return;
			}
			if (parcel.dataAvail() > 0) {
				BytesBuffer buffer = new BytesBuffer();
				buffer.setData(parcel.createByteArray());
				handler.onFirstBuffer(buffer);
			}
		}
    }

	/**
	 * Callback interfaces the application sets through the matching set...Handler methods.
	 * KernelEventListener calls them on the listener's thread.
	 */
	public static interface BlackEventHandler {
		public void onBlackCallback(String pan, String result);
	}
	public static interface PaypassEventHandler {
		public void onSecondBuffer(BytesBuffer buffer);
		public void onFirstBuffer(BytesBuffer buffer);
	}
	/**
	 * randomData may be null. The implementation must fill result before returning, because
	 * handleVerifyOfflinePin sends it right after the call.
	 */
	public static interface VerifyOfflinePinHandler {
		void onVerifyOfflinePin(
				int flag,
				byte[] randomData,
				CaPublicKey publicKey,
				OfflinePinVerifyResult result);
	}

	/**
	 * Wraps a single status byte filled from a service reply. Subclasses name individual bits.
	 */
	public static class StatusFlags {
		public byte flags;

		public void setData(byte flags) {
			this.flags = flags;
		}

		/**
		 * Shift binds tighter than &, so this tests flags & (1 << b). Example: flags 0x05 with b =
		 * 2 gives 0x04, which is nonzero, so the result is true.
		 */
		public boolean isBitSet(int b) {
			return 0 != (flags & 1 << b);
		}

		/**
		 * True only when every bit of mask is also set in flags. Both bytes are sign-extended to
		 * int the same way, so masks with bit 7 set still compare correctly.
		 */
		public boolean matchesMask(byte mask) {
			return (flags & mask) == mask;
		}
	}

	/**
	 * Filled by sendFlagsRequest. Bits 0 to 2 each report one failed check.
	 */
	public static class VerifyResultFlags extends StatusFlags {

        public boolean isExceedAmountLimit() {
            return isBitSet(0);
        }

        public boolean isRandomFail() {
            return isBitSet(1);
        }

        public boolean isFrequentnessCheckFail() {
            return isBitSet(2);
        }

        /**
         * isSuccess looks only at bits 5 to 7, not at the bits the checks above read. It is false
         * only when all three are set. Example: 0xE1 gives false and 0x60 gives true.
         */
        public boolean isSuccess() {
            return !matchesMask((byte) 0xE0);
        }
	}

	/**
	 * Filled by receiveCheckFlags. It uses the same bit layout and the same top-three-bit success
	 * rule as VerifyResultFlags.
	 */
	public static class CheckFlags extends StatusFlags {

        public boolean isVersionCheckFail() {
            return isBitSet(0);
        }

        public boolean isAppUsageCheckFail() {
            return isBitSet(1);
        }

        public boolean isDateCheckFail() {
            return isBitSet(2);
        }

        public boolean isSuccess() {
            return !matchesMask((byte) 0xE0);
        }
	}

	/**
	 * Filled with the int that sendCardRequestWithBrand reads from its reply.
	 */
	public static class CardBrand {
		public int value;

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}

		@Override
		public String toString() {
			// Values 2 to 7 each return a fixed label. Any other value, including 0 and 1, gives
			// "Unknown". The default case coming first does not change which branch matches.
			switch (value) {
			default:
				return "Unknown";

			case 2:
				return "Mastercard";

			case 3:
				return "Visa";

			case 4:
				return "AME";

			case 5:
				return "JCB";

			case 6:
				return "Discover";

			case 7:
				return "UnionPay";
			}
		}
	}

	/**
	 * Built by TransactionEventHandler.handleOnlineEvent from the online event parcel. currency
	 * and secondCurrency stay null when the service sends neither.
	 */
	public static class TransactionInfo {

		public Date dateTime;
		public String balance;
		public String pan;
		public String cardSn;
		public String track2;
		public String expiredDate;
		public int appIndex;
		public byte[] terminalCap;
		public String deviceName;
		public CandidateAppInfo candidateAppInfo;
		public String currency;
		public String secondCurrency;

		public void setAppIndex(int appindex) {
			this.appIndex = appindex;
		}

		public void setBalance(String balance) {
			this.balance = balance;
		}

		public void setCandidateAppInfo(CandidateAppInfo candidateAppInfo) {
			this.candidateAppInfo = candidateAppInfo;
		}

		public void setCardSn(String cardsn) {
			this.cardSn = cardsn;
		}

		public void setDateTime(Date datetime) {
			this.dateTime = datetime;
		}

		public void setExpiredDate(String expireddate) {
			this.expiredDate = expireddate;
		}

		public void setPan(String pan) {
			this.pan = pan;
		}

		public void setTerminalCap2(byte[] terminalcap) {
			this.terminalCap = terminalcap;
		}

		public void setTrack2(String track2) {
			this.track2 = track2;
		}

		public int getAppIndex() {
			return appIndex;
		}

		public String getBalance() {
			return balance;
		}

		public CandidateAppInfo getCandidateAppInfo() {
			return candidateAppInfo;
		}

		public String getCardSn() {
			return cardSn;
		}

		public String getCurrency() {
			return currency;
		}

		public Date getDateTime() {
			return dateTime;
		}

		public String getDeviceName() {
			return deviceName;
		}

		public String getExpiredDate() {
			return expiredDate;
		}

		public String getPan() {
			return pan;
		}

		public String getSecondCurrency() {
			return secondCurrency;
		}

		public byte[] getTerminalCap() {
			return terminalCap;
		}

		public String getTrack2() {
			return track2;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public void setDeviceName(String devicename) {
			this.deviceName = devicename;
		}

		public void setSecondCurrency(String secondCurrency2) {
			this.secondCurrency = secondCurrency2;
		}
	}

	/**
	 * One-shot transaction listener. startTransaction sets its package name and registers it, and
	 * handleEvent unregisters it before delivering the first card or online event.
	 */
	public static abstract class TransactionEventHandler extends BaseListener {

		public abstract void onCardEvent2(int paramInt, CpuCard paramCpuCard);

		public abstract void onCardEvent7(int paramInt, CpuCard paramCpuCard);

		public abstract void onCardEvent4(int paramInt, CpuCard paramCpuCard);

		public abstract void onCardEvent5(int paramInt, CpuCard paramCpuCard);

		public abstract void onCardEvent1(int paramInt, CpuCard paramCpuCard);

		public abstract void onOnlineResult( int paramInt, TransactionInfo paramTransactionInfo);

		public abstract void onCardEvent8(int paramInt,CpuCard paramCpuCard);

		public abstract void onCardEvent3(int paramInt, CpuCard paramCpuCard);

		/**
		 * CODE_1 and CODE_2 match the call ids handleEvent tests. CARD_EVENT_1 to CARD_EVENT_8
		 * match the event types handleCardEvent switches on.
		 */
		public static final int CODE_1 = 1;
		public static final int CODE_2 = 2;
		public static final int CARD_EVENT_1 = 1;
		public static final int CARD_EVENT_2 = 2;
		public static final int CARD_EVENT_3 = 3;
		public static final int CARD_EVENT_4 = 4;
		public static final int CARD_EVENT_5 = 5;
		public static final int CARD_EVENT_6 = 6;
		public static final int CARD_EVENT_7 = 7;
		public static final int CARD_EVENT_8 = 8;
		public static final int CODE_65280 = 65280;
		public static final int CODE_65281 = 65281;
		public static final int CODE_65282 = 65282;
		public static final int CODE_65283 = 65283;
		public static final int CODE_65284 = 65284;
		public static final int CODE_65285 = 65285;
		public static final int CODE_65286 = 65286;
		public static final int CODE_65287 = 65287;
		public static final int CODE_65288 = 65288;
		public static final int CODE_65289 = 65289;
		public static final int CODE_65290 = 65290;
		public static final int CODE_65291 = 65291;
		public static final int CODE_65292 = 65292;
		public static final int CODE_65293 = 65293;
		/**
		 * startTransaction sends these bytes ahead of the transaction parameters.
		 */
		public static final String SERVICE_CLIENT_NAME = "QPBOC_SERV_CLIENT";

		/**
		 * Must be set before an event arrives. handleEvent unregisters under this name, and
		 * handleCardEvent looks up cards through AppConfigManager with it.
		 */
		public String packageName;

		public TransactionEventHandler() {
		}

		public TransactionEventHandler(HandlerProxy handlerProxy) {
			super(handlerProxy);
		}

		@Override
		public int getEventId() {
			// notifyKernelIfReady removes listeners under this same id.
			return 1537;
		}

		public final void onCompleted() {
		}

		public static void runFinish(TransactionEventHandler transactionEventHandler) {
			transactionEventHandler.onCompleted();
		}

        @Override
		public void handleEvent(Parcel parcel) {
			// Unregistering comes before dispatch, so at most one card or online event reaches
			// this handler per registration. Other call ids are ignored and leave it registered.
			int callId = parcel.readInt();
            if (callId == 1) {
				MasterControlClient.getInstance().unregisterListener(packageName, this);
				handleCardEvent(parcel);
			}else if(callId == 2){
				MasterControlClient.getInstance().unregisterListener(packageName, this);
				handleOnlineEvent(parcel);
			}
		}

        public final void handleOnlineEvent(Parcel parcel){
        	// With no data after the event type, the callback gets a null TransactionInfo.
        	// Otherwise the fields must be read in exactly the order the service wrote them.
        	int eventType = parcel.readInt();
			if (parcel.dataAvail() > 0) {
				TransactionInfo transactionInfo = new TransactionInfo();
				// The int counts seconds. Multiplying by the long literal promotes to long before
				// the product, so 2,000,000,000 seconds becomes 2,000,000,000,000 ms with no int
				// overflow.
				Date dateTime = new Date(parcel.readInt() * 1000l);
				transactionInfo.setDateTime(dateTime);
				transactionInfo.setAppIndex(parcel.readInt());
				transactionInfo.setPan(parcel.readString());
				transactionInfo.setCardSn(parcel.readString());
				transactionInfo.setExpiredDate(parcel.readString());
				transactionInfo.setTrack2(parcel.readString());
				transactionInfo.setBalance(parcel.readString());
				CandidateAppInfo candidateAppInfo = new CandidateAppInfo();
				candidateAppInfo.fromBytes(parcel.createByteArray());
				transactionInfo.setCandidateAppInfo(candidateAppInfo);
				transactionInfo.setTerminalCap2(parcel.createByteArray());
				// The optional trailing fields are read only while data remains. A missing device
				// name falls back to the same default TransactionParams uses.
				String deviceName = "USERCARD";
				if (parcel.dataAvail() > 0) {
					deviceName = parcel.readString();
				}
				transactionInfo.setDeviceName(deviceName);
				// The two currency strings are read as a pair. If none remain, both stay null in
				// the TransactionInfo.
				if (parcel.dataAvail() > 0) {
					transactionInfo.setCurrency(parcel.readString());
					transactionInfo.setSecondCurrency(parcel.readString());
				}
				onOnlineResult(eventType, transactionInfo);
			} else {
				onOnlineResult(eventType, null);
			}
        }

		/**
		 * Reads event type, then the id passed to the callbacks, then card type, then an optional
		 * device name that defaults to "USERCARD".
		 */
		public final void handleCardEvent(Parcel parcel) {
			int eventType = parcel.readInt();
			int packageNameId = parcel.readInt();
			int cardType = parcel.readInt();
			String deviceName = "USERCARD";
			CpuCard localCpuCard =null;
			if (parcel.dataAvail() > 0) {
				deviceName = parcel.readString();
			}
			// Card type 2 looks up a "CPU" card and type 3 a "PRO" card for the device name. Any
			// other type leaves the card null for the callback.
			if (cardType == 2) {
				localCpuCard = (CpuCard)AppConfigManager.getInstance(packageName).getCard(deviceName,"CPU");
			} else if (cardType == 3) {
				 localCpuCard = (CpuCard)AppConfigManager.getInstance(packageName).getCard(deviceName,"PRO");
			}
			// Event types 5 and 6 both go to onCardEvent5. Unlisted types do nothing, but the
			// handler has still been unregistered.
			switch(eventType){
			case 1:
				onCardEvent1(packageNameId,localCpuCard);
				break;
			case 2:
				onCardEvent2(packageNameId,localCpuCard);
				break;
			case 3:
				onCardEvent3(packageNameId,localCpuCard);
				break;
			case 4:
				onCardEvent4(packageNameId,localCpuCard);
				break;
			case 5:
			case 6:
				onCardEvent5(packageNameId,localCpuCard);
				break;
			case 7:
				onCardEvent7(packageNameId,localCpuCard);
				break;
			case 8:
				onCardEvent8(packageNameId,localCpuCard);
				break;
			default:
				break;
			}
		}

		@Override
		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}
		@Override
		public String getPackageName() {
			return packageName;
		}
	}

	/**
	 * Inner class, so every call made through it is tied to this client. The no-argument
	 * constructor, used only by sendVerifyResult, passes no service name.
	 */
	public abstract class ServiceCall
    	extends ParcelRequest {

		public ServiceCall() {
			super(EMV_SERVICE_ID);
		}

		public ServiceCall(String servName) {
			super(servName, EMV_SERVICE_ID);
		}
	}

	/**
	 * Sends the amount as 12-digit text and the AIDs as ExtendedAidConfig records.
	 * startTransaction picks CMD_START_EXTENDED_TRANSACTION when given this type.
	 */
	public static class ExtendedTransactionParams
			extends TransactionParams {

		/**
		 * Stays empty until setAmount runs, and writeAmount sends whatever it holds at that
		 * moment.
		 */
		public String amountText = "";

		public List<ExtendedAidConfig> extendedAids = new ArrayList<ExtendedAidConfig>();

		@Override
		public void setAmount(int amount) {
			// Zero-pads to twelve digits: 150 becomes "000000000150". A negative value such as -5
			// formats as "-00000000005", which fails the digit check below.
			setAmount(String.format("%012d", amount));
		}

		/**
		 * Accepts only exactly twelve ASCII digits, and throws IllegalArgumentException for
		 * anything else. A null argument fails on length() with NullPointerException.
		 */
		public void setAmount(String amount) {
			if (amount.length() != 12) {
				throw new IllegalArgumentException("amount format error!");
			}
			for (int i = 0; i < amount.length(); i++) {
				char c = amount.charAt(i);
				if ((c < '0') || (c > '9')) {
					throw new IllegalArgumentException("amount format error!");
				}
			}
			amountText = amount;
		}

		public void addExtendedAid(ExtendedAidConfig extendedAid) {
			extendedAids.add(extendedAid);
		}

		@Override
		@Deprecated
		public void addAid(TransactionParams.AidConfig aid) {
			// Always throws, so the base aids list stays empty. Callers must use addExtendedAid
			// instead.
			throw new IllegalAccessError("not support");
		}

		@Override
		public void writeAids(Parcel p) {
			// Overrides the base method so writeTo sends the extended list in its place: a count,
			// then one byte array per entry.
			p.writeInt(extendedAids.size());
			for (int i = 0; i < extendedAids.size(); i++) {
				p.writeByteArray(extendedAids.get(i).toBytes());
			}
		}

		@Override
		public void writeAmount(Parcel p) {
			// Overrides the base int amount, so in the extended layout the amount slot of writeTo
			// holds bytes instead of an int.
			p.writeByteArray(ByteUtils2.getBytes(amountText));
		}

		/**
		 * Same field names as TransactionParams.AidConfig, but the amount limits are 13-byte
		 * arrays instead of ints.
		 */
		public static class ExtendedAidConfig extends BaseRecord {

			public byte partSelect;
			public byte[] aid = new byte[16];
			public int aidLen;
			public byte[] ddol = new byte[252];
	        public int ddolLen;
	        public byte[] tdol = new byte[252];
	        public int tdolLen;
	        public byte tmType;
	        public byte ecflag;
	        public byte tmCap;
	        public byte forceOnline;

			public byte[] appVerNo = new byte[2];
			public byte[] lmt = new byte[13];
	        public byte[] floorLmt = new byte[13];
			public byte[] percent = new byte[3];
			public byte[] maxPercent = new byte[3];
			public byte[] tac_Default = new byte[5];
			public byte[] tac_Denial = new byte[5];
			public byte[] tac_Online = new byte[5];
			public byte[] tmCapAd = new byte[3];

			public byte[] ecLimt = new byte[13];
			public byte[] rfFloorLmt = new byte[13];
	        public byte[] rfLimt = new byte[13];
	        public byte[] rfCVMLimt = new byte[13];
			public byte[] flag9F66 = new byte[4];

			public void setFlagFor9F66(byte[] flags) {
    			copyBytes(flag9F66, flags);
    		}

			public void setEcLimt(byte[] limit) {
				copyBytes(ecLimt, limit);
			}

    		public void setRfLimt(byte[] limit) {
    			copyBytes(rfLimt, limit);
    		}

    		public void setRfFloorLmt(byte[] limit) {
    			copyBytes(rfFloorLmt, limit);
    		}

    		public void setRfCVMLimt(byte[] limit) {
    			copyBytes(rfCVMLimt, limit);
    		}

	        public void setEcflag(byte flag) {
	        	ecflag = flag;
	        }

    		public void setPartSelect(byte part) {
    			partSelect = part;
    		}
    		/**
    		 * aidLen records the argument's length, not the 16-byte buffer size. setDdol and
    		 * setTdol do the same with their 252-byte buffers.
    		 */
    		public void setAid(byte[] aid) {
    			copyBytes(this.aid, aid);
    			this.aidLen = aid.length;
    		}
    		public void setDdol(byte[] ddol) {
    			copyBytes(this.ddol, ddol);
    			this.ddolLen = ddol.length;
    		}
    		public void setTdol(byte[] tdol) {
    			copyBytes(this.tdol, tdol);
    			this.tdolLen = tdol.length;
    		}
    		public void setTmType(byte type) {
    			this.tmType = type;
    		}
    		public void setTmCapAd(byte[] cap) {
    			copyBytes(this.tmCapAd, cap);
    		}
    		public void setTmCap(byte cap) {
    			this.tmCap = cap;
    		}
    		public void setAppVerNo(byte[] no) {
    			copyBytes(this.appVerNo, no);
    		}
    		public void setLmt(byte[] limit) {
    			copyBytes(this.lmt, limit);
    		}
    		public void setPercent(byte[] percent) {
    			copyBytes(this.percent, percent);
    		}
    		public void setMaxPercent(byte[] maxPercent) {
    			copyBytes(this.maxPercent, maxPercent);
    		}
    		public void setTac_Denial(byte[] tac) {
    			copyBytes(this.tac_Denial, tac);
    		}
    		public void setTac_Online(byte[] tac) {
    			copyBytes(this.tac_Online, tac);
    		}
    		public void setTac_Default(byte[] tac) {
    			copyBytes(this.tac_Default, tac);
    		}
    		public void setFloorLmt(byte[] floorLmt) {
    			copyBytes(this.floorLmt, floorLmt);
    		}
    		/**
    		 * Stored as the byte 1 for true and 0 for false.
    		 */
    		public void setForceOnline(boolean forceOnline) {
    			this.forceOnline = (byte) (forceOnline ? 1 : 0);
    		}

			/**
			 * Names every field declared in this class and matches the AidConfig list exactly, so
			 * both record types expose the same names in the same order.
			 */
			@Override
			public String[] getFieldNames() {
				return new String[] { "aid", "aidLen", "partSelect", "ddol", "ddolLen", "tdol",
						"tdolLen", "tmType", "tmCap", "tmCapAd", "appVerNo", "lmt", "percent",
						"maxPercent", "tac_Denial", "tac_Online", "tac_Default", "floorLmt",
						"ecflag", "ecLimt", "rfFloorLmt", "rfLimt", "rfCVMLimt", "forceOnline",
						"flag9F66" };
			}
		}
	}

	/**
	 * Everything startTransaction sends. writeTo serializes it, and subclasses replace the aid and
	 * amount parts through writeAids and writeAmount.
	 */
	public static class TransactionParams {

		public int transType;
		public int logMode;
		public int amount;
		public int procCode;
		public int riskManageCheckFlag;
		public String merchantId;
		public String merchantName;
		public String terminalId;
		/**
		 * Same default as the listeners use when the service sends no device name.
		 */
		public String deviceName = "USERCARD";
		public byte[] terminalCap;
		public boolean supportGM;
		public int kernKind;
		public boolean supportEC = true;
		public int terminalTransactionCategoryCode;
		public CurrencyConfig terminalFixData;

		/**
		 * These lists start empty and are only appended to. writeTo sends each one as a count
		 * followed by one byte array per entry.
		 */
		public List<AidConfig> aids = new ArrayList<AidConfig>();
 		public List<CaPublicKey> caPublicKeys = new ArrayList<CaPublicKey>();
		public List<CapkInfo> revocations = new ArrayList<CapkInfo>();
		public boolean forceRflimitCheck;

		/**
		 * Base AID record with int limits. ExtendedTransactionParams rejects it and uses
		 * ExtendedAidConfig instead.
		 */
		public static class AidConfig
				extends BaseRecord {

			public byte[] aid = new byte[16];
			public int aidLen;
			public byte[] ddol = new byte[252];
	        public int ddolLen;
	        public byte[] tdol = new byte[252];
	        public int tdolLen;

	        public byte tmType;
			public byte tmCap;
	        public byte ecflag;
	        public byte partSelect;
	        public byte forceOnline;

	        public byte[] tmCapAd = new byte[3];
			public byte[] appVerNo = new byte[2];
			public int lmt;
	        public int floorLmt;
			public byte[] percent = new byte[3];
			public byte[] maxPercent = new byte[3];
			public byte[] tac_Denial = new byte[5];
			public byte[] tac_Online = new byte[5];
			public byte[] tac_Default = new byte[5];

			public int ecLimt;
	        public int rfFloorLmt;
	        public int rfLimt;
	        public int rfCVMLimt;

			public byte[] flag9F66 = new byte[4];

			public void setFlagFor9F66(byte[] flags) {
    			copyBytes(flag9F66, flags);
    		}

			public void setRfLimt(int limit) {
    			rfLimt = limit;
    		}

    		public void setRfFloorLmt(int limit) {
    			rfFloorLmt = limit;
    		}

    		public void setRfCVMLimt(int limit) {
    			rfCVMLimt = limit;
    		}

    		public void setPartSelect(byte part) {
    			partSelect = part;
    		}

    		public void setAid(byte[] aid) {
    			copyBytes(this.aid, aid);
    			this.aidLen = aid.length;
    		}
    		public void setDdol(byte[] ddol) {
    			copyBytes(this.ddol, ddol);
    			this.ddolLen = ddol.length;
    		}
    		public void setTdol(byte[] tdol) {
    			copyBytes(this.tdol, tdol);
    			this.tdolLen = tdol.length;
    		}
    		public void setTmType(byte type) {
    			this.tmType = type;
    		}
    		public void setTmCapAd(byte[] cap) {
    			copyBytes(this.tmCapAd, cap);
    		}
    		public void setTmCap(byte cap) {
    			this.tmCap = cap;
    		}
    		public void setAppVerNo(byte[] no) {
    			copyBytes(this.appVerNo, no);
    		}
    		public void setLmt(int limit) {
    			this.lmt = limit;
    		}
    		public void setPercent(byte[] percent) {
    			copyBytes(this.percent, percent);
    		}
    		public void setMaxPercent(byte[] maxPercent) {
    			copyBytes(this.maxPercent, maxPercent);
    		}
    		public void setTac_Denial(byte[] tac) {
    			copyBytes(this.tac_Denial, tac);
    		}
    		public void setTac_Online(byte[] tac) {
    			copyBytes(this.tac_Online, tac);
    		}
    		public void setTac_Default(byte[] tac) {
    			copyBytes(this.tac_Default, tac);
    		}
    		public void setFloorLmt(int floorLmt) {
    			this.floorLmt = floorLmt;
    		}
    		public void setEcflag(byte flag) {
    			ecflag = flag;
    		}

			public void setEcLimt(int limit) {
				ecLimt = limit;
			}

    		public void setForceOnline(boolean forceOnline) {
    			this.forceOnline = (byte) (forceOnline ? 1 : 0);
    		}

			@Override
			public String[] getFieldNames() {
				return new String[] { "aid", "aidLen", "partSelect", "ddol", "ddolLen", "tdol",
						"tdolLen", "tmType", "tmCap", "tmCapAd", "appVerNo", "lmt", "percent",
						"maxPercent", "tac_Denial", "tac_Online", "tac_Default", "floorLmt",
						"ecflag", "ecLimt", "rfFloorLmt", "rfLimt", "rfCVMLimt", "forceOnline",
						"flag9F66" };
			}
		}

		public void setLogMode(int logMode) {
			this.logMode = logMode;
		}

		public void setTerminalTransactionCategoryCode(int v) {
			this.terminalTransactionCategoryCode = v;
		}

		/**
		 * Plain int amount. ExtendedTransactionParams overrides this and formats the value as
		 * twelve digits.
		 */
		public void setAmount(int amount) {
			this.amount = amount;
		}

		public void setProcCode(int procCode) {
			this.procCode = procCode;
		}


		public void setRiskManageCheckFlag(int riskManageCheckFlag) {
			this.riskManageCheckFlag = riskManageCheckFlag;
		}

		public void setMerchantId(String merchantId) {
			this.merchantId = merchantId;
		}

		public void setMerchantName(String merchantName) {
			this.merchantName = merchantName;
		}
		public void setTerminalId(String terminalId) {
			this.terminalId = terminalId;
		}
		public void setDeviceName(String dev) {
			deviceName = dev;
		}
		public void setSupportGM(boolean b) {
			supportGM = b;
		}

		public void setSupportEC(boolean b) {
			supportEC = b;
		}

		public void setTerminalCap(byte[] b) {
			this.terminalCap = b;
		}

		public void setKernKind(int kernKind) {
			this.kernKind = kernKind;
		}
		public void setForceRflimitCheck(boolean set) {
			this.forceRflimitCheck = set;
		}

 		public void addAid(AidConfig aid) {
			this.aids.add(aid);
		}

 		public void addCapk(CaPublicKey capk) {
 			this.caPublicKeys.add(capk);
 		}

 		public void addRevocation(CapkInfo revocation) {
 			this.revocations.add(revocation);
 		}

 		public void setTerminalFixData(CurrencyConfig config) {
 			this.terminalFixData = config;
 		}

		/**
		 * Overridable hook for the aids slot of writeTo. The count is written first so the reader
		 * knows how many arrays follow.
		 */
		public void writeAids(Parcel p) {
			p.writeInt(aids.size());
			for (int i = 0; i < aids.size(); i++) {
				p.writeByteArray(aids.get(i).toBytes());
			}
		}

		public void writeRevocations(Parcel p) {
			p.writeInt(revocations.size());
			for (CapkInfo revocation : revocations) {
				p.writeByteArray(revocation.toBytes());
			}
		}

		/**
		 * Overridable hook for the amount slot of writeTo: an int here, 12-digit text in the
		 * extended subclass.
		 */
		public void writeAmount(Parcel p) {
			p.writeInt(amount);
		}

        /**
         * Writes every field in a fixed order with no tags, so adding, removing or reordering a
         * write breaks the reader. New fields can only go where the reader expects them.
         */
        public void writeTo(Parcel p) {
			p.writeInt(transType);
			p.writeInt(kernKind);
			p.writeInt(logMode);
			// terminalFixData has to be set before this call, because its toBytes is called with
			// no null check.
			p.writeByteArray(terminalFixData.toBytes());
			writeAids(p);
			p.writeInt(caPublicKeys.size());
			for (int i = 0; i < caPublicKeys.size(); i++) {
				p.writeByteArray(caPublicKeys.get(i).toBytes());
			}
			writeAmount(p);
			p.writeInt(procCode);
			// A null merchant or terminal string is sent as an empty array, so the slot is always
			// present in the parcel.
			byte[] emptyArray = new byte[0];
			p.writeByteArray(merchantId == null ? emptyArray
					: ByteUtils2.getBytes(merchantId));
			p.writeByteArray(terminalId == null ? emptyArray
					: ByteUtils2.getBytes(terminalId));
			p.writeByteArray(merchantName == null ? emptyArray
					: ByteUtils2.getBytes(merchantName));
			p.writeInt(terminalTransactionCategoryCode);
			p.writeInt(riskManageCheckFlag);
			// Booleans are sent as the ints 1 and 0.
			p.writeInt(supportEC ? 1 : 0);
			// Sent as set, unlike the string fields above it, which get an empty-array fallback.
			p.writeByteArray(terminalCap);
			p.writeByteArray(ByteUtils2.getBytes(deviceName));
			p.writeInt(supportGM ? 1 : 0);
			writeRevocations(p);
			p.writeInt(forceRflimitCheck ? 1 : 0);
		}
	}

    /**
     * Writes protocol, card type and flags, then the device name only when one is set. The reply's
     * candidate list is read into the caller's list and the request's int is returned.
     */
    public int sendCardRequest(
            final CardReaderConfig config,
            final int flags,
            final List<CandidateAppInfo> candidateAppInfo) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(config.getProtocol());
                request.writeInt(config.getCardType());
                request.writeInt(flags);
                // Nothing marks an absent device name, so the request simply ends after the flags.
                if (config.getDeviceName() != null) {
                    request.writeByteArray(ByteUtils2.getBytes(config.getDeviceName()));
                }
            }

            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(
                		response,
                		CandidateAppInfo.class,
                		candidateAppInfo);
            }
        }.request(CMD_CARD_REQUEST);
    }

    /**
     * Unlike sendCardRequest, this request sends no flags. The reply carries the brand int before
     * the candidate list.
     */
    public int sendCardRequestWithBrand(
    		final CardReaderConfig config,
    		final CardBrand cardBrand,
    		final List<CandidateAppInfo> candidateAppInfo) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	 request.writeInt(config.getProtocol());
                 request.writeInt(config.getCardType());
                 if (config.getDeviceName() != null) {
                     request.writeByteArray(ByteUtils2.getBytes(config.getDeviceName()));
                 }
            }
            @Override
            public void readResponse(Parcel response) {
            	// An empty reply leaves both cardBrand and the list untouched.
            	if (response.dataAvail() > 0) {
            		cardBrand.setValue(response.readInt());
             	    ParcelRequest.readInto(
                        response,
                        CandidateAppInfo.class,
                        candidateAppInfo);
            	}
            }
         }.request(CMD_CARD_REQUEST_WITH_BRAND);
     }

    /**
     * Same request layout as sendCardRequest, but the reply is read as AidInfo records and only
     * when data is present.
     */
    public int sendCardAids(
    		final CardReaderConfig config,
    		final int flags,
            final List<AidInfo> aids) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(config.getProtocol());
                request.writeInt(config.getCardType());
                request.writeInt(flags);
                if (config.getDeviceName() != null) {
                    request.writeByteArray(ByteUtils2.getBytes(config.getDeviceName()));
                }
            }

            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    ParcelRequest.readInto(
                        response,
                        AidInfo.class,
                        aids);
                }
            }
        }.request(CMD_CARD_AIDS);
    }

    /**
     * Sends the code with an empty body and ignores any reply data. The result is whatever request
     * returns for that code.
     */
    public final int sendCommand(int command) {
        return new ServiceCall(packageName) {
            @Override
            public void readResponse(Parcel response) {
            }

            @Override
            public void writeRequest(Parcel request) {
            }
        }.request(command);
    }

    /**
     * The get... and query... wrappers return the int from sendCommand directly.
     */
    public int getKernelMode() {
        return sendCommand(CMD_GET_KERNEL_MODE);
    }

    public int getKernelType() {
        return sendCommand(CMD_GET_KERNEL_TYPE);
    }

    public int getKernelVersion() {
        return sendCommand(CMD_GET_KERNEL_VERSION);
    }

    public int getKernelStatus() {
        return sendCommand(CMD_GET_KERNEL_STATUS);
    }

    public int getTermMode() {
        return sendCommand(CMD_GET_TERM_MODE);
    }

    public int getTermType() {
        return sendCommand(CMD_GET_TERM_TYPE);
    }

    public int getTermVersion() {
        return sendCommand(CMD_GET_TERM_VERSION);
    }

    public int getTermStatus() {
        return sendCommand(CMD_GET_TERM_STATUS);
    }

    /**
     * getCAPKeyNum and getAidNum also come from sendCommand, so the count is the request's int
     * result.
     */
    public int getCAPKeyNum() {
        return sendCommand(CMD_GET_CAPK_NUM);
    }

    public int getAidNum() {
        return sendCommand(CMD_GET_AID_NUM);
    }

    /**
     * setKernKind and setBlackMatchResult discard the request's int result.
     */
    public void setKernKind(final int arg) {
        new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_SET_KERN_KIND);
    }

    public void setBlackMatchResult(final int arg) {
        new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_SET_BLACK_MATCH_RESULT);
    }

    /**
     * sendTwoInts and sendThreeInts write their arguments in parameter order and read no reply
     * data.
     */
    public int sendTwoInts(final int arg1, final int arg2) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg1);
                request.writeInt(arg2);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_TWO_INTS);
    }

    public int sendThreeInts(final int arg1, final int arg2, final int arg3) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg1);
                request.writeInt(arg2);
                request.writeInt(arg3);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_THREE_INTS);
    }

    /**
     * The config object is written through writeItem, and any reply data is ignored.
     */
    public int sendCurrencyConfig(final CurrencyConfig fixParams) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeItem(request, fixParams);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_SET_CURRENCY_CONFIG);
    }

    public int sendTerminalConfig(final TerminalConfig2 terminalConfig) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeItem(request, terminalConfig);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_SET_TERMINAL_CONFIG);
    }

    /**
     * Same body as sendTerminalConfig, but it sends CMD_SET_TERMINAL_CONFIG2.
     */
    public int sendTerminalConfig2(final TerminalConfig2 terminalConfig) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeItem(request, terminalConfig);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_SET_TERMINAL_CONFIG2);
    }

	/**
	 * The old listener is unregistered before a new one is built and registered under the same
	 * package name, so this client keeps a single kernel listener.
	 */
	public final void refreshKernelListener() {
		MasterControlClient client = MasterControlClient.getInstance();
		if (kernelListener != null) {
			// Scoped to this client's package name, as in setBlackEventHandler.
			client.unregisterListener(packageName, kernelListener);
		}
		kernelListener = new KernelEventListener();
		client.registerListener(packageName, kernelListener);
	}
	/**
	 * The handler is stored before the listener is rebuilt, so the new listener sees it from its
	 * first event. The inline steps match refreshKernelListener.
	 */
	public void setBlackEventHandler(BlackEventHandler handler) {
		this.blackHandler = handler;
		// Removal and registration here are scoped to packageName, as in
		// refreshKernelListener.
		if (kernelListener != null) {
			MasterControlClient.getInstance().unregisterListener(packageName, kernelListener);
		}
		kernelListener = new KernelEventListener();
		MasterControlClient.getInstance().registerListener(packageName, kernelListener);
	}
	/**
	 * The setter stores the handler and then rebuilds the kernel listener.
	 * setVerifyOfflinePinHandler works the same way.
	 */
	public void setPaypassEventHandler(PaypassEventHandler handler) {
		this.paypassHandler = handler;
		refreshKernelListener();
	}
	public void setVerifyOfflinePinHandler(VerifyOfflinePinHandler handler) {
		this.verifyPinHandler = handler;
		refreshKernelListener();
	}
	/**
	 * Only a request result of exactly 1 counts as ready. In that case the package's listeners
	 * with id 1537, the TransactionEventHandler id, are removed and true is returned.
	 */
	public boolean notifyKernelIfReady() {
		if (sendCommand(CMD_TERMINAL_READY) == 1) {
			MasterControlClient.getInstance().removeListeners(
					packageName,
					1537);
			return true;
		}
		return false;
	}

	/**
	 * The handler gets this client's package name and is registered before the request, so it is
	 * in place when the service reports events. A handler passed in again is simply registered
	 * again.
	 */
	public void startTransaction(final TransactionParams transactionParams, TransactionEventHandler transactionEventHandler) {
		TransactionEventHandler.runFinish(transactionEventHandler);
		transactionEventHandler.setPackageName(packageName);
		MasterControlClient.getInstance().registerListener(packageName, transactionEventHandler);
		// Sends CMD_START_EXTENDED_TRANSACTION when the params are the extended subclass and
		// CMD_START_TRANSACTION otherwise. The request's int result is discarded.
		new ServiceCall(packageName) {

			@Override
			public void readResponse(Parcel response) {
			}

			@Override
			public void writeRequest(Parcel request) {
				// The client name goes first, in the platform's default charset, and the
				// parameters follow in writeTo's order.
				request.writeByteArray(TransactionEventHandler.SERVICE_CLIENT_NAME.getBytes());
				transactionParams.writeTo(request);
			}

		}.request(transactionParams instanceof ExtendedTransactionParams
				? CMD_START_EXTENDED_TRANSACTION
				: CMD_START_TRANSACTION);
	}

	/**
	 * Uses the ServiceCall that passes no package name. It is called from handleVerifyOfflinePin
	 * right after the handler fills result.
	 */
	public void sendVerifyResult(final OfflinePinVerifyResult result) {
		new ServiceCall() {
			@Override
			public void readResponse(Parcel response) {
			}

			@Override
			public void writeRequest(Parcel request) {
				result.writeTo(request);
			}
		}.request(CMD_VERIFY_RESULT);
	}

	/**
	 * The reply bytes are decoded through ByteUtils2 and collected. An empty result, or no reply
	 * at all, returns null and never an empty string.
	 */
	public String readText(final int type) {
		final StringBuffer sb = new StringBuffer();
		new ServiceCall(packageName) {

			@Override
			public void readResponse(Parcel response) {
				sb.append(ByteUtils2.getString(response.createByteArray()));
			}

			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(type);
			}
		}.request(CMD_READ_TEXT);
		if (sb.length() == 0) {
			return null;
		} else {
			return sb.toString();
		}

	}

	/**
	 * Always sends 0 as its argument. As with readText, empty text comes back as null.
	 */
	public String getKernelLog() {
		final StringBuffer sb = new StringBuffer();
		new ServiceCall(packageName) {

			@Override
			public void readResponse(Parcel response) {
				sb.append(ByteUtils2.getString(response.createByteArray()));
			}

			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(0);
			}
		}.request(CMD_GET_KERNEL_LOG);
		if (sb.length() == 0) {
			return null;
		} else {
			return sb.toString();
		}
	}

    /**
     * Writes cmd as the only argument and fills the caller's list with the returned keys.
     */
    public int sendCaPublicKeys(
            final int cmd,
            final List<CaPublicKey> caPublicKeys) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(cmd);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(response,
                		CaPublicKey.class,
                		caPublicKeys);
            }
        }.request(CMD_CA_PUBLIC_KEYS);
    }

    public int sendCaPublicKeyCommand30(final CaPublicKey caPublicKey) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeItem(request, caPublicKey);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_CA_PUBLIC_KEY);
    }

    /**
     * Sends only the index. caPublicKey is filled only when the reply carries data, so callers
     * should check the returned int before trusting it.
     */
    public int sendCaPublicKey(
    		final int index,
            final CaPublicKey caPublicKey) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
    			request.writeInt(index);
            }
            @Override
            public void readResponse(Parcel response) {
    			if (response.dataAvail() > 0) {
    				 ParcelRequest.readItem(response, caPublicKey);
    			}
            }
        }.request(CMD_GET_CA_PUBLIC_KEY);
    }

    /**
     * Sends the rid bytes and then the index, and fills key only when the reply has data.
     */
    public int sendKeyData(
            final byte[] rid,
            final int index,
            final CaPublicKey key) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeByteArray(rid);
                request.writeInt(index);
            }

            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    ParcelRequest.readItem(response, key);
                }
            }
        }.request(CMD_KEY_DATA);
    }

    /**
     * The whole list goes out through writeList in one request.
     */
    public int sendAidNameInfos(final List<AidNameInfo> aidNameInfos) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeList(request, aidNameInfos);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_AID_NAME_INFOS);
    }

    /**
     * Sends flags and fills aidNameInfo only when the reply has data.
     */
    public int sendAidNameInfo(
    		final int flags,
            final AidNameInfo aidNameInfo) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(flags);
            }

            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    ParcelRequest.readItem(response, aidNameInfo);
                }
            }
        }.request(CMD_AID_NAME_INFO);
    }

    /**
     * Sends an empty request and appends the returned records to the caller's list.
     */
    public int sendAidNameInfoList(final List<AidNameInfo> aidNameInfos) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    ParcelRequest.readInto(response, AidNameInfo.class, aidNameInfos);
                }
            }
        }.request(CMD_AID_NAME_INFO_LIST);
    }

    /**
     * Writes the strings and then flags. returnData takes the reply bytes in place of whatever it
     * held.
     */
    public int sendStringList(
            final List<String> contexts,
            final int flags,
            final BytesBuffer returnData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeStringList(request, contexts);
                request.writeInt(flags);
            }
            @Override
            public void readResponse(Parcel response) {
                returnData.setData(response.createByteArray());
            }
        }.request(CMD_STRING_LIST);
    }

    /**
     * The reply holds the candidate list followed by a byte array, so the two reads must stay in
     * this order. Passing a null returnData skips the second read.
     */
    public int sendCandidates(
            final int index,
            final List<CandidateAppInfo> candidateAppInfo,
            final BytesBuffer returnData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(index);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(response, CandidateAppInfo.class, candidateAppInfo);
                if (returnData != null) {
                	returnData.setData(response.createByteArray());
                }
            }
        }.request(CMD_CANDIDATES);
    }

    /**
     * Sends the code and reads the reply into cardAuthData with no data check.
     */
    public int sendCodeReceiveAuth(
            final int code,
            final CardAuthData cardAuthData) {
        return new ServiceCall(packageName) {
             @Override
             public void writeRequest(Parcel request) {
                 request.writeInt(code);
             }

             @Override
             public void readResponse(Parcel response) {
                 ParcelRequest.readItem(response, cardAuthData);
             }
        }.request(CMD_CODE_RECEIVE_AUTH);
    }

    /**
     * The pin bytes are written as given, and the reply fills authData.
     */
    public int sendCardAuthData(
            final byte[] pin,
            final CardAuthData authData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(pin);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readItem(response, authData);
            }
        }.request(CMD_CARD_AUTH_DATA);
    }

    public int receiveCardAuthData(final CardAuthData authData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readItem(response, authData);
            }
        }.request(CMD_RECEIVE_CARD_AUTH_DATA);
    }

    /**
     * transactionData is left as it was when the reply is empty.
     */
    public int receiveTransactionData(final TransactionData transactionData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }
            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    ParcelRequest.readItem(response, transactionData);
                }
            }
        }.request(CMD_RECEIVE_TRANSACTION_DATA);
    }

    /**
     * buffer is replaced only when the reply carries data.
     */
    public int sendIntReceiveBuffer(
            final int arg,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg);
            }
            @Override
            public void readResponse(Parcel response) {
            	if (response.dataAvail() > 0) {
                    buffer.setData(response.createByteArray());
                }
            }
        }.request(CMD_INT_RECEIVE_BUFFER);
    }

    /**
     * Writes the aid bytes, kernType and capk bytes in that order.
     */
    public int sendThreeItems(
    		final byte[] aid,
            final int kernType,
            final byte[] capk) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(aid);
                request.writeInt(kernType);
                request.writeByteArray(capk);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_THREE_ITEMS);
    }

    public int sendTwoBytesAndIntCommand20(
            final byte[] publicExponent,
            final byte[] rid,
            final int index) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeByteArray(publicExponent);
            	request.writeByteArray(rid);
                request.writeInt(index);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_TWO_BYTES_AND_INT);
    }

    /**
     * The flag is sent as 1 or 0. The reply int is narrowed to its low byte, so 0x1E5 becomes
     * 0xE5.
     */
    public int sendFlagsRequest(
    		final boolean flag,
    		final int arg,
            final VerifyResultFlags flags) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeInt(flag ? 1 : 0);
                request.writeInt(arg);
            }

            @Override
            public void readResponse(Parcel response) {
                flags.setData((byte) response.readInt());
            }
        }.request(CMD_FLAGS_REQUEST);
    }

    /**
     * Same low-byte narrowing as sendFlagsRequest, applied to the check flags.
     */
    public int receiveCheckFlags(final CheckFlags flags) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                flags.setData((byte) response.readInt());
            }
        }.request(CMD_RECEIVE_CHECK_FLAGS);
    }

    /**
     * The first reply array goes to buffer1 and the second to buffer2. Both are left alone when
     * the reply is empty.
     */
    public int receiveTwoBuffers(
            final BytesBuffer buffer1,
            final BytesBuffer buffer2) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                if (response.dataAvail() > 0) {
                    buffer1.setData(response.createByteArray());
                    buffer2.setData(response.createByteArray());
                }
            }
        }.request(CMD_RECEIVE_TWO_BUFFERS);
    }

    /**
     * text is turned into bytes with ByteUtils.hexToBytes before sending. sendTextForResult and
     * sendTextForData do the same and differ only in command code.
     */
    public int sendTextForBuffer(
    		final String text,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(ByteUtils.hexToBytes(text));
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_TEXT_FOR_BUFFER);
    }

    public int sendTextForResult(
    		final String text,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(ByteUtils.hexToBytes(text));
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_TEXT_FOR_RESULT);
    }

    public int sendTextForData(
    		final String text,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(ByteUtils.hexToBytes(text));
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_TEXT_FOR_DATA);
    }

    /**
     * Clears the caller's buffer before appending, so earlier contents never mix with the reply.
     */
    public int receiveText(final StringBuffer text) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                text.setLength(0);
                text.append(ByteUtils2.getString(response.createByteArray()));
            }
        }.request(CMD_RECEIVE_TEXT);
    }

    /**
     * receiveValue, receiveResult, receiveData and receiveBuffer each send an empty request and
     * replace the buffer's data with the reply bytes.
     */
    public int receiveValue(final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_RECEIVE_VALUE);
    }

    /**
     * The reset methods drop the int result of sendCommand, so a failure is not reported to the
     * caller.
     */
    public void resetTransState() {
        sendCommand(CMD_RESET_TRANS_STATE);
    }

    public void resetCapkState() {
        sendCommand(CMD_RESET_CAPK_STATE);
    }

    public void resetLogState() {
        sendCommand(CMD_RESET_LOG_STATE);
    }

    public void resetAidState() {
           sendCommand(CMD_RESET_AID_STATE);
    }

    /**
     * returnData carries data both ways: its current bytes are sent when present, and then it is
     * overwritten with the reply. A null returnData sends and receives only the two ints.
     */
    public int sendTwoIntsAndBuffer(
            final int arg1,
            final int arg2,
            final BytesBuffer returnData) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg1);
                request.writeInt(arg2);
                if (returnData != null && returnData.getData() != null) {
                	request.writeByteArray(returnData.getData());
                }
            }

            @Override
            public void readResponse(Parcel response) {
                if (returnData != null) {
                	returnData.setData(response.createByteArray());
                }
            }
        }.request(CMD_TWO_INTS_AND_BUFFER);
    }

    public int receiveResult(final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_RECEIVE_RESULT);
    }

    public int receiveData(final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_RECEIVE_DATA);
    }

    public int receiveBuffer(final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_RECEIVE_BUFFER);
    }

    /**
     * The reply's first int goes into the holder.
     */
    public int receiveIntResult(final IntResultHolder intResultHolder) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }
            @Override
            public void readResponse(Parcel response) {
                intResultHolder.setData(response.readInt());
            }
        }.request(CMD_RECEIVE_INT_RESULT);
    }

    /**
     * Sends arg and replaces buffer's data with the reply bytes, with no data check.
     */
    public int sendIntGetData(final int arg,
    							final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg);
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_INT_GET_DATA);
    }

	/**
	 * sendIntCommand55 and sendIntCommand56 write their int and ignore any reply data.
	 */
	public int sendIntCommand55(final int arg) {
		return new ServiceCall(packageName) {
			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(arg);
			}
			@Override
			public void readResponse(Parcel response) {
			}
        }.request(CMD_INT_COMMAND_55);
	}

	public int sendIntCommand56(final int arg) {
		return new ServiceCall(packageName) {
			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(arg);
			}

			@Override
			public void readResponse(Parcel response) {
			}
		}.request(CMD_INT_COMMAND_56);
	}

	/**
	 * Writes both ints and stores the reply bytes in buffer.
	 */
	public int sendIntsForBuffer(
    		final int arg1,
    		final int arg2,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg1);
                request.writeInt(arg2);
            }

            @Override
            public void readResponse(Parcel response) {
            	buffer.setData(response.createByteArray());
            }
        }.request(CMD_INTS_FOR_BUFFER);
    }

	public int sendIntCommand109(final int arg) {
		return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeInt(arg);
            }

            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_INT_COMMAND_109);
	}

	/**
	 * sendIntCommand4, sendIntCommand37 and sendIntCommand202 differ only in command code. Each
	 * writes its int and returns the request's result.
	 */
	public int sendIntCommand4(final int command) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeInt(command);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_INT_COMMAND_4);
    }

    public int sendIntCommand37(final int command) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeInt(command);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_INT_COMMAND_37);
    }

    public int sendIntCommand202(final int command) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeInt(command);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_INT_COMMAND_202);
    }

    /**
     * Sends flags and fills the caller's list with candidate records.
     */
    public int sendCandidateList(
    		final int flags,
            final List<CandidateAppInfo> candidateAppInfos) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeInt(flags);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(response, CandidateAppInfo.class, candidateAppInfos);
            }
        }.request(CMD_CANDIDATE_LIST);
    }

    /**
     * amout is sent as a bare int with no formatting, unlike ExtendedTransactionParams amounts.
     */
    public int sendIntCommand61(final int amout) {
		return new ServiceCall(packageName) {
			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(amout);
			}

			@Override
			public void readResponse(Parcel response) {
			}
		}.request(CMD_INT_COMMAND_61);
	}

    /**
     * Sends CMD_COMMAND_7 with no body. Like sendCommand, it returns only the request's int.
     */
    public int sendCommand7() {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_COMMAND_7);
    }

    /**
     * The index list goes out through writeList in one request.
     */
    public int sendCapkIndexes(final List<CapkIndex> capkIndexes) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                writeList(request, capkIndexes);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_CAPK_INDEXES);
    }

    /**
     * Sends data raw and t2 after ByteUtils.hexToBytes, then stores the reply bytes in buffer.
     */
    public int sendBytesAndText(
    		final byte[] data,
    		final String t2,
            final BytesBuffer buffer) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(data);
                request.writeByteArray(ByteUtils.hexToBytes(t2));
            }

            @Override
            public void readResponse(Parcel response) {
                buffer.setData(response.createByteArray());
            }
        }.request(CMD_BYTES_AND_TEXT);
    }

    /**
     * The pan bytes are sent as given, and any reply data is ignored.
     */
    public int sendBytesCommand13(final byte[] pan) {
        return new ServiceCall(packageName) {
			@Override
			public void writeRequest(Parcel request) {
		        request.writeByteArray(pan);
			}

			@Override
			public void readResponse(Parcel response) {
			}
        }.request(CMD_BYTES_COMMAND_13);
   }

    /**
     * params is app.emv.TransactionParams, not the nested TransactionParams class, and it is
     * written through writeItem after the int flag.
     */
    public int sendCodedParamsAndCandidates(
            final int flag,
            final app.emv.TransactionParams params,
            final List<CandidateAppInfo> candidateAppInfo) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeInt(flag);
                writeItem(request, params);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(response, CandidateAppInfo.class, candidateAppInfo);
            }
        }.request(CMD_CODED_PARAMS_AND_CANDIDATES);
    }

    /**
     * Same layout as sendCodedParamsAndCandidates, with forceApp in the first slot, but it sends
     * CMD_PARAMS_AND_CANDIDATES.
     */
    public int sendParamsAndCandidates(
            final int forceApp,
            final app.emv.TransactionParams params,
            final List<CandidateAppInfo> candidateAppInfo) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeInt(forceApp);
                writeItem(request, params);
            }
            @Override
            public void readResponse(Parcel response) {
                ParcelRequest.readInto(response, CandidateAppInfo.class, candidateAppInfo);
            }
        }.request(CMD_PARAMS_AND_CANDIDATES);
    }

    public int queryCommand201() {
        return sendCommand(CMD_QUERY_201);
    }

    public int queryCommand203() {
        return sendCommand(CMD_QUERY_203);
    }

    public int queryCommand204() {
        return sendCommand(CMD_QUERY_204);
    }

    public int queryCommand205() {
        return sendCommand(CMD_QUERY_205);
    }

    public int queryCommand206() {
        return sendCommand(CMD_QUERY_206);
    }

    public int queryCommand207() {
        return sendCommand(CMD_QUERY_207);
    }

    /**
     * sendBytesCommand208, sendBytesCommand306 and sendBytesCommand22 each send one byte array and
     * ignore any reply data.
     */
    public int sendBytesCommand208(final byte[] data) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
            	request.writeByteArray(data);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_BYTES_COMMAND_208);
    }

    public int sendIntCommand107(final int arg1) {
		return new ServiceCall(packageName) {

			@Override
			public void writeRequest(Parcel request) {
				request.writeInt(arg1);
			}

			@Override
			public void readResponse(Parcel response) {
			}
		}.request(CMD_INT_COMMAND_107);
	}

	public int sendBytesCommand306(final byte[] bytes) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeByteArray(bytes);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_BYTES_COMMAND_306);
    }

	/**
	 * Writes the bytes and then flags. sendBytesAndIntCommand29 uses the same layout under its own
	 * code.
	 */
	public int sendBytesAndIntCommand24(final byte[] bytes, final int flags) {
        return new ServiceCall(packageName) {
            @Override
            public void writeRequest(Parcel request) {
                request.writeByteArray(bytes);
                request.writeInt(flags);
            }
            @Override
            public void readResponse(Parcel response) {
            }
        }.request(CMD_BYTES_AND_INT_24);
    }

	/**
	 * capkInfo is written through writeItem, and any reply data is ignored.
	 */
	public int sendCapkInfoCommand59(final CapkInfo capkInfo  ) {
		return new ServiceCall(packageName) {

			@Override
			public void writeRequest(Parcel request) {
				writeItem(request, capkInfo);
			}

			@Override
			public void readResponse(Parcel response) {
            }
		}.request(CMD_CAPK_INFO);
	}

	public int sendBytesAndIntCommand29(final byte[] bytes,  final int command) {
        return new ServiceCall(packageName){
            @Override
            public void writeRequest(Parcel p) {
            	p.writeByteArray(bytes);
                p.writeInt(command);
            }

            @Override
            public void readResponse(Parcel p) {
            }
        }.request(CMD_BYTES_AND_INT_29);
     }

	public int sendBytesCommand22(final byte[] bytes) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeByteArray(bytes);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_BYTES_COMMAND_22);
    }

	/**
	 * Writes the int and returns the request's result for CMD_INT_COMMAND_305.
	 */
	public int sendIntCommand305(final int command) {
       return new ServiceCall(packageName){
           @Override
           public void writeRequest(Parcel p) {
               p.writeInt(command);
           }

           @Override
           public void readResponse(Parcel p) {
           }
       }.request(CMD_INT_COMMAND_305);
    }
}
