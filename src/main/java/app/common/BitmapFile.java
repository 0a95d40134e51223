/*
 * A mutable pair of a decoded Bitmap and a File, both public and also reachable through getters
 * and setters; the no-argument constructor leaves both null.
 */
package app.common;

import android.graphics.Bitmap;

import java.io.File;

public class BitmapFile {
    public Bitmap bitmap;
    public File file;

    public BitmapFile(Bitmap bitmap, File file) {
        this.bitmap = bitmap;
        this.file = file;
    }

    public BitmapFile() {
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
