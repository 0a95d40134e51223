/*
 * Chains ActivityResolver instances behind one shared router: resolve asks each registered
 * resolver in the order they were added and returns the first class that is not null.
 */
package route2;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;

public class ActivityRouter implements ActivityResolver {


    public static class Holder {
        /**
         * INSTANCE is created when Holder loads and is not final, so getInstance returns whatever
         * it holds at that moment.
         */
        public static ActivityRouter INSTANCE = new ActivityRouter();

        public static ActivityRouter get() {
            return INSTANCE;
        }
    }

    public static ActivityRouter getInstance() {
        return Holder.get();
    }


    public ArrayList<ActivityResolver> resolvers = new ArrayList<>();


    @Override
    public Class<? extends Activity> resolve(String cmd) {
        // A null or empty cmd returns null without asking any resolver, and when no resolvers have
        // been added, every cmd gives null.
        if (TextUtils.isEmpty(cmd)) {
            return null;
        }
        Class<? extends Activity> activity = null;
        for (ActivityResolver resolver : resolvers) {
            activity = resolver.resolve(cmd);
            if (activity != null) {
                break;
            }
        }
        return activity;
    }

    public void addResolver(ActivityResolver resolver) {
        if (resolvers == null) {
            resolvers = new ArrayList<>();
        }
        resolvers.add(resolver);
    }


}
