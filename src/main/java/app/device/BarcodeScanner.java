/*
 * Drives a barcode scan for one client package through MasterControlClient. startScan registers
 * the nested ScanEventHandler and sends a request carrying the timeout. The handler's onResult
 * later decodes the reply and forwards it to whichever ScanListener is set at that moment, so
 * setOnScanListener works before or after startScan. stopScan and sendData are synchronous calls
 * that read any answer from a reply parcel. Scanners are kept one per package name in a shared
 * static map.
 */
package app.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;

import device.msg.EncodingUtils;
import listener.BaseListener;
import runtime.MasterControlClient;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class BarcodeScanner
{
  public ScanListener listener = null;

  public ScanEventHandler eventHandler = new ScanEventHandler();

  /**
   * Keyed by client package name; getOrCreate and remove lock on the map itself, since a plain
   * HashMap is not thread-safe.
   */
  public static Map<String, BarcodeScanner> instances = new HashMap();
  public String packageName;

  public static BarcodeScanner getInstance()
  {
    String packageName = MasterControlClient.getInstance()
      .getClientPackageName();
    return getOrCreate(packageName);
  }

  /**
   * Repeated calls with the same package name return the same scanner, so they share one handler
   * and one listener.
   */
  public static BarcodeScanner getOrCreate(String packageName) {
    synchronized (instances) {
      if (!instances.containsKey(packageName)) {
        BarcodeScanner bs = new BarcodeScanner();
        bs.packageName = packageName;
        instances.put(packageName, bs);
        return bs;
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

  /**
   * Returns the first int of the reply to request 1539, or -1 when the service throws
   * RequestException. Both parcels are recycled on every path.
   */
  public int sendData(byte[] data)
  {
    Parcel data2 = Parcel.obtain();
    data2.writeByteArray(data);
    Parcel result = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1539, data2, result);
      return result.readInt();
    } catch (RequestException e) {
      this.eventHandler.onBegin();
      return -1;
    } finally {
      data2.recycle();
      result.recycle();
    }
  }

  public void startScan(int timeoutInSeconds)
  {
    Parcel data = Parcel.obtain();
    data.writeInt(timeoutInSeconds);
    try {
      // The handler is registered before the request goes out so the result event has a receiver;
      // onResult unregisters it again.
      MasterControlClient.getInstance().registerListener(this.packageName, this.eventHandler);
      MasterControlClient.getInstance().sendRequest(this.packageName, 1537, data, null, this.eventHandler);
    }
    catch (RequestException localRequestException) {
    }
    finally {
      data.recycle();
    }
  }

  public void stopScan()
  {
    Parcel result = Parcel.obtain();
    try {
      MasterControlClient.getInstance().sendCode(this.packageName, 1538, null, result);
    } catch (RequestException e) {
      this.eventHandler.onBegin();
    } finally {
      result.recycle();
    }
  }

  public void clearListener()
  {
    setOnScanListener(null);
  }

  public void setOnScanListener(ScanListener listener)
  {
    this.listener = listener;
  }

  public class ScanEventHandler extends BaseListener
  {
    @Override
    public final int getEventId()
    {
      return 1281; 
    }

    @Override
    public final void onResult(Parcel result)
    {
      final BarcodeScanner.ScanEventHandler self = this;
      // A result ends the scan, so the handler unregisters itself first; the next startScan
      // registers it again.
      MasterControlClient.getInstance().unregisterListener(BarcodeScanner.this.packageName, self);
      int iResult = result.readInt();
      // A zero code means a byte array follows. It becomes text only when a charset is detected
      // and supported; otherwise the raw bytes go to notifyRaw. Any other code goes to onError
      // unchanged.
      if (0 == iResult) {
        byte[] data = result.createByteArray();
        String charSet = EncodingUtils.detectCharset(data);
        if (charSet == null) {
          notifyRaw(data);
          return;
        }
        try {
          String str = new String(data, charSet);
          notifyScanned(str);
        } catch (UnsupportedEncodingException e) {
          notifyRaw(data);
        }
      } else {
        notifyError(iResult);
      }
    }

    @Override
    public void onBegin() {
      if (BarcodeScanner.this.listener == null) {
        return;
      }

      BarcodeScanner.this.listener.onStart();
    }

    public void notifyError(int error) {
      if (BarcodeScanner.this.listener == null) {
        return;
      }
      BarcodeScanner.this.listener.onError(error);
    }

    public void notifyScanned(String scanned) {
      if (BarcodeScanner.this.listener == null) {
        return;
      }
      BarcodeScanner.this.listener.onScanned(scanned);
    }

    public void notifyRaw(byte[] data) {
      if (BarcodeScanner.this.listener == null) {
        return;
      }
      // Raw bytes reach only listeners that also implement RawScanListener; for a plain
      // ScanListener they are dropped.
      if ((BarcodeScanner.this.listener instanceof BarcodeScanner.RawScanListener))
        ((BarcodeScanner.RawScanListener)BarcodeScanner.this.listener).onRaw(data);
    }
  }

  public static abstract interface ScanListener
  {
    public static final int CODE_3 = 3;
    public static final int CODE_143 = 143;

    public abstract void onStart();

    public abstract void onError(int paramInt);

    public abstract void onScanned(String paramString);
  }

  public static abstract interface RawScanListener
  {
    public abstract void onRaw(byte[] paramArrayOfByte);
  }
}
