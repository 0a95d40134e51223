package g8;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide's CenterCrop under the minified name the code creates it by (the crop before a rounding).
 */
public class m_2 extends CenterCrop {
}
