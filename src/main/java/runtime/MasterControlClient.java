package runtime;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

import device.msg.Logger;
import updatecheck.UpdateInfo2;
import listener.BaseListener;

import java.util.List;

public class MasterControlClient {
  public static final int CODE_NEG_2147483648 = Integer.MIN_VALUE;
  public static final int CODE_NEG_2147483647 = Integer.MIN_VALUE + 1;
  public static final int CODE_NEG_1073741822 = -1073741822;
  public static final int CODE_NEG_1073741821 = -1073741821;

  public static final int CODE_1073741824 = 0x40000000;

  public static final int CODE_16711680 = 0xFF0000;
  public static final int CODE_16711681 = 0xFF0001;
  public static final int CODE_16711682 = 0xFF0002;
  public static final int CODE_16711683 = 0xFF0003;

  public static final int CODE_512 = 0x200;
  public static final int CODE_513 = 0x201;
  public static final int CODE_514 = 0x202;
  public static final int CODE_515 = 0x203;
  public static final int CODE_516 = 0x204;
  public static final int CODE_517 = 0x205;
  public static final int CODE_518 = 0x206;
  public static final int CODE_519 = 0x207;
  public static final int CODE_520 = 0x208;
  public static final int CODE_521 = 0x209;
  public static final int CODE_522 = 0x20a;
  public static final int CODE_523 = 0x20b;
  public static final int CODE_524 = 0x20c;
  public static final int CODE_525 = 0x20d;
  public static final int CODE_526 = 0x20e;
  public static final int CODE_527 = 0x20f;
  public static final int CODE_528 = 0x210;
  public static final int CODE_529 = 0x211;
  public static final int CODE_530 = 0x212;

  public static final int CODE_810 = 0x32a;

  public static final int CODE_816 = 0x330;
  public static final int CODE_817 = 0x331;

  public static final int CODE_818 = 0x332;

  public static final int CODE_819 = 0x333;
  public static final int CODE_820 = 0x334;
  public static final int CODE_821 = 0x335;
  public static final int CODE_822 = 0x336;
  public static final int CODE_823 = 0x337;

  public static final int CODE_832 = 0x340;
  public static final int CODE_833 = 0x341;
  public static final int CODE_834 = 0x342;
  public static final int CODE_836 = 0x344;
  public static final int CODE_837 = 0x345;
  public static final int CODE_848 = 0x350;
  public static final int CODE_849 = 0x351;
  public static final int CODE_850 = 0x352;
  public static final int CODE_851 = 0x353;
  public static final int CODE_852 = 0x354;
  public static final int CODE_853 = 0x355;
  public static final int CODE_854 = 0x356;
  public static final int CODE_855 = 0x357;
  public static final int CODE_856 = 0x358;
  public static final int CODE_857 = 0x359;
  public static final int CODE_858 = 0x35a;

  public static final int CODE_859 = 0x35b;
  public static final int CODE_860 = 0x35c;
  public static final int CODE_861 = 0x35d;
  public static final int CODE_862 = 0x35e;
  public static final int CODE_863 = 0x35f;
  public static final int CODE_864 = 0x360;
  public static final int CODE_865 = 0x361;

  public static final int CODE_1024 = 0x400;
  public static final int CODE_1025 = 0x401;

  public static final int CODE_1280 = 0x500;
  public static final int CODE_1281 = 0x501;
  public static final int CODE_1282 = 0x502;

  public static final int CODE_1536 = 0x600;
  public static final int CODE_1537 = 0x601;
  public static final int CODE_1538 = 0x602;
  public static final int CODE_1539 = 0x603;

  public static final int CODE_1792 = 0x700;
  public static final int CODE_1793 = 0x701;
  public static final int CODE_1794 = 0x702;
  public static final int CODE_1795 = 0x703;
  public static final int CODE_1796 = 0x704;
  public static final int CODE_1797 = 0x705;
  public static final int CODE_1798 = 0x706;
  public static final int CODE_1799 = 0x707;
  public static final int CODE_1800 = 0x708;
  public static final int CODE_1801 = 0x709;
  public static final int CODE_1802 = 0x70a;
  public static final int CODE_1803 = 0x70b;
  public static final int CODE_1804 = 0x70c;
  public static final int CODE_1805 = 0x70d;

  public static final int CODE_10003 = 0x2713;
  public static final int CODE_10004 = 0x2714;

