package app.teamrole;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

/**
 * The router's first interceptor (team roles): routes go on as they are.
 */
public class TeamRoleInterceptor implements IInterceptor {

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
