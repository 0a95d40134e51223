package app.device2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.api.DeviceManager;
import device.api.TextPrinter;
import lattice.ILatticePrintService;
import remote.ServiceManager;
import runtime.TerminalServices;

/**
 * The terminal's lattice printer, as the SDK hands it out by its service name: styled text goes to the terminal's
 * print service with its font, size and style, and is submitted; empty text is refused with an event.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TerminalServices.class)
public class PrintManagerTest {

    /** The terminal's print service: it keeps each line with its font, size and style, and the submits. */
    public static class Lattice extends ILatticePrintService.Stub {
        public final List<String> printed = new ArrayList<>();

        @Override public void printText(String text, int name, int size, int style, int flags) { printed.add(text + "/" + name + size + style); }
        @Override public int[] measureText(String text, int name, int size, int style) { return new int[]{text.length(), 1}; }
        @Override public void writeData(byte[] data, int length) { }
        @Override public void setLineSpacing(double spacing) { }
        @Override public void flushText() { }
        @Override public void submitPrint() { printed.add("submit"); }
        @Override public int getPaperStatus() { return 1; }
        @Override public void feedPaper() { }
    }

    public static class SystemServices extends ServiceManager.Stub {
        public final Lattice lattice = new Lattice();

        @Override public IBinder getService(String name) { return PrintManager.SERVICE_NAME.equals(name) ? lattice : null; }
        @Override public void setDeviceName(String deviceName) { }
        @Override public String getDeviceInfo() { return "test terminal"; }
        @Override public List<String> getSupportServiceList() { return Collections.singletonList(PrintManager.SERVICE_NAME); }
        @Override public void notifyForeground(int id, Notification notification) { }
    }

    private final SystemServices system = new SystemServices();
    private DeviceManager sdk;

    private TextPrinter printer() {
        TerminalServices.services.put(WeiposSdk.WEIPOS_SERVICE_NAME, system);
        sdk = WeiposSdk.getInstance();
        sdk.init(ApplicationProvider.getApplicationContext(), new DeviceManager.DeviceInitListener() {
            @Override public void onInitSuccess() { }
            @Override public void onError(String message) { }
            @Override public void onDestroy() { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return (TextPrinter) sdk.getExtra(PrintManager.SERVICE_NAME);
    }

    @After
    public void tearDown() {
        sdk.destroy();
    }

    @Test
    public void styledTextGoesToThePrintServiceAndIsSubmitted() {
        TextPrinter printer = printer();
        printer.printStyledText("Total 12.50", TextPrinter.FontName.SONG, TextPrinter.FontSize.LARGE, TextPrinter.FontStyle.BOLD);
        printer.resetText();
        assertEquals(java.util.Arrays.asList("Total 12.50/021", "submit"), system.lattice.printed);
    }

    @Test
    public void emptyTextIsRefusedWithAnEvent() {
        TextPrinter printer = printer();
        String[] event = new String[1];
        printer.setOnEventListener((code, message) -> event[0] = code + ":" + message);
        printer.printStyledText(null, TextPrinter.FontName.SONG, TextPrinter.FontSize.SMALL, TextPrinter.FontStyle.NORMAL);
        assertEquals("0:打印内容为空！ ", event[0]);
        assertEquals(Collections.emptyList(), system.lattice.printed);
    }
}
