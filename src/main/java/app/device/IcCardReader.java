/*
 * Controls one card-reader device for a client package. startListening binds a CardListener to the
 * reader, records it in ObjectRegistry under the slot field and asks the service to watch the
 * device. The listener's onResult later detaches it and reports success or an error code. Only one
 * listener is active per reader. detachListener clears the slot and unregisters from the service,
 * and both stopListening and the failure paths call it. Readers live in two static registries: one
 * keyed by package name, one keyed by package and then device name.
 */
package app.device;

import android.app.Activity;
import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import app.card.CardDriver;
import config.AppConfigManager;
import device.msg.EncodingUtils;
import device.msg.HandlerProxy;
import listener.BaseListener;
import runtime.MasterControlClient;
import runtime.ObjectRegistry;

import java.util.HashMap;
import java.util.Map;

public class IcCardReader
{
  public static final String CARD_TYPE_MASTER = "MASTERCARD";
  /**
   * One reader per package, each built by the no-argument constructor and so using its default
   * device name.
   */
  public static Map<String, IcCardReader> instances = new HashMap();
  /**
   * Package name, then device name, to reader; getOrCreateByDevice fills it so one package can
   * drive several readers.
   */
  public static Map<String, Map<String, IcCardReader>> instancesByPackage = new HashMap();
  public String deviceName;
  public MasterControlClient service;
  /**
   * Id returned by ObjectRegistry.register for the active listener; startListening and
   * detachListener look the listener up through it.
   */
  public int slot;
  public String packageName;

  public static IcCardReader getOrCreate(String packageName) {
    synchronized (instances) {
      if (!instances.containsKey(packageName)) {
        IcCardReader card = new IcCardReader();
        card.packageName = packageName;
        instances.put(packageName, card);
        return card;
      }
      return instances.get(packageName);
    }
  }

  /**
   * Walks both map levels under a lock on the outer map and creates only what is absent, so the
   * same package and device name give the same reader on later calls. Example: a first call for a
   * package with device A creates the inner map and the reader; a later call with device B adds a
   * second reader to that same inner map.
   */
  public static IcCardReader getOrCreateByDevice(String packageName, String deviceName)
  {
    synchronized (instancesByPackage) {
      if (!instancesByPackage.containsKey(packageName)) {
        Map map = new HashMap();
        IcCardReader card = new IcCardReader(deviceName);
        card.packageName = packageName;
        map.put(deviceName, card);
        instancesByPackage.put(packageName, map);
        return card;
      }
      Map map = (Map)instancesByPackage.get(packageName);
      if (map == null) {
        map = new HashMap();
        IcCardReader card = new IcCardReader(deviceName);
        card.packageName = packageName;
        map.put(deviceName, card);
        return card;
      }
      IcCardReader card = (IcCardReader)map.get(deviceName);
      if (card == null) {
        card = new IcCardReader(deviceName);
        card.packageName = packageName;
        map.put(deviceName, card);
        return card;
      }
      return (IcCardReader)map.get(deviceName);
    }
  }

  /**
   * Drops the package from both registries, each under its own lock. Readers already handed out
   * keep their state, but later lookups create new ones.
   */
  public static void remove(String packageName)
  {
    synchronized (instances) {
      if (instances.containsKey(packageName)) {
        instances.remove(packageName);
      }
    }
    synchronized (instancesByPackage) {
      if (instancesByPackage.containsKey(packageName))
        instancesByPackage.remove(packageName);
    }
  }

  public IcCardReader()
  {
    this("USERCARD");
  }

  /**
   * Looks up the driver in the package's configuration by this reader's device name and the
   * requested card type.
   */
  public CardDriver queryCard(String cardtype)
  {
    return AppConfigManager.forPackage(this.packageName).getCardDriver(this.deviceName, cardtype);
  }

  public IcCardReader(String deviceName) {
    this.service = MasterControlClient.getInstance();
    this.slot = 0;
    this.deviceName = deviceName;
  }

  public static IcCardReader getForDevice(String deviceName)
  {
    String packageName = MasterControlClient.getInstance()
      .getClientPackageName();

    return getOrCreateByDevice(packageName, deviceName);
  }

  public static IcCardReader getInstance()
  {
    String packageName = MasterControlClient.getInstance()
      .getClientPackageName();
    return getOrCreate(packageName);
  }