  public static final int CODE_768 = 0x300;
  public static final int CODE_769 = 0x301;
  public static final int CODE_770 = 0x302;
  public static final int CODE_771 = 0x303;
  public static final int CODE_772 = 0x304;
  public static final int CODE_773 = 0x305;
  public static final int CODE_774 = 0x306;
  public static final int CODE_775 = 0x307;
  public static final int CODE_776 = 0x308;
  public static final int CODE_777 = 0x309;
  public static final int CODE_778 = 0x30a;
  public static final int CODE_779 = 0x30b;
  public static final int CODE_784 = 0x310;
  public static final int CODE_785 = 0x311;
  public static final int CODE_786 = 0x312;
  public static final int CODE_787 = 0x313;
  public static final int CODE_788 = 0x314;
  public static final int CODE_789 = 0x315;
  public static final int CODE_790 = 0x316;
  public static final int CODE_791 = 0x317;
  public static final int CODE_792 = 0x318;
  public static final int CODE_793 = 0x319;
  public static final int CODE_794 = 0x31a;
  public static final int CODE_800 = 0x320;
  public static final int CODE_801 = 0x321;
  public static final int CODE_802 = 0x322;
  public static final int CODE_803 = 0x323;
  public static final int CODE_804 = 0x324;
  public static final int CODE_805 = 0x325;
  public static final int CODE_806 = 0x326;
  public static final int CODE_807 = 0x327;
  public static final int CODE_808 = 0x328;
  public static final int CODE_809 = 0x329;

  public static final int CODE_3076 = 0xc04;

  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_2_B = 2;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;
  public static final int CODE_7 = 7;
  public static final int CODE_8 = 8;
  public static final int CODE_256 = 256;
  public static final int CODE_257 = 257;
  public static final int CODE_258 = 258;
  public static final int CODE_259 = 259;
  public static final String TAG = "e";
  
  
  public static String clientPackageName;
  public Context context;
  public static MasterControlClient INSTANCE = new MasterControlClient();
  public IBinder remoteBinder = null;
  public RunMode runMode = RunMode.NORMAL;

  public enum RunMode {
    NORMAL, UPDATING, UNSATISFIED;
  }

  public synchronized void setRunMode(RunMode runMode) {
    this.runMode = runMode;
  }

  public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
    @Override
    public void binderDied() {
      clearRemoteBinder();
      AppControllerRegistry.getInstance().logoutAll();
      ObjectRegistry.clear();
    }
  };

  public synchronized void setUpdating() {
    this.runMode = RunMode.UPDATING;
  }
  
  

