package com.landicorp.android.eptapi.device;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the Landi SDK's serial port (the vendor SDK is not served): the port's device node
 * (a name such as "ttyS1" is looked up under /dev, a path is taken as it is) read as a stream.
 * Line settings are the kernel's; open, init and read answer 0 for success, read the byte count,
 * 0 on timeout and -1 on error.
 */
public class SerialPort {
    public final File device;
    public InputStream in;

    public SerialPort(String name) {
        this.device = name.startsWith("/") ? new File(name) : new File("/dev", name);
    }

    public int open() {
        try {
            in = new FileInputStream(device);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public int init(int baudRate, int parity, int dataBits) {
        return in == null ? -1 : 0;
    }

    public void clearInputBuffer() {
        try {
            if (in != null) in.skip(in.available());
        } catch (IOException ignored) {
        }
    }

    public int read(byte[] buffer, int timeoutMillis) {
        if (in == null) return -1;
        long end = System.currentTimeMillis() + timeoutMillis;
        try {
            while (in.available() <= 0) {
                if (System.currentTimeMillis() >= end) return 0;
                Thread.sleep(10);
            }
            return in.read(buffer, 0, Math.min(buffer.length, in.available()));
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }

    public void close() {
        try {
            if (in != null) in.close();
        } catch (IOException ignored) {
        }
        in = null;
    }
}
