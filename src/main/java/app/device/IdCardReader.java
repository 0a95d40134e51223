/*
 * Drives an identity-card reader for a client package through MasterControlClient. Most calls are
 * synchronous: each sends the device name, reads an int result code from the reply, and reads a
 * byte array when that code is 0. readCardInfo turns the reply bytes into a CardInfo by parsing a
 * size header, fixed-width text fields, a picture and an optional fingerprint. Asynchronous
 * reading uses startListening with an IdCardListener registered in ObjectRegistry under
 * listenerId; the listener detaches itself when its result arrives. Readers are kept one per
 * package in a static map.
 */
package app.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import codec.ByteUtils;
import device.msg.EncodingUtils;
import device.msg.HandlerProxy;
import listener.BaseListener;
import runtime.MasterControlClient;
import runtime.ObjectRegistry;

import java.util.HashMap;
import java.util.Map;

public class IdCardReader
{
  public static final int CODE_0 = 0;
  public static final int CODE_161 = 161;
  public static final int CODE_162 = 162;
  public static final int CODE_139 = 139;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_11 = 11;
  /**
   * One reader per client package; getOrCreate and remove lock on the map itself.
   */
  public static Map<String, IdCardReader> instances = new HashMap();
  public String deviceName;
  public String packageName;
  /**
   * Registry id of the active listener, as returned by ObjectRegistry.register and used by
   * detachListener.
   */
  public int listenerId = 0;

  public static IdCardReader getOrCreate(String packageName) {
    synchronized (instances) {
      if (!instances.containsKey(packageName)) {
        IdCardReader card = new IdCardReader();
        card.packageName = packageName;
        instances.put(packageName, card);
        return card;
      }
      return instances.get(packageName);
    }
  }

  public static void remove(String packageName) {
    synchronized (instances) {
      if (instances.containsKey(packageName))
        instances.remove(packageName);
    }
  }

  public IdCardReader()
  {
    this("");
  }

