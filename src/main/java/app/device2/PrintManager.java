/*
 * Implements the TextPrinter API on top of PrinterBase, which supplies the service proxy,
 * checkConnection and postEvent. Each method calls checkConnection, does nothing if service is
 * still null, and otherwise forwards to the printer service. Failures are not thrown: they are
 * printed and reported as event 0 through postEvent. Where it is caught separately, a dead service
 * gets its own message apart from other remote errors. Font enums are sent as their ordinal
 * positions, so reordering their constants changes what the service receives.
 */
package app.device2;

import android.os.DeadObjectException;
import android.os.RemoteException;

import device.api.TextPrinter;

public final class PrintManager
  extends PrinterBase
  implements TextPrinter
{
  public static final String SERVICE_NAME = "service_lattice_print";
  
  public PrintManager() {}
  
  @Override
  public void destory()
  {
    super.destory();
  }
  
  @Override
  public void flushText()
  {
    // Every exception here is printed and reported through postEvent.
    checkConnection();
    // If the connection check leaves no service, the call does nothing and reports nothing.
    if (service != null) {
      try
      {
        service.flushText();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数flushText异常！ " + e.getMessage());
      }
    }
  }
  
  @Override
  public int[] measureText(String text, TextPrinter.FontName fontName, TextPrinter.FontSize fontSize, TextPrinter.FontStyle fontStyle)
  {
    // Null text is reported and rejected before any connection attempt.
    if (text == null) {
      postEvent(0, "内容为空！ ");
      return null;
    }
    checkConnection();
    if (service != null) {
      try
      {
        // Enum positions are sent, e.g. the first FontSize constant goes as 0. The result is null
        // on a dead service, another remote error, or no service.
        int[] size = service.measureText(text, fontName.ordinal(), fontSize.ordinal(), fontStyle.ordinal());
        return size;
      }
      catch (DeadObjectException e)
      {
        e.printStackTrace();
        postEvent(0, "服务异常，请稍后调用！ " + e.getMessage());
        return null;
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数setLineSpacing异常！ " + e.getMessage());
        return null;
      }
    }
    return null;
  }
  
  @Override
  public void printRaw(byte[] data, int length)
  {
    checkConnection();
    if (service != null) {
      try
      {
        service.writeData(data, length);
      }
      catch (DeadObjectException e)
      {
        e.printStackTrace();
        postEvent(0, "服务异常，请稍后调用！ " + e.getMessage());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数writeData异常！ " + e.getMessage());
      }
    }
  }
  
  @Override
  public void printStyledText(String text, TextPrinter.FontName fontName, TextPrinter.FontSize fontSize, TextPrinter.FontStyle fontStyle)
  {
    if (text == null) {
      postEvent(0, "打印内容为空！ ");
      return;
    }
    checkConnection();
    if (service != null) {
      try
      {
        service.printText(text, fontName.ordinal(), fontSize.ordinal(), fontStyle.ordinal(), 0);
      }
      catch (DeadObjectException e)
      {
        e.printStackTrace();
        postEvent(0, "服务异常，请稍后调用！ " + e.getMessage());
      }
      catch (Exception e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数printText异常！ " + e.getMessage());
      }
    }
  }
  
  @Override
  public void resetText()
  {
    checkConnection();
    if (service != null) {
      try
      {
        // resetText triggers the service's submitPrint.
        service.submitPrint();
      }
      catch (DeadObjectException e)
      {
        e.printStackTrace();
        postEvent(0, "服务异常，请稍后调用！ " + e.getMessage());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数submitPrint异常！ " + e.getMessage());
      }
    }
  }
  
  @Override
  public void setLineSpacing(double spacing)
  {
    checkConnection();
    if (service != null) {
      try
      {
        // The spacing value is passed through unchecked.
        service.setLineSpacing(spacing);
      }
      catch (DeadObjectException e)
      {
        e.printStackTrace();
        postEvent(0, "服务异常，请稍后调用！ " + e.getMessage());
      }
      catch (RemoteException e)
      {
        e.printStackTrace();
        postEvent(0, "调用函数setLineSpacing异常！ " + e.getMessage());
      }
    }
  }
  
  @Override
  public String getServiceName()
  {
    // Name under which the printer service is looked up, matching SERVICE_NAME.
    return "service_lattice_print";
  }
}
