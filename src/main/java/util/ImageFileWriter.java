package util;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves an image the device handed back, as it is, to a file.
 */
public class ImageFileWriter {

    public void write(byte[] data, String fileName) throws IOException {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            out.write(data);
        }
    }
}