public static MasterControlClient getInstance() {
    return INSTANCE;
  }

  public void sendCode(int code) throws RequestException {
    sendCode(code, null, null, null);
  }

  public void sendCode(int code, Parcel writeParcel) throws RequestException {
    sendCode(code, writeParcel, null, null);
  }

  public void sendCode(int code, Parcel writeParcel, Parcel readParcel) throws RequestException {
    sendCode(code, writeParcel, readParcel, null);
  }

  public void sendCode(int code, Parcel writeParam, Parcel readParam, BaseListener listener)
      throws RequestException {
    sendRequest(clientPackageName, code, writeParam, readParam, listener);
  }

  public void sendCode(int code, Parcel writeParcel, BaseListener listener) throws RequestException {
    sendCode(code, writeParcel, null, listener);
  }

  public void sendCode(int code, BaseListener listener) throws RequestException {
    sendCode(code, null, null, listener);
  }

  public void sendCode(String clientPackage, int code) throws RequestException {
    sendRequest(clientPackage, code, null, null, null);
  }

  public void sendCode(String clientPackage, int code, Parcel writeParcel) throws RequestException {
    sendRequest(clientPackage, code, writeParcel, null, null);
  }

  public void sendCode(String clientPackage, int code, Parcel writeParcel, Parcel readParcel)
      throws RequestException {
    sendRequest(clientPackage, code, writeParcel, readParcel, null);
  }

  public void sendCode(String clientPackage, int code, Parcel writeParcel, BaseListener listener)
      throws RequestException {
    sendRequest(clientPackage, code, writeParcel, null, listener);
  }

  public void sendCode(String clientPackage, int code, BaseListener listener)
      throws RequestException {
    sendRequest(clientPackage, code, null, null, listener);
  }

  public void sendCodeForResult(String clientPackage, int code, Parcel writeParcel, Parcel readParcel)
      throws RequestException {
    sendRequest(clientPackage, code, writeParcel, readParcel, null);
  }

  public void sendCodeWithListener(String clientPackage, int code, Parcel writeParcel, BaseListener listener)
      throws RequestException {
    sendRequest(clientPackage, code, writeParcel, null, listener);
  }

  public void sendCommand(String clientPackage, int code, Parcel writeParcel) throws RequestException {
    sendRequest(clientPackage, code, writeParcel, null, null);
  }

  public void setTaskIdForClient(String clientPackage, int taskId) throws RequestException {
    if (!(AppControllerRegistry.getInstance().isLoggedIn(clientPackage)))
      throw new RequestException("client:" + clientPackage + " unlogin!");

    if (this.runMode != RunMode.NORMAL) {
      Logger.error(TAG, "system software version does not meet the normal operation of the program required environment");

      return;
    }

    Parcel list = Parcel.obtain();
    Parcel localParcel1 = Parcel.obtain();
    try {
      IBinder localIBinder = getRemoteBinder();
      list.writeString(clientPackage);

      list.writeInt(taskId);

      localIBinder.transact(5, list, localParcel1, 0);
    } catch (SecurityException localSecurityException) {
      throw new RequestException("no permission !");
    } catch (RemoteException localRemoteException) {
      Logger.error("ERROR", "master controller service down !");
      clearRemoteBinder();
      throw new RequestException();
    } finally {
      list.recycle();
      localParcel1.recycle();
    }
  }

  public void sendRequest(String clientPackage, int code, Parcel writeParam, Parcel readParam, BaseListener listener)
    throws RequestException
  {
    if (!(AppControllerRegistry.getInstance().isLoggedIn(clientPackage))) {
      Logger.warn(TAG, "---------- request | client[" + clientPackage 
          + "] no login! ----------");
      return;
    }

    if (this.runMode != RunMode.NORMAL) {
      Logger.error(TAG, "system software version does not meet the normal operation of the program required environment");
      return;
    }
    // bit 31 routes the request to the extended service; there bit 30 asks for the app binder
    boolean bool = ((code & 0x80000000) != 0);
    boolean bool3 = false;

    if (bool) {
    	bool3 = ((code & 0x40000000) != 0);
    	code &= 1073741823;
    }

    AppControllerImpl appController = AppControllerRegistry.getInstance().getController(clientPackage);

    boolean bool2 = (appController.isSupportIpcInvoke()) && (appController.isIPCInvokeEnabled());

    Parcel parcel = Parcel.obtain();
    try {
      IBinder mbinder = bool ? getExtendBinder() : getRemoteBinder();
      parcel.writeString(clientPackage);
      parcel.writeInt(code);
      if ((!(bool2)) && (bool3)){
        parcel.writeStrongBinder(appController.getAppBinder());
      }
      if (writeParam != null) {
        parcel.appendFrom(writeParam, 0, writeParam.dataSize());
      }
      mbinder.transact(4, parcel, readParam, 0);

      if ((listener == null) || (readParam == null)) return;
      Parcel readparcel = Parcel.obtain();
      readparcel.appendFrom(readParam, 0, readParam.dataSize());
      readparcel.setDataPosition(0);
      listener.handle(readparcel);
    } catch (SecurityException localSecurityException) {
      throw new RequestException("no permission!");
    } catch (RemoteException localRemoteException) {
      Logger.error(TAG, "master controller service down !");
      if(!bool){
      clearRemoteBinder();
      }
      throw new RequestException();
    } finally {
      if (parcel != null)
        parcel.recycle();
    }
  }

  public synchronized void clearRemoteBinder()
  {
    this.remoteBinder = null;
  }

  public void runOnIpc(Runnable runnable) throws RequestException
  {
    runOnIpc(clientPackageName, runnable);
  }

  public void runOnIpc(String clientPackage, Runnable runnable) throws RequestException
  {
    if (!(AppControllerRegistry.getInstance().isLoggedIn(clientPackage)))
      throw new RequestException("client:" + clientPackage + " unlogin!");

    AppControllerImpl appController = AppControllerRegistry.getInstance().getController(clientPackage);

    if (!(appController.isSupportIpcInvoke())) {
      throw new RequestException("unsupport running on IPC");
    }

    if (this.runMode != RunMode.NORMAL) {
      Logger.error(TAG, "system software version does not meet the normal operation of the program required environment");

      return;
    }

    Parcel writeParameters = Parcel.obtain();
    Parcel readParameters = Parcel.obtain();
    try {
      CallbackBinder callbackBinder = new CallbackBinder(appController, runnable);
      IBinder masterBinder = getRemoteBinder();
      writeParameters.writeString(clientPackage);
      writeParameters.writeStrongBinder(callbackBinder);
      masterBinder.transact(8, writeParameters, readParameters, 0);
    } catch (SecurityException localSecurityException) {
      throw new RequestException("no permission !");
    } catch (RemoteException localRemoteException) {
      Logger.error(TAG, "master controller service down !");
      clearRemoteBinder();
      throw new RequestException();
    } finally {
      writeParameters.recycle();
      readParameters.recycle();
    }
  }

  public synchronized IBinder getRemoteBinder()
    throws RemoteException, RequestException
  {
    if (this.remoteBinder == null) {
      this.remoteBinder = getMasterBinder();
      this.remoteBinder.linkToDeath(this.deathRecipient, 0);
    }
    return this.remoteBinder;
  }

  public final IBinder getExtendBinder() throws RequestException {
    try {
      IBinder localIBinder = AppInfoUtils.getService(SystemPropertyUtils.get("ro.epay.sdk.type", "masterCtlService")+"_extend");
      if (localIBinder == null) throw new RequestException();
      return localIBinder;
    } catch (Exception e) {
      throw new RequestException();
    }
  }

  public final IBinder getMasterBinder() throws RequestException {
    try {
      IBinder localIBinder = AppInfoUtils.getService(SystemPropertyUtils.get("ro.epay.sdk.type", "masterCtlService"));
      if (localIBinder == null) throw new RequestException();
      return localIBinder;
    } catch (Exception e) {
      throw new RequestException();
    }
  }

  public synchronized boolean login(Context paramContext)
    throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    if (paramContext == null)
      return false;

    return loginClient(paramContext, paramContext.getApplicationContext().getPackageName());
  }

  public boolean isThirdPartyDevice()
  {
    return false;
  }

  public synchronized boolean loginClient(Context paramContext, String paramString)
    throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
      return false;

    if (AppControllerRegistry.getInstance().isLoggedIn(paramString)) {
      Logger.warn(TAG, "---------- login | client[" + paramString + "] is already login! ----------");

      return true;
    }

    this.context = paramContext;
    clientPackageName = paramString; 
    AppControllerImpl appController = AppControllerRegistry.getInstance().createController(paramString);

    Parcel writeParcel = Parcel.obtain();
    writeParcel.writeStrongBinder(appController.getAppBinder());
    writeParcel.writeString(paramString);

    Parcel readParcel = Parcel.obtain();
    try {
      IBinder localIBinder = getMasterBinder();
      localIBinder.transact(2, writeParcel, readParcel, 0);

      int i = readParcel.readInt();
      if (i == 1)
        throw new ReloginException();
      if (i == 2)
        throw new UnsupportMultiProcess();
      if (i == 3) {
        throw new ServiceOccupiedException();
      }
      int j = readParcel.readInt();
      appController.setSupportIpcInvoke(j == 1);
    }
    catch (RemoteException localRemoteException){
      throw new RequestException();
    }
    finally {
      writeParcel.recycle();
      readParcel.recycle();
    }

    appController.setLogin(true);

    return true;
  }

  public synchronized boolean loginClientWithArgs(Context paramContext, String paramString, String[] paramArrayOfString)
    throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    if ((paramContext == null) || (TextUtils.isEmpty(paramString)))
      return false;

    if (AppControllerRegistry.getInstance().isLoggedIn(paramString)) {
      Logger.warn(TAG, "---------- login | client[" + paramString + "] is already login! ----------");

      return true;
    }

    this.context = paramContext;
    clientPackageName = paramString; 
    AppControllerImpl appController = AppControllerRegistry.getInstance().createController(paramString);

    Parcel localParcel2 = Parcel.obtain();
    localParcel2.writeStrongBinder(appController.getAppBinder());
    localParcel2.writeString(paramString);

    if (paramArrayOfString != null) {
      localParcel2.writeInt(paramArrayOfString.length);
      for (int i = 0; i < paramArrayOfString.length; i++) {
        localParcel2.writeString(paramArrayOfString[i]);
      }
    }

    Parcel localParcel3 = Parcel.obtain();
    try {
      IBinder localIBinder = getMasterBinder();
      localIBinder.transact(2, localParcel2, localParcel3, 0);

      int j = localParcel3.readInt();
      if (j == 1)
        throw new ReloginException();
      if (j == 2)
        throw new UnsupportMultiProcess();
      if (j == 3) {
        throw new ServiceOccupiedException();
      }
      int k = localParcel3.readInt();
      appController.setSupportIpcInvoke(k == 1);
    }
    catch (RemoteException localRemoteException){
      throw new RequestException();
    }
    finally {
      localParcel2.recycle();
      localParcel3.recycle();
    }

    appController.setLogin(true);

    return true;
  }

  public synchronized boolean login(Context paramContext, String[] paramArrayOfString)
    throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException
  {
    if (paramContext == null)
      return false;

    return loginClientWithArgs(paramContext, paramContext.getApplicationContext().getPackageName(), paramArrayOfString);
  }

  public synchronized boolean logout()
  {
    return logoutClient(clientPackageName);
  }

  public synchronized boolean logoutClient(String clientPackage)
  {
    if (!(AppControllerRegistry.getInstance().isLoggedIn(clientPackage))) {
      Logger.warn(TAG, "---------- logout | client[" + clientPackage + "] is logout! ----------");

      return true;
    }

    Parcel localParcel1 = Parcel.obtain();
    localParcel1.writeString(clientPackage);

    Parcel localParcel2 = Parcel.obtain();
    try {
      IBinder localIBinder = getMasterBinder();
      localIBinder.transact(3, localParcel1, localParcel2, 0);

      AppControllerRegistry.getInstance().removeController(clientPackage);
    } catch (RemoteException localRemoteException) {
      localRemoteException.printStackTrace();
      return false;
    } catch (RequestException localRequestException) {
      localRequestException.printStackTrace();
      return false;
    }finally{
      localParcel1.recycle();
      localParcel2.recycle();
    }

    
    return true;
  }

  public void setTaskID(Activity activity) throws RequestException {
    setTaskIdForClient(activity.getPackageName(), activity.getTaskId());
  }

  public void setTaskID(int paramInt) throws RequestException {
    setTaskIdForClient(clientPackageName, paramInt);
  }

  public void setTaskIdForActivity(String paramString, Activity paramActivity) throws RequestException
  {
    setTaskIdForClient(paramActivity.getPackageName(), paramActivity.getTaskId());
  }

  public void addListener(String clientPackage, BaseListener listener)
  {
    AppControllerRegistry.getInstance().sendEvent(clientPackage, listener);
  }

  public void addListener(BaseListener listener)
  {
    addListener(clientPackageName, listener);
  }

  /**
   * removeListener is the call that puts a listener on the client's binder
   * (AppControllerRegistry.sendMessage) and addListener the one that takes it off (sendEvent).
   */
  public void registerListener(String clientPackage, BaseListener listener)
  {
    removeListener(clientPackage, listener);
  }

  public void unregisterListener(String clientPackage, BaseListener listener)
  {
    addListener(clientPackage, listener);
  }

  public void releaseListener(String clientPackage, BaseListener listener)
  {
    addListener(clientPackage, listener);
  }

  public void removeListeners(int eventId)
  {
    removeListeners(clientPackageName, eventId);
  }

  public void removeListeners(String clientPackage, int eventId)
  {
    AppControllerRegistry.getInstance().setIpcInvokePid(clientPackage, eventId);
  }

  public void removeListener(String clientPackage, BaseListener listener)
  {
    AppControllerRegistry.getInstance().sendMessage(clientPackage, listener);
  }

  public void removeListener(BaseListener listener)
  {
    removeListener(clientPackageName, listener);
  }

  public String getClientPackageName()
  {
    return clientPackageName;
  }

  public Context getMasterControlContext()
  {
    return this.context;
  }

  public void sendUpdateInfos(String clientPackage, List<UpdateInfo2> infos) throws RequestException
  {
    if (!(AppControllerRegistry.getInstance().isLoggedIn(clientPackage))) {
      throw new RequestException("client:" + clientPackage + " unlogin!");
    }

    Parcel localParcel1 = Parcel.obtain();
    Parcel localParcel2 = Parcel.obtain();
    try {
      localParcel1.writeString(clientPackage);
      int i = infos.size();
      localParcel1.writeInt(i);
      for (UpdateInfo2 updateInfo : infos) {
        localParcel1.writeString(updateInfo.getUpdateModule());
        localParcel1.writeString(updateInfo.getSystemVersion());
        localParcel1.writeString(updateInfo.getUpdateVersion());
      }

      Logger.info(TAG, "send update infos to masterControl, transactCode:" + 
          10003 + ", len :" + i + "|" + 
          clientPackage);

      IBinder localIBinder = getMasterBinder();
      localIBinder.transact(10003, localParcel1, localParcel2, 0);
      setUpdating(); } catch (SecurityException localSecurityException) { throw new RequestException("no permission !");
    } catch (RemoteException localRemoteException) {
      Logger.error("ERROR", "master controller service down !");
      clearRemoteBinder();
      throw new RequestException();
    } finally {
      localParcel1.recycle();
      localParcel2.recycle();
    }
  }

	
}
