package printerconnect;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the serial printer vendor's ESC/POS helpers: each writes its command to the printer's stream.
 */
public final class EscPosCommands {

    private EscPosCommands() {
    }

    /** ESC ! n: the print mode (font, bold, double height and width bits). */
    public static void setMode(OutputStream out, int mode) {
        write(out, new byte[]{0x1B, 0x21, (byte) mode});
    }

    /** ESC a n: 0 left, 1 centre, 2 right. */
    public static void setAlignment(OutputStream out, int alignment) {
        write(out, new byte[]{0x1B, 0x61, (byte) alignment});
    }

    /** ESC d n: feeds n lines. */
    public static void feed(OutputStream out, int lines) {
        write(out, new byte[]{0x1B, 0x64, (byte) lines});
    }

    private static void write(OutputStream out, byte[] command) {
        try {
            out.write(command);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
