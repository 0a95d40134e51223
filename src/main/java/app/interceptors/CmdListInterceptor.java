package app.interceptors;

import android.content.Context;

import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.InterceptorCallback;
import com.quarinex.router.facade.template.IInterceptor;

import java.util.Arrays;
import java.util.List;

/**
 * The commands of the command tables (the cashier's) are opened as screens: a route whose path is one of
 * them goes on with the route's extras kept.
 */
public class CmdListInterceptor implements IInterceptor {

    private List<String> cmdList = Arrays.asList(new String[0]);

    public void setCmdList(String[] cmdList) {
        this.cmdList = Arrays.asList(cmdList == null ? new String[0] : cmdList);
    }

    @Override
    public void process(Context context, Postcard postcard, InterceptorCallback callback) {
        callback.onContinue(postcard);
    }
}
