/*
 * Maps string view type codes to BasePosterView subclasses and builds them by reflection, the same
 * way as the decoration factory but keyed by strings. The static block registers five views the
 * first time the class is used.
 */
package app.poster;

import android.content.Context;

import com.daldenia.app.poster.ui.view.BasePosterView;
import com.daldenia.app.poster.ui.view.PosterBgView;
import com.daldenia.app.poster.ui.view.PosterImageView;
import com.daldenia.app.poster.ui.view.PosterPriceView;
import com.daldenia.app.poster.ui.view.PosterQCodeView;
import com.daldenia.app.poster.ui.view.PosterTextView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class PosterViewFactory {

    public interface PosterViewType {
        String TEXT = "2";
        String IMAGE = "1";
        String PRICE = "4";
        String QCODE = "3";
        String BACKGROUND = "-1";
    }

    /**
     * A repeated registration for the same type replaces the earlier class, and register skips
     * null classes.
     */
    public static Map<String, Class<? extends BasePosterView>> viewClasses = new HashMap<>();

    static {
        register(PosterViewType.BACKGROUND, PosterBgView.class);
        register(PosterViewType.IMAGE, PosterImageView.class);
        register(PosterViewType.TEXT, PosterTextView.class);
        register(PosterViewType.QCODE, PosterQCodeView.class);
        register(PosterViewType.PRICE, PosterPriceView.class);
    }

    // Instantiates the registered view through its (Context) constructor
    public static BasePosterView create(Context context, String viewType) {
        // Concatenating with "" turns a null type into the key "null", which has no entry, so
        // create returns null.
        Class<? extends BasePosterView> clz = viewClasses.get("" + viewType);
        if (clz == null) {
            return null;
        }

        // Needs a public constructor taking exactly a Context. Reflection failures and exceptions
        // thrown by the constructor are printed and give null.
        try {
            Class[] types = new Class[]{Context.class};
            Constructor<? extends BasePosterView> constructor = clz.getConstructor(types);
            return constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void register(String viewType, Class clz) {
        if (clz != null) {
            viewClasses.put(viewType, clz);
        }
    }
}