  /**
   * Returns the first int of the reply unchanged; a RequestException from the service propagates
   * to the caller.
   */
  public int getStatus()
    throws RequestException
  {
    Parcel data = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1799, data, reply);
      return reply.readInt();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  public int getMode()
    throws RequestException
  {
    Parcel data = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      reply = Parcel.obtain();
      MasterControlClient.getInstance().sendCode(this.packageName, 1798, data, reply);
      return reply.readInt();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  public void close()
    throws RequestException
  {
    Parcel param = newParcel();
    try {
      MasterControlClient.getInstance().sendCommand(this.packageName, 1804, param);
    } finally {
      param.recycle();
    }
  }

  /**
   * Returns the reply's result code. The buffer receives the data only when that code is 0; on any
   * other code it is left untouched.
   */
  public int readData(BytesBuffer bytes)
    throws RequestException
  {
    Parcel param = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1800, param, reply);
      int retCode = reply.readInt();
      if (0 == retCode)
      {
        byte[] data = reply.createByteArray();

        bytes.setData(data);
      }

      return retCode;
    } finally {
      param.recycle();
      reply.recycle();
    }
  }

  /**
   * Every device request except setParameter starts with this parcel so the service knows which
   * reader is meant. Callers may append more values and must recycle it.
   */
  public final Parcel newParcel()
  {
    Parcel param = Parcel.obtain();
    param.writeByteArray(EncodingUtils.toBytes(this.deviceName));
    return param;
  }

  /**
   * Example: with containsPic true and a first code of 0, the text, the picture bytes and any
   * fingerprint are parsed from the info block. The picture is then sent back under request 1805
   * and replaced by the reply's array only when that second code is also 0; otherwise the block's
   * picture stays. The first error code is stored even when nonzero, and in that case every text
   * field stays null and isValid returns false.
   */
  public final CardInfo readCardInfo(boolean containsPic)
    throws RequestException
  {
    Parcel param = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1794, param, reply);
      int errorCode = reply.readInt();
      CardInfo card = new CardInfo();
      if (0 == errorCode) {
        byte[] info = reply.createByteArray();
        card.parseInfo(info);
        if (containsPic)
        {
          // The first parcel is recycled and replaced, so the finally block recycles the new one,
          // which carries the picture after the device name.
          param.recycle();
          param = newParcel();
          param.writeByteArray(card.getPicture());

          // The reply parcel is reused, so it is rewound and the second answer is read from its
          // start.
          reply.setDataPosition(0);
          MasterControlClient.getInstance().sendCode(this.packageName, 1805, param, reply);
          if (0 == reply.readInt())
            card.setPicture(reply.createByteArray());
        }
      }
      card.setErrorCode(errorCode);
      return card;
    } finally {
      param.recycle();
      reply.recycle();
    }
  }

  public int readFingerData(BytesBuffer bytes)
    throws RequestException
  {
    Parcel param = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1801, param, reply);
      int retCode = reply.readInt();
      if (0 == retCode)
      {
        byte[] data = reply.createByteArray();

        bytes.setData(data);
      }
      return retCode;
    } finally {
      param.recycle();
      reply.recycle();
    }
  }

  public int getVersion()
    throws RequestException
  {
    Parcel data = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1797, data, reply);
      return reply.readInt();
    } finally {
      data.recycle();
      reply.recycle();
    }
  }

  /**
   * Returns without change if a listener is already registered under listenerId. Any listener
   * already marked started is rejected with IllegalArgumentException, even one bound to this
   * reader. Registration with the service comes before the request; if the request fails, the
   * listener is detached and marked stopped before the exception is rethrown.
   */
  public synchronized void startListening(IdCardListener listener)
    throws RequestException
  {
    if (listener == null)
      return;
    if (ObjectRegistry.get(this.listenerId) != null) {
      return;
    }

    synchronized (listener) {
      if (listener.isStarted()) {
        throw new IllegalArgumentException(
          "one listener cannot be used to listen two devices!");
      }

      listener.setReader(this);
      listener.setStarted(true);
      listener.setPackageName(this.packageName);
    }

    this.listenerId = ObjectRegistry.register(listener);

    MasterControlClient.getInstance().registerListener(this.packageName, listener);

    Parcel param = newParcel();
    try {
      MasterControlClient.getInstance().sendRequest(this.packageName, 1793, param, null, listener);
    } catch (RequestException e) {
      detachListener();
      synchronized (listener) {
        listener.setStarted(false);
      }
      throw e;
    } finally {
      param.recycle();
    }
  }

  /**
   * Returns false when nothing is registered under listenerId, so stopListening sends its stop
   * command at most once per listen.
   */
  public final synchronized boolean detachListener()
  {
    BaseListener listener = ObjectRegistry.remove(this.listenerId);
    if (listener == null) {
      return false;
    }
    MasterControlClient.getInstance().unregisterListener(this.packageName, listener);
    return true;
  }

  /**
   * Sends only the address and the value, without the device name. Returns true only when the
   * reply has data and its first int is 0. An empty reply, or a RequestException, which is
   * printed, gives false.
   */
  public boolean setParameter(int address, int value)
  {
    Parcel param = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      param.writeInt(address);
      param.writeInt(value);
      MasterControlClient.getInstance().sendCode(this.packageName, 527, param, reply);

      if (reply.dataAvail() > 0) {
        return 0 == reply.readInt();
      }
    } catch (RequestException e) {
      e.printStackTrace();
    }
    finally {
      param.recycle();
      reply.recycle();
    }

    return false;
  }

  public synchronized void stopListening()
    throws RequestException
  {
    if (detachListener()) {
      Parcel param = newParcel();
      try {
        MasterControlClient.getInstance().sendCommand(this.packageName, 1803, param);
      } finally {
        param.recycle();
      }
    }
  }

  /**
   * A null buffer is allowed: the data is then left unread and only the code is returned, which
   * readStatus relies on.
   */
  public int readPicture(BytesBuffer bytes)
    throws RequestException
  {
    Parcel param = newParcel();
    Parcel reply = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1802, param, reply);
      int retCode = reply.readInt();
      if ((0 == retCode) && (bytes != null))
      {
        byte[] data = reply.createByteArray();

        bytes.setData(data);
      }
      return retCode;
    } finally {
      param.recycle();
      reply.recycle();
    }
  }

  public IdCardReader(String deviceName)
  {
    this.deviceName = deviceName;
  }

  public static IdCardReader getInstance()
  {
    String packageName = MasterControlClient.getInstance()
      .getClientPackageName();
    return getOrCreate(packageName);
  }

  /**
   * Always asks for the card picture as well.
   */
  public CardInfo readCard()
    throws RequestException
  {
    return readCardInfo(true);
  }

  public int readStatus()
    throws RequestException
  {
    return readPicture(null);
  }

  public static abstract class IdCardListener extends BaseListener
  {
    public static final int EVENT_ID = 1793;
    public static final int CODE_143 = 143;
    public static final int CODE_138 = 138;
    public static final int CODE_162 = 162;
    public boolean started = false;

    public IdCardReader reader = null;

    public IdCardListener()
    {
    }

    @Override
    public void onStop()
    {
      synchronized (this) {
        setStarted(false);
      }
    }

    @Override
    public final void onResult(Parcel result)
    {
      // Here the device name comes first in the reply, before the result code. An event naming
      // another device leaves the listener running. For its own device the listener is marked
      // stopped and detached before onData or onError, so either callback may start a new listen.
      String deviceName = result.readString();
      String targetDeviceName = this.reader.deviceName;
      if (!deviceName.equals(targetDeviceName)) {
        return;
      }
      IdCardReader dev = this.reader;

      synchronized (this) {
        setStarted(false);
      }

      dev.detachListener();

      int retCode = result.readInt();
      if (0 == retCode)
        onData(result.createByteArray());
      else
        onError(retCode);
    }

    public IdCardListener(HandlerProxy hp)
    {
      super(hp);
    }

    @Override
    public int getEventId()
    {
      return 1793; } 
    public abstract void onData(byte[] paramArrayOfByte);
    public abstract void onError(int paramInt);

    public boolean isStarted() {
      return this.started;
    }

    public void setStarted(boolean started)
    {
      this.started = started;
    }

    public IdCardReader getReader()
    {
      return this.reader;
    }

    public void setReader(IdCardReader reader)
    {
      this.reader = reader;
    }
  }

  /**
   * Inner, non-static class, so each instance belongs to an IdCardReader. It holds the decoded
   * text fields, picture and fingerprint; isValid is true only after parseFields has set idCode.
   */
  public class CardInfo
  {
    public int errorCode;
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String idCode;
    public String department;
    public String signDate;
    public String expiredDate;
    public byte[] picture;
    public byte[] fingerPrint;

    public CardInfo()
    {
    }

    public boolean isValid()
    {
      return this.idCode != null;
    }

    public int getErrorCode()
    {
      return this.errorCode;
    }

    public String getName()
    {
      return this.name;
    }

    public String getSex()
    {
      return this.sex;
    }

    public String getNation()
    {
      return this.nation;
    }

    public String getBirthday()
    {
      return this.birthday;
    }

    public String getAddress()
    {
      return this.address;
    }

    public String getIdCode()
    {
      return this.idCode;
    }

    public String getDepartment()
    {
      return this.department;
    }

    public String getSignDate()
    {
      return this.signDate;
    }

    public String getExpiredDate()
    {
      return this.expiredDate;
    }

    public byte[] getPicture()
    {
      return this.picture;
    }

    public byte[] getFingerPrint()
    {
      return this.fingerPrint;
    }

    public boolean hasFingerPrint()
    {
      return this.fingerPrint != null;
    }

    @Override
    public String toString()
    {
      return "IDCardInfo : " + this.idCode;
    }

    // Each char is built from two bytes, low byte first.
    public final char[] toChars(byte[] bytes)
    {
      // An odd trailing byte is ignored. Example: bytes 0x41 0x00 0x42 0x00 give the two chars A
      // and B.
      char[] chars = new char[bytes.length / 2];
      for (int i = 0; i < chars.length; 
        i++) {
        chars[i] = ((char)(0xFF & bytes[(i * 2)] | (0xFF & bytes[(i * 2 + 1)]) << 8));
      }
      return chars;
    }

    public void parseFields(byte[] info)
    {
      char[] fields = toChars(info);
      // Fields sit at fixed char offsets; the first eight fill 102 chars (15+1+2+8+35+18+15+8).
      // Expiry is 4 chars for a block under 220 bytes and 8 otherwise. Example: 212 bytes give 106
      // chars, ending at 102+4; 220 bytes give 110 chars, ending at 102+8. A block under 212 bytes
      // makes the String constructor throw IndexOutOfBoundsException.
      if (info.length < 220) {
        this.name = new String(fields, 0, 15).trim();
        this.sex = new String(fields, 15, 1);
        this.nation = new String(fields, 16, 2).trim();
        this.birthday = new String(fields, 18, 8).trim();
        this.address = new String(fields, 26, 35).trim();
        this.idCode = new String(fields, 61, 18).trim();
        this.department = new String(fields, 79, 15).trim();
        this.signDate = new String(fields, 94, 8);
        this.expiredDate = new String(fields, 102, 4);
      } else {
        this.name = new String(fields, 0, 15).trim();
        this.sex = new String(fields, 15, 1);
        this.nation = new String(fields, 16, 2).trim();
        this.birthday = new String(fields, 18, 8).trim();
        this.address = new String(fields, 26, 35).trim();
        this.idCode = new String(fields, 61, 18).trim();
        this.department = new String(fields, 79, 15).trim();
        this.signDate = new String(fields, 94, 8);
        this.expiredDate = new String(fields, 102, 8);
      }

      // Sex and nation must be decimal digits, or Integer.parseInt throws NumberFormatException
      // out of parsing. A code found in the table replaces the digits; a code without an entry
      // leaves them as read.
      String s = decodeSex(Integer.parseInt(this.sex));
      if (s != null)
        this.sex = s;
      s = decodeNation(Integer.parseInt(this.nation));
      if (s != null)
        this.nation = s;
    }

    /**
     * Any code other than 1, 2 or 9 returns null, which keeps the numeric text in sex.
     */
    public final String decodeSex(int i)
    {
      switch (i) {
      case 1:
        return "";
      case 2:
        return "";
      case 9:
        return "";
      }

      return null;
    }

    /**
     * Covers codes 1 to 56; any other code returns null and the digits stay in nation.
     */
    public final String decodeNation(int i)
    {
      switch (i) {
      case 1:
        return "";
      case 2:
        return "";
      case 3:
        return "";
      case 4:
        return "";
      case 5:
        return "";
      case 6:
        return "";
      case 7:
        return "";
      case 8:
        return "";
      case 9:
        return "";
      case 10:
        return "";
      case 11:
        return "";
      case 12:
        return "";
      case 13:
        return "";
      case 14:
        return "";
      case 15:
        return "";
      case 16:
        return "";
      case 17:
        return "";
      case 18:
        return "";
      case 19:
        return "";
      case 20:
        return "";
      case 21:
        return "";
      case 22:
        return "";
      case 23:
        return "";
      case 24:
        return "";
      case 25:
        return "";
      case 26:
        return "";
      case 27:
        return "";
      case 28:
        return "";
      case 29:
        return "";
      case 30:
        return "";
      case 31:
        return "";
      case 32:
        return "";
      case 33:
        return "";
      case 34:
        return "";
      case 35:
        return "";
      case 36:
        return "";
      case 37:
        return "";
      case 38:
        return "";
      case 39:
        return "";
      case 40:
        return "";
      case 41:
        return "";
      case 42:
        return "";
      case 43:
        return "";
      case 44:
        return "";
      case 45:
        return "";
      case 46:
        return "";
      case 47:
        return "";
      case 48:
        return "";
      case 49:
        return "";
      case 50:
        return "";
      case 51:
        return "";
      case 52:
        return "";
      case 53:
        return "";
      case 54:
        return "";
      case 55:
        return "";
      case 56:
        return "";
      }
      return null;
    }

    public void parseInfo(byte[] info)
    {
      // The 4-byte header holds the text size, then the picture size, two bytes each.
      int fieldSize = ByteUtils.toInt(ByteUtils.subArray(info, 0, 2));
      int picSize = 0;
      int fpSize = 0;

      picSize = ByteUtils.toInt(ByteUtils.subArray(info, 2, 2));

      // The sections follow the header back to back, text and then picture. Example: with a text
      // size of 256 and a picture size of 1024, the text is bytes 4 to 259, the picture is bytes
      // 260 to 1283, and pos becomes 1284.
      int pos = 4;

      byte[] fields = ByteUtils.subArray(info, pos, fieldSize);
      parseFields(fields);
      pos += fieldSize;

      byte[] picture = ByteUtils.subArray(info, pos, picSize);
      setPicture(picture);
      pos += picSize;

      // the fingerprint data starts two bytes after the picture
      if (pos + 2 > info.length)
      {
        return;
      }
      // At least two bytes must remain past the picture to read a fingerprint length. If they do
      // not, or that length is zero or negative, fingerPrint stays null and hasFingerPrint returns
      // false. In the example above the length comes from bytes 1284 and 1285.
      fpSize = ByteUtils.toInt(ByteUtils.subArray(info, pos, 2));
      if (fpSize <= 0)
      {
        return;
      }
      byte[] fp = ByteUtils.subArray(info, pos + 2, fpSize);
      setFingerPrint(fp);
    }

    public void setErrorCode(int errorCode)
    {
      this.errorCode = errorCode;
    }

    public void setFingerPrint(byte[] fingerPrint)
    {
      this.fingerPrint = fingerPrint;
    }
    public void setPicture(byte[] picture) {
      this.picture = picture;
    }
  }
}