  /**
   * Returns without change when the listener is null or a listener already occupies this reader's
   * slot. The per-listener lock checks and sets the binding fields together, so a listener running
   * on another reader is rejected with IllegalArgumentException. The request sends the encoded
   * device name and ties the client's task to the activity. On RequestException the listener is
   * detached and marked stopped before the exception is rethrown, so a later attempt can start
   * again.
   */
  public synchronized void startListening(Activity activity, CardListener listener)
    throws RequestException
  {
    if (listener == null)
      return;
    if (ObjectRegistry.get(this.slot) != null)
    {
      return;
    }
    synchronized (listener) {
      if ((listener.isStarted()) && (listener.getReader() != this)) {
        throw new IllegalArgumentException(
          "one listener cannot be used to listen two devices!");
      }

      listener.setReader(this);
      listener.setStarted(true);
      listener.setDeviceName(this.deviceName);
      listener.setPackageName(this.packageName);
    }

    this.slot = ObjectRegistry.register(listener);

    Parcel param = Parcel.obtain();
    param.writeByteArray(EncodingUtils.toBytes(this.deviceName));
    try {
      this.service.registerListener(this.packageName, listener);
      this.service.setTaskIdForActivity(this.packageName, activity);
      this.service.sendCode(this.packageName, 769, param, listener);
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
   * Same flow as the activity variant, but the client task id is set to -1 and the start goes out
   * through sendRequest rather than sendCode.
   */
  public synchronized void startListening(CardListener listener)
    throws RequestException
  {
    if (listener == null)
      return;
    if (ObjectRegistry.get(this.slot) != null)
    {
      return;
    }
    synchronized (listener) {
      if ((listener.isStarted()) && (listener.getReader() != this)) {
        throw new IllegalArgumentException(
          "one listener cannot be used to listen two devices!");
      }

      listener.setReader(this);
      listener.setStarted(true);
      listener.setDeviceName(this.deviceName);
      listener.setPackageName(this.packageName);
    }

    this.slot = ObjectRegistry.register(listener);

    Parcel param = Parcel.obtain();
    param.writeByteArray(EncodingUtils.toBytes(this.deviceName));
    try {
      this.service.registerListener(this.packageName, listener);
      this.service.setTaskIdForClient(this.packageName, -1);
      this.service.sendRequest(this.packageName, 769, param, null, listener);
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

  public synchronized void stopListening()
    throws RequestException
  {
    // The stop command is sent only when a listener was actually detached. A second stopListening,
    // or one after a result has arrived, sends nothing.
    if (detachListener()) {
      Parcel param = Parcel.obtain();
      try {
        param.writeByteArray(EncodingUtils.toBytes(this.deviceName));
        this.service.sendCommand(this.packageName, 770, param);
      } finally {
        param.recycle();
      }
    }
  }

  /**
   * Returns true only when the first int of the reply to request 771 is exactly 1; a
   * RequestException propagates.
   */
  public boolean isCardExists() throws RequestException {
    Parcel reply = Parcel.obtain();
    Parcel param = Parcel.obtain();
    try {
      param.writeByteArray(EncodingUtils.toBytes(this.deviceName));
      this.service.sendCode(this.packageName, 771, param, reply);
      int result = reply.readInt();
      return result == 1;
    } finally {
      param.recycle();
      reply.recycle();
    }
  }

  /**
   * Removing from the registry first makes repeat calls harmless: once the slot is empty it
   * returns false and leaves the service alone.
   */
  public final synchronized boolean detachListener()
  {
    BaseListener listener = ObjectRegistry.remove(this.slot);
    if (listener == null) {
      return false;
    }

    this.service.unregisterListener(this.packageName, listener);
    return true;
  }

  /**
   * Subclasses supply onSuccess and onError; onResult is final, so the stop-and-detach bookkeeping
   * always runs before them.
   */
  public static abstract class CardListener extends BaseListener
  {
    public static final int CODE_1025 = 1025;
    public static final int CODE_143 = 143;
    public static final int CODE_138 = 138;
    public boolean started = false;
    public IcCardReader reader = null;
    public String deviceName;

    public CardListener()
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
      // The reply holds a result code and, optionally, the name of the device that raised the
      // event. An event naming another device leaves this listener running. Otherwise the listener
      // is marked stopped and detached before the callback, so the callback may start listening
      // again. A zero code calls onSuccess; any other code calls onError with that code.
      int retCode = result.readInt();
      if ((result.dataAvail() > 0) && 
        (!result.readString().equals(this.deviceName)))
      {
        return;
      }
      IcCardReader dev = this.reader;
      synchronized (this) {
        setStarted(false);
      }

      dev.detachListener();

      if (0 == retCode)
        onSuccess();
      else
        onError(retCode);
    }

    public CardListener(HandlerProxy hp)
    {
      super(hp);
    }

    @Override
    public int getEventId() {
      return 1025;
    }

    public abstract void onError(int paramInt);

    public abstract void onSuccess();

    public boolean isStarted() {
      return this.started;
    }

    public void setStarted(boolean started) {
      this.started = started;
    }

    public IcCardReader getReader() {
      return this.reader;
    }

    public void setReader(IcCardReader reader) {
      this.reader = reader;
    }

    public String getDeviceName() {
      return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
      this.deviceName = deviceName;
    }
  }
}
