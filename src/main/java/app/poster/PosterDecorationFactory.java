/*
 * Maps integer decoration type codes to PosterComponent subclasses and builds instances by
 * reflection. The static block fills the map when the class is first used, so create works right
 * away, and register can add or replace entries later because the map is public and mutable.
 */
package app.poster;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class PosterDecorationFactory {

    public interface PosterDecorationType {
        int TEXT = 31217;
        int IMAGE = 31218;
        int PRICE = 31219;
        int QCODE = 31220;
        int BACKGROUND = 31221;
        int BADGE = 31224;
    }

    /**
     * Keyed by type code; a second register call for the same code replaces the earlier class.
     */
    public static Map<Integer, Class<? extends PosterComponent>> decorationClasses = new HashMap<>();

    static {
        register(PosterDecorationType.TEXT, PosterTextDecoration.class);
        register(PosterDecorationType.IMAGE, PosterPicComponent.class);
        register(PosterDecorationType.PRICE, PosterPriceTextDecoration.class);
        register(PosterDecorationType.QCODE, PosterQCodeDecoration.class);
        register(PosterDecorationType.BACKGROUND, PosterBackgroundComponent.class);
        register(PosterDecorationType.BADGE, PosterLogoDecoration.class);
    }

    // Instantiates the registered component through its (Context) constructor
    public static PosterComponent create(Context context, int decorationType) {
        // A code with no entry yields null before any reflection is tried.
        Class<? extends PosterComponent> clz = decorationClasses.get(decorationType);
        if (clz == null) {
            return null;
        }

        // The class needs a public constructor taking exactly a Context; a missing constructor, or
        // one that throws, is printed and turns into a null result.
        try {
            Class[] types = new Class[]{Context.class};
            Constructor<? extends PosterComponent> constructor = clz.getConstructor(types);
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void register(int decorationType, Class clz) {
        if (clz != null) {
            decorationClasses.put(decorationType, clz);
        }
    }
}
