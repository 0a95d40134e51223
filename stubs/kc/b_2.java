package kc;

import com.google.zxing.common.BitMatrix;

/**
 * Stand-in for ZXing's BitMatrix under the minified name the QR code helper names (the library's class is
 * final, so it is wrapped): b clears, e reads and j sets a module; the rest as the library has it.
 */
public class b_2 {

    private final BitMatrix matrix;

    public b_2(int width, int height) {
        this(new BitMatrix(width, height));
    }

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
    }

    public void b() {
        matrix.clear();
    }

    public boolean e(int x, int y) {
        return matrix.get(x, y);
    }

    public void j(int x, int y) {
        matrix.set(x, y);
    }

    public int[] getEnclosingRectangle() {
        return matrix.getEnclosingRectangle();
    }

    public int getWidth() {
        return matrix.getWidth();
    }

    public int getHeight() {
        return matrix.getHeight();
    }
}
