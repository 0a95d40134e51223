package lattice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the WangPOS terminal's lattice (dot-matrix text) print service "service_lattice_print" (the device
 * runs it; it can't be had): the calls the terminal layer's printers make. A terminal (or a test) implements the Stub.
 */
public interface ILatticePrintService extends IInterface {

    void printText(String text, int fontName, int fontSize, int fontStyle, int flags) throws RemoteException;

    int[] measureText(String text, int fontName, int fontSize, int fontStyle) throws RemoteException;

    void writeData(byte[] data, int length) throws RemoteException;

    void setLineSpacing(double spacing) throws RemoteException;

    void flushText() throws RemoteException;

    void submitPrint() throws RemoteException;

    int getPaperStatus() throws RemoteException;

    void feedPaper() throws RemoteException;

    /** The service side: asInterface hands back the service object of a binder made in this process. */
    abstract class Stub extends Binder implements ILatticePrintService {
        public static final String DESCRIPTOR = "lattice.ILatticePrintService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ILatticePrintService asInterface(IBinder binder) {
            return binder == null ? null : (ILatticePrintService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
