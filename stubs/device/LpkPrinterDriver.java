package device;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the LPK130 bluetooth printer SDK's driver (the vendor SDK can't be had): opening a device keeps its
 * address (0 for an address, -1 for none); text, barcodes and pictures are kept as lines of the ticket being
 * printed (a picture as "[bitmap]", raw commands as "[n bytes]"), and feeding paper ends the ticket, which a run
 * or a test reads with printed(). A status read answers 0 (ready, paper in).
 */
public class LpkPrinterDriver {

    private static final List<List<String>> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private final List<String> ticket = new ArrayList<>();
    private String address;

    public static List<List<String>> printed() {
        return new ArrayList<>(PRINTED);
    }

    public int openDevice(String address) {
        if (address == null || address.isEmpty()) {
            return -1;
        }
        this.address = address;
        return 0;
    }

    public void closeDevice() {
        address = null;
    }

    public String getAddress() {
        return address;
    }

    public void initialize() {
    }

    public void wakeUp() {
    }

    public void setLineSpacing(int dots) {
    }

    public void setTextScale(int width, int height) {
    }

    public void setBold(byte bold) {
    }

    public void setAlignment(int alignment) {
    }

    public void printText(String text) {
        ticket.add(text);
    }

    public void printString(String text) {
        ticket.add(text);
    }

    public void printBarcode(String code, int type, int height, int textPosition) {
        ticket.add(code);
    }

    public void printBitmap(Bitmap bitmap, int mode) {
        ticket.add("[bitmap]");
    }

    public void writeData(byte[] data) {
        if (data != null && data.length > 0) {
            ticket.add("[" + data.length + " bytes]");
        }
    }

    public boolean readData(byte[] buffer, int length, int timeoutMillis) {
        for (int i = 0; i < length && i < buffer.length; i++) {
            buffer[i] = 0;
        }
        return true;
    }

    public void feedLines(int lines) {
        if (!ticket.isEmpty()) {
            PRINTED.add(new ArrayList<>(ticket));
            ticket.clear();
        }
    }
}
