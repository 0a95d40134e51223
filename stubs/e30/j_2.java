package e30;

import android.graphics.Bitmap;
import android.os.RemoteException;

import com.sunmi.peripheral.printer.SunmiPrinterService;

/**
 * Stand-in for the Sunmi printer service under its minified names, handing each command on to the stand-in
 * service (which keeps it, SunmiPrinterService.printed()): A1 feed, B2 text, W2 alignment, s2 font size, l3 raw
 * bytes, q2 bitmap, q3 QR code, D2 barcode, j3 clear; the buffer calls (w2, z2 enter, r1, n2 exit) keep nothing apart, u1
 * commits (D1 0); k1 is the printer's state, 1 ready.
 */
public class j_2 {

    private final SunmiPrinterService service = new SunmiPrinterService();

    private static void ran(h_2 callback) throws RemoteException {
        if (callback != null) {
            callback.z(true);
        }
    }

    public void A1(int lines, h_2 callback) throws RemoteException {
        service.lineWrap(lines, null);
        ran(callback);
    }

    public void B2(String text, h_2 callback) throws RemoteException {
        service.printText(text, null);
        ran(callback);
    }

    public void W2(int alignment, h_2 callback) throws RemoteException {
        service.setAlignment(alignment, null);
        ran(callback);
    }

    public void s2(float size, h_2 callback) throws RemoteException {
        service.setFontSize(size, null);
        ran(callback);
    }

    public void l3(byte[] data, h_2 callback) throws RemoteException {
        service.sendRawData(data, null);
        ran(callback);
    }

    public void q2(Bitmap bitmap, h_2 callback) throws RemoteException {
        service.printBitmap(bitmap, null);
        ran(callback);
    }

    public void q3(String data, int moduleSize, int errorLevel, h_2 callback) throws RemoteException {
        service.printQRCode(data, moduleSize, errorLevel, null);
        ran(callback);
    }

    public void D2(String data, int width, int height, int symbology, int textPosition, h_2 callback) throws RemoteException {
        service.printBarCode(data, symbology, height, width, textPosition, null);
        ran(callback);
    }

    public void j3(h_2 callback) throws RemoteException {
        ran(callback);
    }

    public void w2(boolean clean) throws RemoteException {
    }

    public void z2() throws RemoteException {
    }

    public void r1(boolean commit) throws RemoteException {
    }

    public void n2() throws RemoteException {
    }

    public void u1(h_2 callback) throws RemoteException {
        if (callback != null) {
            callback.D1(0, "");
        }
    }

    public int k1() throws RemoteException {
        return 1;
    }
}
