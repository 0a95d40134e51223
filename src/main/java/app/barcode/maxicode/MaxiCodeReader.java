package app.barcode.maxicode;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import ec.d_2;
import ec.m_2;
import ec.n_2;
import ec.o_2;
import ec.p_2;

import java.util.Map;

import kc.b_2;
import kc.e_2;

import maxicode.c_2;

/**
 * This implementation can detect and decode a MaxiCode in an image.
 *
 */
public final class MaxiCodeReader implements m_2 {
  
  /**
   * The sampled grid is fixed at 30 columns by 33 rows. extractPureBits reads exactly one image
   * point per module.
   */
  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;
  
  public static final p_2[] NO_POINTS = new p_2[0];
  
  public final c_2 decoder = new c_2();
  
  /**
   * Locates and decodes a MaxiCode in an image.
   *
   * @return the decoded result
   * @throws NotFoundException if a MaxiCode cannot be found
   * @throws FormatException if a MaxiCode cannot be decoded
   * @throws ChecksumException if error correction fails
   */
  @Override
  public n_2 c(ec.c_2 image) throws NotFoundException, ChecksumException, FormatException {
    // Passes null hints on to the two-argument form.
    return b(image, null);
  }
  
  @Override
  public n_2 b(ec.c_2 image, Map<d_2,?> hints)
      throws NotFoundException, ChecksumException, FormatException {
    
    // Note that MaxiCode reader effectively always assumes PURE_BARCODE mode
    // and can't detect it in an image
    b_2 bits = extractPureBits(image.getBlackMatrix());
    e_2 decoderResult = decoder.c(bits, hints);
    n_2 result = new n_2(decoderResult.getText(),
                             decoderResult.getRawBytes(),
                             NO_POINTS,
                             ec.a_2.MAXICODE);
    
    // The error-correction level is attached only when the decoder reports one. A null level
    // leaves the result without that entry.
    String ecLevel = decoderResult.getECLevel();
    if (ecLevel != null) {
      result.c(o_2.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    
    return result;
  }
  
  @Override
  public void reset() {
    // do nothing
  }
  
  /**
   * This method detects a code in a "pure" image -- that is, pure monochrome image
   * which contains only an unrotated, unskewed, image of a code, with some white border
   * around it.
   */
  public static b_2 extractPureBits(b_2 image) throws NotFoundException {
    
    int[] enclosingRectangle = image.getEnclosingRectangle();
    // A null rectangle is reported as NotFoundException. Otherwise the array holds left, top,
    // width and height, in that order.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }
    
    // Now just read off the bits
    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];
    
    b_2 bits = new b_2(MATRIX_WIDTH, MATRIX_HEIGHT);
    for (int y = 0; y < MATRIX_HEIGHT; y++) {
      // Samples the vertical middle of each row. With height 330, row 0 reads top + 5 and row 1
      // reads top + 15.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < MATRIX_WIDTH; x++) {
        // odd rows are shifted by half a module
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.e(ix, iy)) {
          bits.j(x, y);
        }
      }
    }
    return bits;
  }
  
}
