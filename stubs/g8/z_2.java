package g8;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

/**
 * A Glide bitmap transformation under the minified name the CMS user-info header (36011) creates it by, for its top
 * background picture: Glide's FitCenter (the code shows only a transformation made without arguments; FitCenter is
 * taken as the one of Glide's that fits a whole background picture), handing on to the served Glide.
 */
public class z_2 extends FitCenter {
}
