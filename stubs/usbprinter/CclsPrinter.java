package usbprinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the USB ticket printer vendor's printer (the SDK and its device can't be had): a job is the text,
 * feeds and cut given before execute; execute keeps it as printed (printed()), one entry a job. Status 0 is a
 * ready printer; a printer with no vendor id found (no device attached) answers -1.
 */
public class CclsPrinter {

    private static final List<String> PRINTED = Collections.synchronizedList(new ArrayList<>());

    private final int vendorId;
    private final StringBuilder job = new StringBuilder();

    public CclsPrinter(int vendorId, int productId) {
        this.vendorId = vendorId;
    }

    public int getStatus() {
        return vendorId == 0 ? -1 : 0;
    }

    public void printText(String text) {
        job.append(text);
    }

    public void setFeedLine(int lines) {
        for (int i = 0; i < lines; i++) {
            job.append('\n');
        }
    }

    public void setCutPaper(int mode) {
        job.append("\f");
    }

    public void execute() {
        PRINTED.add(job.toString());
        job.setLength(0);
    }

    /** Every job printed so far. */
    public static List<String> printed() {
        return new ArrayList<>(PRINTED);
    }
}
