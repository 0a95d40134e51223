package tokenstore;

import android.content.Context;

/** The tokens that the vendor push channels registered, one a channel type. */
public final class ThirdTokenStore {

    private ThirdTokenStore() {
    }

    public static void save(Context context, int type, String token) {
        context.getSharedPreferences("push_third_token", Context.MODE_PRIVATE).edit()
                .putString(String.valueOf(type), token).apply();
    }

}
