/*
 * Routes log calls to a remote log service and appends them to a local file when that service is
 * unavailable. The DeviceServiceClient base supplies the binder via onBinderReceived. The
 * AppManager methods reuse that proxy to ask for a second binder by a fixed key and drive a zip
 * service for log archives. The log levels d, e, i, v and w share one pattern: forward if
 * isServiceAvailable, otherwise write "time,tag,msg" through LogFileWriter. A RemoteException
 * while forwarding is printed, and that message is not written to the file.
 */
package app.device2;

import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import device.api.AppManager;
import logs.ILogService;
import logs.ILogZipService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

public class LogManager
  extends DeviceServiceClient
  implements AppManager
{
  public static final String SERVICE_NAME = "service_logs";
  public static final String TAG = "Logger";
  /**
   * Null until a non-null binder arrives; destory clears it.
   */
  public ILogService logService;
  /**
   * Key given to queryBinder to obtain the zip-service binder.
   */
  public static final String ZIP_LOG_KEY = "{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}";
  public LogFileWriter fileLogger;
  
  public LogManager()
  {
    // Created eagerly so the file fallback works before any service connection.
    fileLogger = new LogFileWriter();
  }
  
  @Override
  public void onServiceConnected() {}
  
  @Override
  public void clearApps()
  {
    if (isServiceAvailable()) {
      try
      {
        // The zip service is reached through a binder that the log service returns for the key. A
        // null binder or proxy ends the call quietly.
        IBinder binder = logService.queryBinder("{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}");
        if (binder == null) {
          return;
        }
        ILogZipService zipService = ILogZipService.Stub.asInterface(binder);
        if (null == zipService) {
          return;
        }
        // clearApps maps to zipping the cached logs.
        zipService.zipLogCached();
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    // Reached only when the service is unavailable; remote errors return earlier without this
    // warning.
    Log.w("Logger", "can not invoke zipLogCached");
  }
  
  @Override
  public void destory()
  {
    // Only drops the proxy; no unregister call is made.
    logService = null;
  }
  
  @Override
  public IInterface getInterface()
  {
    return logService;
  }
  
  @Override
  public String getServiceName()
  {
    return "service_logs";
  }
  
  @Override
  public void launchApp(String fileName)
  {
    if (isServiceAvailable()) {
      try
      {
        IBinder binder = logService.queryBinder("{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}");
        if (binder == null) {
          return;
        }
        ILogZipService zipService = ILogZipService.Stub.asInterface(binder);
        if (null == zipService) {
          return;
        }
        // The argument is passed as the name of a log file to zip and then delete.
        zipService.zipLogFileAndDelOrg(fileName);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    Log.w("Logger", "can not invoke zipLogFileAndDelOrg(" + fileName + ")");
  }
  
  @Override
  public List<String> listApps()
  {
    if (isServiceAvailable()) {
      try
      {
        IBinder binder = logService.queryBinder("{DFBA0CDE-B7D6-49E6-BCF1-3336AF115E24}");
        if (binder == null) {
          return null;
        }
        ILogZipService zipService = ILogZipService.Stub.asInterface(binder);
        if (null == zipService) {
          return null;
        }
        // Null is returned alike for an unavailable service, a missing binder or a remote failure.
        List<String> fileNames = zipService.queryZipLogFileNames();
        return fileNames;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return null;
      }
    }
    Log.w("Logger", "can not invoke queryZipLogFileNames");
    return null;
  }
  
  @Override
  public void onBinderReceived(IBinder binder)
  {
    // Cleared first so that a null binder leaves no stale proxy.
    logService = null;
    if (binder != null) {
      logService = ILogService.Stub.asInterface(binder);
    }
  }
  
  @Override
  public void d(String tag, String msg)
  {
    if (isServiceAvailable()) {
      try
      {
        logService.d(tag, msg);
        return;
      }
      catch (RemoteException e)
      {
        // On a remote failure the message is lost, because this return skips the file fallback
        // below.
        e.printStackTrace();
        return;
      }
    }
    // The file writer is used only when the service is unavailable.
    if (fileLogger != null) {
      fileLogger.log(tag, msg);
    }
  }
  
  @Override
  public void e(String tag, String msg)
  {
    if (isServiceAvailable()) {
      try
      {
        logService.e(tag, msg);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (fileLogger != null) {
      fileLogger.log(tag, msg);
    }
  }
  
  @Override
  public void i(String tag, String msg)
  {
    if (isServiceAvailable()) {
      try
      {
        logService.i(tag, msg);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (fileLogger != null) {
      fileLogger.log(tag, msg);
    }
  }
  
  @Override
  public void v(String tag, String msg)
  {
    if (isServiceAvailable()) {
      try
      {
        logService.v(tag, msg);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (fileLogger != null) {
      fileLogger.log(tag, msg);
    }
  }
  
  @Override
  public void w(String tag, String msg)
  {
    if (isServiceAvailable()) {
      try
      {
        logService.w(tag, msg);
        return;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        return;
      }
    }
    if (fileLogger != null) {
      fileLogger.log(tag, msg);
    }
  }
  
  /**
   * Writes log lines to a local file while the log service is not available.
   */
  public class LogFileWriter
  {
    /**
     * Null when the log directory could not be created, which makes appendLine do nothing.
     */
    public File logFile;
    
    public LogFileWriter()
    {
      prepareLogDir();
    }
    
    /**
     * Being synchronized serializes appends through this writer; the tryLock below also tries to
     * take a file-level lock.
     */
    public final synchronized void appendLine(String line)
    {
      // the log directory could not be created
      if (logFile == null) {
        return;
      }
      FileOutputStream stream = null;
      FileChannel channel = null;
      FileLock lock = null;
      try
      {
        // Opens the file in append mode so earlier lines are kept.
        stream = new FileOutputStream(logFile, true);
        channel = stream.getChannel();
        if (channel != null) {
          // tryLock does not wait: if the lock is held elsewhere it yields null, and the write
          // still happens without it.
          lock = channel.tryLock();
        }
        stream.write(line.getBytes("UTF-8"));
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }
      finally
      {
        // Releases the lock, then the channel, then the stream, each with its own catch, so one
        // failure does not skip the rest.
        if (lock != null) {
          try
          {
            lock.release();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
        if (channel != null) {
          try
          {
            channel.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
        if (stream != null) {
          try
          {
            stream.close();
          }
          catch (IOException e)
          {
            e.printStackTrace();
          }
        }
      }
    }
    
    public final void prepareLogDir()
    {
      // Locks on the class so two writers built at once do not race while creating the directory.
      synchronized (LogFileWriter.class)
      {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/log";
        File dir = new File(path);
        if (!dir.exists()) {
          dir.mkdirs();
        }
        // Checked again after mkdirs, so the file is set only if the directory now exists, whether
        // created here or already present.
        if (dir.exists())
        {
          logFile = new File(dir, "otherlog");
          return;
        }
        Log.i("warning", "log file create failure!");
      }
    }
    
    public void log(String tag, String msg)
    {
      // Example: tag "Pay", msg "ok" at millis 1234 appends the line "1234,Pay,ok\n".
      appendLine(String.format("%d,%s,%s\n", new Object[] { Long.valueOf(System.currentTimeMillis()), tag, msg }));
    }
  }
}
